package com.lannorex.android.hospitaloutside.model.bean.sick;

/**
 * Alarm pushed over the WebSocket ("alarm").
 */
public class SickAlarm {
    public String sickId;
    public String remark;

    public String getSickId() {
        return sickId;
    }

    public String getRemark() {
        return remark;
    }
}
