package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Visit record (path 50), one row of ActVisitRecord.
 */
public class VisitRecord {
    public String userName;
    public String createTime;

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
