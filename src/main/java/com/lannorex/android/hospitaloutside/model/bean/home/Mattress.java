/*
 * Holds one mattress reading for a device: breath, heart, motion, a device status, a markTime and
 * a retCode. The numeric readings are boxed, so any of them can be null. The second constructor
 * makes an object that carries only a return code and no reading.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

public class Mattress {
    public Integer breath;
    public String deviceNo;
    public Integer deviceStatus;
    public Integer heart;
    /**
     * A Long here, whereas VSMData keeps its markTime as a String, so the two classes cannot share
     * time handling without a conversion.
     */
    public Long markTime;
    public Integer motion;
    /**
     * A String in each Mattress, while the batch wrapper MattressData keeps its own retCode as an
     * Integer.
     */
    public String retCode;

    public Mattress() {
    }

    /**
     * Leaves every reading null, so code that receives such an object has to check for null before
     * unboxing.
     */
    public Mattress(String retCode) {
        this.retCode = retCode;
    }

    public Integer getBreath() {
        return breath;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Integer getDeviceStatus() {
        return deviceStatus;
    }

    public Integer getHeart() {
        return heart;
    }

    public Long getMarkTime() {
        return markTime;
    }

    public Integer getMotion() {
        return motion;
    }

    public String getRetCode() {
        return retCode;
    }


    public void setBreath(Integer breath) {
        this.breath = breath;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceStatus(Integer deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public void setMarkTime(Long markTime) {
        this.markTime = markTime;
    }

    public void setMotion(Integer motion) {
        this.motion = motion;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
