/*
 * Holds the body of one sign or alarm message: breath, heart and motion readings, an alarm code
 * and description, the device number, markTime, a message id, the sick-person id and a status. The
 * getters for breath, heart and status turn a null field into 0, so callers can unbox them into an
 * int safely. The setters store exactly what they are given, including null, so this default
 * applies only when the value is read.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

/**
 * 体征和床垫状态实体
 */
public class VSMData {
    public Integer breath;     // 呼吸
    public String code;        // 报警代码
    public String desc;        // 报警描述
    public String deviceNo;
    public Integer heart;      // 心跳
    public String markTime;
    public Integer motion;     // 体动
    public String msgId;
    public String sickId;
    public Integer status;     // 状态

    /**
     * For example, a message with no breath value leaves the field null, and this returns 0
     * instead of null.
     */
    public Integer getBreath() {
        return breath == null ? 0 : breath;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Integer getHeart() {
        return heart == null ? 0 : heart;
    }

    public String getMarkTime() {
        return markTime;
    }

    /**
     * Unlike the breath, heart and status getters, this returns the raw field, so it can be null.
     */
    public Integer getMotion() {
        return motion;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSickId() {
        return sickId;
    }

    /**
     * Returns 0 when the status is absent, so a caller cannot tell a missing status from a
     * reported 0.
     */
    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    public void setBreath(Integer breath) {
        this.breath = breath;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public void setMotion(Integer motion) {
        this.motion = motion;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
