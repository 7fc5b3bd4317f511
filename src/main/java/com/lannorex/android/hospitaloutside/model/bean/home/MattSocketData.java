/*
 * Holds one vital-signs reading: body motion, breath and heart values together with the device id
 * and serial, the sick-person id, and creation and occurrence times. The three measurements are
 * boxed Integers and the times are unparsed strings. Every getter returns the stored value as is,
 * with no default.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

/**
 * 体征实体
 */
public class MattSocketData {
    public Integer bodyMotionValue;  // 体动值
    public Integer breathValue;      // 呼吸值
    public String createTime;
    public String deviceId;
    public String deviceSn;
    /**
     * A boxed Integer like the other two measurements, so a reading without a heart value leaves
     * it null.
     */
    public Integer heartValue;
    public String occurTime;
    public String sickId;

    /**
     * Can return null, and assigning the result to an int then throws NullPointerException.
     * VSMData's getters for breath, heart and status replace null with 0, but none of this class's
     * getters do.
     */
    public Integer getBodyMotionValue() {
        return bodyMotionValue;
    }

    public Integer getBreathValue() {
        return breathValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public Integer getHeartValue() {
        return heartValue;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getSickId() {
        return sickId;
    }

    public void setBodyMotionValue(Integer bodyMotionValue) {
        this.bodyMotionValue = bodyMotionValue;
    }

    public void setBreathValue(Integer breathValue) {
        this.breathValue = breathValue;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setHeartValue(Integer heartValue) {
        this.heartValue = heartValue;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }
}
