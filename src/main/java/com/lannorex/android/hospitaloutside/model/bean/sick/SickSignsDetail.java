/*
 * Bundles the vital-sign detail response: the member card, the past readings and the abnormal
 * alarms.
 */
package com.lannorex.android.hospitaloutside.model.bean.sick;

import java.util.List;

public class SickSignsDetail {
    public SickInfo sickDto;
    /**
     * Both lists are returned as held and stay null if never set.
     */
    public List<SickHisSigns> vitalSignDtoList;
    public List<SickExSigns> alarmList;

    public SickInfo getSickDto() {
        return sickDto;
    }

    public List<SickHisSigns> getVitalSignDtoList() {
        return vitalSignDtoList;
    }

    public List<SickExSigns> getAlarmList() {
        return alarmList;
    }
}
