/*
 * Connects the phone to one Bluetooth LE device by address through the shared monitor transmission
 * manager singleton and reports progress to a BleCallback. bindBleService binds the manager's
 * service, optionally after a permission check. When binding completes, the connection listener is
 * installed and the current Bluetooth state is handled at once. handleBleState turns states into
 * onState codes, and on state 101 it starts a connection attempt, so each later 101 from the
 * listener retries. release sets a flag that blocks further attempts and unbinds.
 */
package app.device.temp.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.linktop.MonitorDataTransmission;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.infs.OnBleConnectListener;

import pub.devrel.easypermissions.EasyPermissions;

public class BleConnector {

    //连接设备的蓝牙地址
    public String deviceAddress;

    /**
     * Registers the BLE listener first and then handles the current state, so both the initial
     * state and later changes go through handleBleState.
     */
    public MonitorDataTransmission.OnServiceBindListener bindListener = new MonitorDataTransmission.OnServiceBindListener() {

        @Override
        public void onServiceBind() {
            MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(bleListener);//设置蓝牙连接监听器
            if (callback != null) callback.onServiceBound();

            handleBleState(
                    MonitorDataTransmissionManager.getInstance().getBleState());//当服务连接上来蓝牙状态判断
        }

        @Override
        public void onServiceUnbind() {

        }
    };

    public OnBleConnectListener bleListener = new OnBleConnectListener() {

        @Override
        public void onOpenBLE() {
            //打开蓝牙
            if (callback != null) callback.onBleOff();
        }

        @Override
        public void onBLENoSupported() {
            // 当前设备不支持蓝牙
            if (callback != null) callback.onNoSupport();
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
     * Only release sets it, and once it is true startBleConnect returns without connecting, which
     * ends the retry loop on state 101.
     */
    public boolean released;

    /**
     * 解绑服务
     */
    public void release() {
        released = true;
        MonitorDataTransmissionManager.getInstance().unBind();
    }

    public interface BleCallback {
        void onServiceBound();//服务连接上来

        void onNoSupport();//不支持蓝牙

        void onBleOff();//蓝牙关闭

        void onState(int state);

        void onPermissionsDenied(String[] permissions);//权限被拒绝
    }

    public BleCallback callback;

    public BleConnector(final String deviceAddress, BleCallback callback) {
        this.deviceAddress = deviceAddress;
        this.callback = callback;
    }

    public final void startBleConnect() {
        if (released) return;

        // getRemoteDevice throws IllegalArgumentException for a null or malformed address, and
        // getDefaultAdapter returns null on devices without Bluetooth.
        BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
        //连接远端蓝牙设备
        MonitorDataTransmissionManager.getInstance().connectToBle(bluetoothDevice);
    }

    public final void handleBleState(int bleState) {
        String message = "bleState " + bleState;
        //蓝牙返回地状态，检查链接状态
        switch (bleState) {
            case 101://蓝牙未连接

                if (callback != null) callback.onState(0);
                startBleConnect();
                break;

            case 103:
                if (callback != null) callback.onState(1);
                break;
            case 102:
                if (callback != null) callback.onState(2);
                break;

            default:
                break;
        }
    }

    public void bindBleService(Context context, boolean check) {
        String[] perms = {
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // With check false the service is bound without looking at permissions. With true, missing
        // permissions are reported through onPermissionsDenied and nothing is bound.
        if (check) {
            if (EasyPermissions.hasPermissions(context, perms)) {
                //可以蓝牙定位
                MonitorDataTransmissionManager.getInstance().bind("HealthMonitor", context, bindListener);
            } else {
                if (callback != null) callback.onPermissionsDenied(perms);
            }
        } else {
            MonitorDataTransmissionManager.getInstance().bind("HealthMonitor", context, bindListener);
        }
    }
}
