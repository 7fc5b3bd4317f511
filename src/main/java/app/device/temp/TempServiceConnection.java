/*
 * Bridges an Android service binding to a temperature measurement: when the binder arrives, the
 * service is unwrapped, handed the stored callback and started. Until then getService returns
 * null, and a disconnect leaves the last service in place.
 */
package app.device.temp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannorex.android.hospitaloutside.basis.device.TempBindService;

public class TempServiceConnection implements ServiceConnection {

    public TempBindService service;
    public TempBindService.TempCallback callback;

    public TempServiceConnection(TempBindService.TempCallback callback) {
        this.callback = callback;
    }

    public TempBindService getService() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder iBinder) {
        // Throws ClassCastException if the binder is not this service's LocalBinder.
        service = ((TempBindService.LocalBinder) iBinder).getService();
        service.setCallback(callback);
        service.startMeasure();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {

    }
}
