// Stand-in for the Linktop health monitor SDK's MonitorDataTransmissionManager. A device: it lists the
// one device whose address is in system property linktop.mac (its name in linktop.name), connects only to it, and on
// startMeasure / startScanTemp delivers on the main thread the readings set, at that moment, in
//   linktop.bp "sbp,dbp,hr"   linktop.bt "temp"   linktop.spo2 "spo2,hr"   linktop.temp "temp,battery"
//   linktop.ecg "key:value,…" (onECGValues keys)  linktop.ecgwave "v,v,…" (one onDrawWave(int[]))
// Nothing is delivered for an unset property. BLE states as the callers read them: 100 idle,
// 101 on but not connected, 103 connected.
package com.linktop;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.linktop.constant.IUserProfile;
import com.linktop.constant.Pair;
import com.linktop.infs.OnBleConnectListener;
import com.linktop.infs.OnBpResultListener;
import com.linktop.infs.OnBtResultListener;
import com.linktop.infs.OnEcgResultListener;
import com.linktop.infs.OnScanTempListener;
import com.linktop.infs.OnSpO2ResultListener;
import com.linktop.infs.OnTestPaperResultListener;
import com.linktop.whealthService.OnBLEService;

import java.util.ArrayList;
import java.util.List;

/**
 * A singleton that drives no hardware, unlike the SDK, which works with the monitor over
 * Bluetooth: bind reports bound at once and sets state 101, autoScan(true) posts a single list
 * update, and connectToBle silently ignores any device other than linktop.mac. isCharging is fixed
 * false and isEcgModuleExist fixed true; the name white list, user profile and stopScanTemp are
 * ignored. No error or extra callback (onBpResultError, onLeakError, onNoTemp, onSignalQuality,
 * onSpO2Wave) ever fires. With the property unset, startMeasure leaves isMeasuring true until
 * stopMeasure or unBind, and ECG stays measuring even after delivering.
 */
public class MonitorDataTransmissionManager {
    private static final MonitorDataTransmissionManager INSTANCE = new MonitorDataTransmissionManager();

    private int bleState = 100;
    private boolean scanning;
    private boolean measuring;
    private BluetoothDevice device;
    private OnBleConnectListener bleListener;
    private OnBpResultListener bpListener;
    private OnBtResultListener btListener;
    private OnEcgResultListener ecgListener;
    private OnSpO2ResultListener spO2Listener;

    public static MonitorDataTransmissionManager getInstance() {
        return INSTANCE;
    }

    public void bind(String type, Context context, MonitorDataTransmission.OnServiceBindListener listener) {
        bleState = 101;
        post(listener::onServiceBind);
    }

    public void unBind() {
        bleState = 100;
        device = null;
        scanning = false;
        measuring = false;
    }

    public int getBleState() {
        return bleState;
    }

    public void autoScan(boolean start) {
        scanning = start;
        if (start) post(() -> {
            if (bleListener != null) bleListener.onUpdateDialogBleList();
        });
    }

    public boolean isScanning() {
        return scanning;
    }

    public List<OnBLEService.DeviceSort> getDeviceList() {
        List<OnBLEService.DeviceSort> list = new ArrayList<>();
        String mac = System.getProperty("linktop.mac");
        if (mac != null) list.add(new OnBLEService.DeviceSort(named(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac))));
        return list;
    }

    /**
     * The monitor advertises its name (linktop.name) and the phone's Bluetooth keeps it with the device. The host here
     * is Robolectric, whose Bluetooth takes a remote device's name only through the device's shadow.
     */
    private static BluetoothDevice named(BluetoothDevice device) {
        String name = System.getProperty("linktop.name");
        if (name != null) {
            try {
                Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
                shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return device;
    }

    public void connectToBle(BluetoothDevice bluetoothDevice) {
        if (!isListed(bluetoothDevice)) return;
        device = bluetoothDevice;
        setBleState(103);
    }

    public void disConnectBle() {
        device = null;
        setBleState(101);
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public boolean isConnected() {
        return bleState == 103;
    }

    public boolean isCharging() {
        return false;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    public boolean isEcgModuleExist() {
        return true;
    }

    public void setScanDevNamePrefixWhiteList(int arrayRes) {
    }

    public void setUserProfile(IUserProfile profile) {
    }

    public void setOnBleConnectListener(OnBleConnectListener listener) {
        bleListener = listener;
    }

    public void setOnBpResultListener(OnBpResultListener listener) {
        bpListener = listener;
    }

    public void setOnBtResultListener(OnBtResultListener listener) {
        btListener = listener;
    }

    public void setOnEcgResultListener(OnEcgResultListener listener) {
        ecgListener = listener;
    }

    public void setOnSpO2ResultListener(OnSpO2ResultListener listener) {
        spO2Listener = listener;
    }

    /** No blood sugar readings are delivered. */
    public void setOnTestPaperResultListener(int type, OnTestPaperResultListener listener) {
    }

    public void startMeasure(int type) {
        startMeasure(type, null);
    }

    /** Types: 1 blood pressure, 2 body temperature, 4 SpO2, 5 ECG (runs until stopMeasure). */
    public void startMeasure(int type, Pair<Integer, Boolean> extra) {
        measuring = true;
        String[] v;
        switch (type) {
            case 1:
                if ((v = values("linktop.bp")) != null) post(() -> {
                    measuring = false;
                    if (bpListener != null) bpListener.onBpResult(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]));
                });
                break;
            case 2:
                if ((v = values("linktop.bt")) != null) post(() -> {
                    measuring = false;
                    if (btListener != null) btListener.onBtResult(Double.parseDouble(v[0]));
                });
                break;
            case 4:
                if ((v = values("linktop.spo2")) != null) post(() -> {
                    measuring = false;
                    if (spO2Listener == null) return;
                    spO2Listener.onFingerDetection(1);
                    spO2Listener.onSpO2Result(Integer.parseInt(v[0]), Integer.parseInt(v[1]));
                    spO2Listener.onSpO2End();
                });
                break;
            case 5:
                String[] values = values("linktop.ecg");
                String[] wave = values("linktop.ecgwave");
                if (values != null || wave != null) post(() -> {
                    if (ecgListener == null) return;
                    ecgListener.onFingerDetection(true);
                    if (wave != null) {
                        int[] samples = new int[wave.length];
                        for (int i = 0; i < wave.length; i++) samples[i] = Integer.parseInt(wave[i].trim());
                        ecgListener.onDrawWave(samples);
                    }
                    if (values != null) for (String pair : values) {
                        String[] kv = pair.split(":");
                        ecgListener.onECGValues(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim()));
                    }
                });
                break;
            default:
                break;
        }
    }

    public void stopMeasure() {
        measuring = false;
    }

    public void startScanTemp(BluetoothDevice bluetoothDevice, OnScanTempListener listener) {
        String[] v = values("linktop.temp");
        if (v != null && isListed(bluetoothDevice)) post(() ->
                listener.onScanTempResult(bluetoothDevice.getAddress(), Double.parseDouble(v[0]), Integer.parseInt(v[1])));
    }

    public void stopScanTemp() {
    }

    private void setBleState(int state) {
        bleState = state;
        post(() -> {
            if (bleListener != null) bleListener.onBleState(state);
        });
    }

    private static boolean isListed(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice.getAddress().equalsIgnoreCase(System.getProperty("linktop.mac", ""));
    }

    private static String[] values(String property) {
        String value = System.getProperty(property);
        return value == null || value.isEmpty() ? null : value.split(",");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
