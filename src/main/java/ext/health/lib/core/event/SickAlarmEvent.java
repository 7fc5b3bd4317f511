/*
 * Immutable event carrying one SickAlarm, fixed in the constructor.
 */
package ext.health.lib.core.event;

import com.lannorex.android.hospitaloutside.model.bean.sick.SickAlarm;

public class SickAlarmEvent {
    private final SickAlarm data;

    public SickAlarmEvent(SickAlarm data) {
        this.data = data;
    }

    public SickAlarm getData() {
        return data;
    }
}
