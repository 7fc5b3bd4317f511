/*
 * Holds one scale evaluation's id, scale name, creation time, result text and status, read through
 * getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.manage;

/**
 * Scale evaluation; status 0 = not finished.
 */
public class SickEvaluate {
    public String id;
    public String scaleName;
    public String createTime;
    public String evaluate;
    /**
     * A primitive int, so when it is left unset it reads as 0, the not-finished value.
     */
    public int status;

    public String getId() {
        return id;
    }

    public String getScaleName() {
        return scaleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getStatus() {
        return status;
    }
}
