/*
 * Describes one abnormal sign: its start time, its length, the alarming value with its unit, and
 * the device and remark involved.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Abnormal vital-sign record; duration in seconds.
 */
public class SickExSigns {
    public String startTime;
    /**
     * A boxed Integer, so a record without a duration holds null, and unboxing it unchecked would
     * throw.
     */
    public Integer duration;
    public String alarmValue;
    public String unit;
    public String deviceCode;
    public String deviceName;
    public String remark;

    public String getStartTime() {
        return startTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getAlarmValue() {
        return alarmValue;
    }

    public String getUnit() {
        return unit;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getRemark() {
        return remark;
    }
}
