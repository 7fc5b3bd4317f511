/*
 * Owns a ThermometerController from onCreate to onDestroy and listens on EventBus for the same
 * span. A client binds through LocalBinder and sets a TempCallback to hear about missing
 * permissions and Bluetooth being off. startMeasure picks the device to read. MeasureStateEvent
 * then pauses or resumes reading, and every reading leaves the service as SickBodyTempEvent. The
 * device address set in startMeasure is the shared state: later restarts depend on it.
 */
package com.lannorex.android.hospitaloutside.basis.device;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.linktop.MonitorDataTransmissionManager;
import com.linktop.whealthService.OnBLEService;

import app.device.temp.ble.ThermometerController;
import app.hospital.lib.core.event.SickBodyTempEvent;
import core.clinic.base.common.event.AutoTempEvent;
import core.clinic.base.common.event.MeasureStateEvent;
import ext.common.lib.core.util.DeviceLogger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Background thermometer: reads the listed thermometer through ThermometerController and posts
 * each temperature as SickBodyTempEvent. A foreground measurement (MeasureStateEvent 0) gets the
 * Linktop SDK to itself until it ends (1).
 */
public class TempBindService extends Service {
    /**
     * Created in onCreate, so it is null before the service starts and is stopped in onDestroy.
     */
    public ThermometerController scanner;
    public TempCallback callback;

    /**
     * Both methods are reached only after a client has called setCallback; until then these
     * reports are dropped.
     */
    public interface TempCallback {
        //蓝牙关闭，请求打开
        void onReady();

        //缺少蓝牙、定位权限
        void onScanResult(String[] perms);
    }

    public class LocalBinder extends Binder {
        public TempBindService getService() {
            return TempBindService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder's getService returns this same service
        // instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be registered before any MeasureStateEvent is posted, or measureState never runs.
        EventBus.getDefault().register(this);
        scanner = new ThermometerController();
        scanner.setCallback(thermometerCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        scanner.stop();
    }

    public void setCallback(TempCallback callback) {
        this.callback = callback;
    }

    public ThermometerController getScanner() {
        return scanner;
    }

    /**
     * Takes the first device the Linktop SDK lists as the thermometer; with none nothing starts.
     */
    public void startMeasure() {
        List<OnBLEService.DeviceSort> devices = MonitorDataTransmissionManager.getInstance().getDeviceList();
        if (devices.isEmpty()) {
            DeviceLogger.getInstance().log("temp_device", "未找到体温设备");
            return;
        }
        // The address has to be set before bindService. measureState resumes reading only when
        // this address is non-null, so without a startMeasure call a state change never restarts
        // the controller.
        scanner.setDeviceAddress(devices.get(0).bleDevice.getAddress());
        scanner.bindService(this, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void measureState(MeasureStateEvent event) {
        // State 0 stops the controller and posts AutoTempEvent. Any other state restarts it only
        // if startMeasure already chose a device.
        if (event.getState() == 0) {
            scanner.stop();
            EventBus.getDefault().post(new AutoTempEvent());
        } else if (scanner.getDeviceAddress() != null) {
            scanner.start(this);
        }
    }

    public ThermometerController.ThermometerCallback thermometerCallback = new ThermometerController.ThermometerCallback() {
        @Override
        public void onPermissionsDenied(String[] permissions) {
            if (callback != null) callback.onScanResult(permissions);
        }

        @Override
        public void onNoSupport() {
        }

        @Override
        public void onBleOff() {
            if (callback != null) callback.onReady();
        }

        @Override
        public void onTempState(int state) {
        }

        @Override
        public void onTempResult(String deviceName, double temp, int battery) {
            // deviceName and battery are dropped; only the temperature is passed on.
            EventBus.getDefault().post(new SickBodyTempEvent(temp));
        }
    };
}
