/*
 * Records one visit by the manager: who made it, when it was made, the written evaluation, a
 * status and four numeric ratings. Every getter returns its field unchanged.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Visit by the health manager; status 1 = evaluated.
 */
public class MrVisitBean {
    public String id;
    public String userName;
    public String createTime;
    public String evaluation;
    public int status;
    /**
     * These four ratings are primitive ints, so each reads 0 until a value is set and cannot be
     * null.
     */
    public int serviceAttitude;
    public int profession;
    public int satisfaction;
    public int helpful;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public int getStatus() {
        return status;
    }

    public int getServiceAttitude() {
        return serviceAttitude;
    }

    public int getProfession() {
        return profession;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public int getHelpful() {
        return helpful;
    }
}
