/*
 * When the bound service connects, this casts its binder to MqttBinder and calls startMqtt on the
 * service.
 */
package app.hospital.outside.core.basis.mqtt;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannorex.android.hospitaloutside.basis.mqtt.MqttBindService;

/**
 * Starts the MQTT client once the push service is bound.
 */
public class MqttServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((MqttBindService.MqttBinder) service).getService().startMqtt();
    }

    /**
     * Nothing is stopped or cleared on disconnect.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
