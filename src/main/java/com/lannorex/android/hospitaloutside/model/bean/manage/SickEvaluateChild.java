/*
 * Holds one evaluation entry: its ids, type, scale name, time, result text, remark and score, read
 * through getters.
 */
package com.lannorex.android.hospitaloutside.model.bean.manage;

public class SickEvaluateChild {
    public String id;
    public String type;
    public String scaleName;
    public String answerId;
    public String createTime;
    public String evaluate;
    public String remark;
    /**
     * An Integer, so it is null when unset; a caller must check it before unboxing to avoid a
     * NullPointerException.
     */
    public Integer score;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getScaleName() {
        return scaleName;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getScore() {
        return score;
    }
}
