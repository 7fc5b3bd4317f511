/*
 * Pairs a device number with the failure message for that device in a MattressData batch. Both
 * fields are null until set.
 */
package com.lannorex.android.hospitaloutside.model.bean.home;

public class MattressError {
    public String deviceNo;
    public String message;

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getMessage() {
        return message;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
