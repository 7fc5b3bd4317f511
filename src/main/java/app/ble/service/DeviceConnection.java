/*
 * Bridges service binding to a ConnectionListener: on bind, the listener passed at construction is
 * handed to the service, which then reports connection events itself.
 */
package app.ble.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannorex.android.hospitaloutside.view2.linctop.ble.LinctopBindService;

/**
 * 设备连接回调
 *
 */

public class DeviceConnection implements ServiceConnection {
    public ConnectionListener listener;

    public DeviceConnection(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * The binder must be a LinctopBinder; any other type makes this cast throw ClassCastException.
     */
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ((LinctopBindService.LinctopBinder) iBinder).getService().setConnectionListener(listener);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

}
