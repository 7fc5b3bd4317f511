/*
 * Holds the current visit cycle of a member, namely the manager's name and mobile, the last cycle
 * time and the days remaining.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Current visit cycle: manager and days left.
 */
public class CurVisitBean {
    public String userName;
    public String mobile;
    public String lastCycleTime;
    /**
     * An int that is 0 when never set, the same value as zero days left.
     */
    public int remainDays;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLastCycleTime() {
        return lastCycleTime;
    }

    public int getRemainDays() {
        return remainDays;
    }
}
