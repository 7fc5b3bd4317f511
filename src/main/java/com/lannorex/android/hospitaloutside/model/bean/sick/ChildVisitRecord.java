/*
 * Carries one follow-up visit of a child: its type, creator, cycle and next-visit times, remark
 * and update time, each returned unchanged by a getter.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Child follow-up visit; visitType 2 and 3 are postponed/other visits.
 */
public class ChildVisitRecord {
    /**
     * A primitive int, so it stays 0 unless a value is set.
     */
    public int visitType;
    public String createUser;
    public String lastCycleTime;
    public String nextVisitTime;
    public String remark;
    public String updateTime;

    public int getVisitType() {
        return visitType;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getLastCycleTime() {
        return lastCycleTime;
    }

    public String getNextVisitTime() {
        return nextVisitTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
