/*
 * Finds and reads a Bluetooth thermometer through the shared monitor transmission manager and
 * reports availability and readings to a ThermometerCallback. start clears the stopped flag and
 * binds the service. On binding, the listener is installed, the current state is handled and the
 * scan name whitelist is set. State 101 turns on auto scan and scans deviceAddress for
 * temperatures. Results flip tempState between 0 and 1, and a drop to 0 schedules a 3 second
 * recheck that loops back into handleBleState. stop cancels that recheck, stops scanning, unbinds
 * and resets tempState.
 */
package app.device.temp.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.lannorex.android.hospitaloutside.R;
import com.linktop.MonitorDataTransmission;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.infs.OnBleConnectListener;
import com.linktop.infs.OnScanTempListener;

import ext.common.lib.core.util.DeviceLogger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class ThermometerController {

    public interface ThermometerCallback {
        void onPermissionsDenied(String[] permissions);

        void onNoSupport();//不支持蓝牙

        void onBleOff();//蓝牙关闭

        /**
         * @param state 0 未找到或不可用   1 可用
         */
        void onTempState(int state);

        void onTempResult(String deviceName, double temp, int battery);
    }

    public String deviceAddress;//连接设备的蓝牙地址
    public ThermometerCallback callback;

    public boolean stopped;

    /**
     * Registers the listener before reading the current state, so state changes after this point
     * also reach handleBleState.
     */
    public MonitorDataTransmission.OnServiceBindListener bindListener = new MonitorDataTransmission.OnServiceBindListener() {

        @Override
        public void onServiceBind() {
            MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(bleListener);//设置蓝牙连接监听器
            handleBleState(MonitorDataTransmissionManager.getInstance().getBleState());
            //设置扫描白名单
            MonitorDataTransmissionManager.getInstance().setScanDevNamePrefixWhiteList(R.array.health_devs_therm);
        }

        @Override
        public void onServiceUnbind() {

        }
    };

    public OnBleConnectListener bleListener = new OnBleConnectListener() {
        @Override
        public void onBLENoSupported() {
            // 当前手机不支持蓝牙
            DeviceLogger.getInstance().log("temp_device", "手机蓝牙模块不支持");
            if (callback != null) callback.onNoSupport();
        }

        @Override
        public void onOpenBLE() {
            // 开启手机蓝牙模块
            DeviceLogger.getInstance().log("temp_device", "手机蓝牙模块是关闭的，需要打开");
            if (callback != null) callback.onBleOff();
        }

        @Override
        public void onBleState(int state) {
            handleBleState(state);
        }

        @Override
        public void onUpdateDialogBleList() {

        }
    };

    /**
     * Only states 100 and 101 have an effect, and 100 only logs. Every 101 also calls startScan,
     * which returns early when stopped or when a thermometer is already available.
     */
    public final void handleBleState(int bleState) {
        DeviceLogger.getInstance().log("temp_device", "bleState " + bleState);
        //蓝牙返回地状态，检查链接状态
        switch (bleState) {

            case 100:
                DeviceLogger.getInstance().log("temp_device", "停止扫描");
                break;
            case 101:
                DeviceLogger.getInstance().log("temp_device", "蓝牙模块已打开，但未建立连接");

                //开启扫描
                if (!MonitorDataTransmissionManager.getInstance().isScanning()) {
                    MonitorDataTransmissionManager.getInstance().autoScan(true);
                }
                //开始扫描
                startScan();

                break;
            default:
                break;
        }
    }

    /**
     * 3秒后重新检查蓝牙状态的延迟任务
     */
    public Disposable disposable;

    /**
     * Starts a one-shot 3 second timer on a new thread. On completion it rereads the manager's
     * Bluetooth state and passes it to handleBleState, so callbacks on this path arrive off the
     * main thread. onSubscribe stores the Disposable and replaces any earlier one, so stop can
     * cancel only the latest timer.
     */
    public final void scheduleStateCheck() {
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(
                        new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                ThermometerController.this.disposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                int bleState = MonitorDataTransmissionManager.getInstance().getBleState();
                                handleBleState(bleState);
                            }
                        });
    }

    /**
     * 0 means no thermometer was found or usable, and 1 means one is reporting. It starts at 0 and
     * goes back to 0 on stop.
     */
    public int tempState;

    /**
     * Acts only on changes. Starting at 0, onNoTemp does nothing and schedules no recheck. After a
     * reading sets 1, the next onNoTemp reports 0 and schedules one recheck, and repeated onNoTemp
     * calls add none. The callback fires even when stopped, and only the recheck is skipped.
     */
    public final void setTempState(int state) {
        if (tempState == state) return;
        tempState = state;

        if (callback != null) callback.onTempState(state);

        if (state == 0) {
            if (stopped) return;
            //尝试延时开始扫描
            scheduleStateCheck();
        }
    }

    /**
     * 扫描体温设备，可测温时不再扫描
     */
    public final void startScan() {
        // Skips scanning after stop and while a thermometer is available, so a new scan happens
        // only after tempState falls back to 0.
        if (stopped) return;
        if (tempState == 1) return;

        // Throws IllegalArgumentException if deviceAddress is null or malformed, so an address
        // must be set before a scan reaches this line.
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);

        MonitorDataTransmissionManager.getInstance().startScanTemp(bluetoothDevice,
                listener);
    }

    /**
     * onNoTemp reports unavailability. Each reading first marks the thermometer available and then
     * forwards name, temperature and battery to the callback.
     */
    public OnScanTempListener listener = new OnScanTempListener() {
        @Override
        public void onNoTemp() {
            DeviceLogger.getInstance().log("temp_device", "onNoTemp");

            setTempState(0);
        }

        @Override
        public void onScanTempResult(String name, double temp, int battery) {
            DeviceLogger.getInstance().log("temp_device", name + "temp " + temp + " batter" + battery);

            setTempState(1);//可测温

            if (callback != null) callback.onTempResult(name, temp, battery);
        }
    };

    /**
     * Disposes the pending recheck before unbinding so a late timer cannot call handleBleState.
     * tempState is reset to 0 without notifying the callback, so after a restart the first reading
     * reports 1 again.
     */
    public void stop() {
        stopped = true;
        //停止尝试开始扫描的延迟任务
        if (disposable != null) disposable.dispose();

        MonitorDataTransmissionManager instance = MonitorDataTransmissionManager.getInstance();
        if (instance != null) {
            //如果正在扫描, 就停止扫描
            if (instance.isScanning()) {
                instance.autoScan(false);
            }
            //取消绑定
            instance.unBind();
        }
        tempState = 0;
    }

    /**
     * Binds without a permission check. Call bindService with true to have missing permissions
     * reported instead.
     */
    public void start(Context context) {
        stopped = false;

        bindService(context, false);
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public void bindService(final Context context, boolean needCheck) {
        String[] perms = {
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (needCheck) {
            if (EasyPermissions.hasPermissions(context, perms)) {
                //可以蓝牙定位
                MonitorDataTransmissionManager.getInstance().bind("Thermometer", context, bindListener);
            } else {
                if (callback != null) callback.onPermissionsDenied(perms);
            }
        } else {
            MonitorDataTransmissionManager.getInstance().bind("Thermometer", context, bindListener);
        }
    }

    public void setCallback(ThermometerCallback callback) {
        this.callback = callback;
    }

    public boolean isStopped() {
        return stopped;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
