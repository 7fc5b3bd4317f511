/*
 * Activity screen for a Bluetooth thermometer: it lists nearby devices and shows the temperature
 * read from the one the user taps. On each page show it checks Bluetooth and location permissions
 * and binds to the monitor SDK service. After binding, it registers only the connection listener
 * and passes the current BLE state to handleBleState. A tap does not go through a
 * connect-and-measure dialog; it calls startScanTemp on the chosen device. Each onScanTempResult
 * updates txvTemp only when the value differs from the one stored in temperature.
 */
package com.lannorex.android.hospitaloutside.view.device.test;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.MonitorDataTransmission;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.infs.OnBleConnectListener;
import com.linktop.infs.OnScanTempListener;
import com.linktop.whealthService.OnBLEService;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import app.model.bluetooth.DeviceHolder;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ActBodyTemp extends ActBase implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.txvTemp)
    public TextView txvTemp;

    /**
     * Created in setupRecyclerView from onCreate. handleBleState and the list callback use it
     * without a null check, while onDestroy checks for null before releasing it.
     */
    public TempDevAdapter tempAdapter;

    /**
     * Set to true by onPermissionsDenied and never cleared. checkBluetoothPerm reads it to decide
     * whether a missing permission may still be requested.
     */
    private boolean permissionDenied;


    /**
     * Registers only the connection listener, so state changes and list updates arrive here, while
     * readings come from the OnScanTempListener passed in onDeviceClick.
     */
    public MonitorDataTransmission.OnServiceBindListener
            serviceBindListener = new MonitorDataTransmission.OnServiceBindListener() {
        @Override
        public void onServiceBind() {

            MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(bleConnectListener);

            // Reads the current state once, so the page acts on it without waiting for the next
            // onBleState callback.
            handleBleState(MonitorDataTransmissionManager.getInstance().getBleState());

            MonitorDataTransmissionManager.getInstance()
                    .setScanDevNamePrefixWhiteList(R.array.health_devs_therm);

        }

        @Override
        public void onServiceUnbind() {

        }
    };

    public OnBleConnectListener bleConnectListener = new OnBleConnectListener() {
        @Override
        public void onBleState(int newState) {
            handleBleState(newState);
        }

        @Override
        public void onOpenBLE() {
            // Asks the system to turn Bluetooth on, under request code 35.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 35);
        }

        @Override
        public void onUpdateDialogBleList() {
            // Rebuilds the whole list on every call from the SDK's device list, turning each entry
            // into a new DeviceHolder with its device and rssi.
            List<OnBLEService.DeviceSort> deviceSortList = MonitorDataTransmissionManager.getInstance().getDeviceList();
            String txt = "定时更新蓝牙设备列表 " + deviceSortList.size();
            List<DeviceHolder> holderList = new ArrayList<>();
            for (OnBLEService.DeviceSort sort : deviceSortList) {
                DeviceHolder holder = new DeviceHolder();
                holder.setDevice(sort.bleDevice);
                holder.onRssiChanged(sort.rssi);
                holderList.add(holder);
            }
            tempAdapter.setDevices(holderList, true);
        }

        @Override
        public void onBLENoSupported() {

        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request 1001 binds through the annotated retry, and only once every permission is held.
        if (requestCode != 1001) bindMonitorService();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial leads to the settings dialog. Otherwise no further request is
        // made while this page lives.
        permissionDenied = true;
        // Once the system will no longer show the prompt, the settings screen is the only place
        // left where the permission can be granted.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    //绑定服务
    public final void bindMonitorService() {
        // Reached from checkBluetoothPerm on every page show where both permissions are held, so
        // it can run more than once per instance.
        MonitorDataTransmissionManager.getInstance().bind(
                "Thermometer", this, serviceBindListener);
    }

    /**
     * EasyPermissions calls this method again after every permission of request 1001 is granted;
     * on that pass the permissions are held and the service is bound.
     */
    @AfterPermissionGranted(1001)
    private void checkBluetoothPerm() {
        String[] needPerms = {
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        boolean hasPerms = EasyPermissions.hasPermissions(this, needPerms);
        if (hasPerms) {
            bindMonitorService();
        } else if (!permissionDenied) {
            EasyPermissions.requestPermissions(this, "健康检测仪需要蓝牙权限和定位权限", 1001, needPerms
            );
        }
    }

    /**
     * The last temperature shown, starting at 0.0. Each scan result is compared with it, so a
     * first reading of exactly 0.0 leaves the text unchanged.
     */
    public double temperature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_temp);
        ButterKnife.bind(this);

        txvTitle.setText("体温检测仪");

        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the connection listener was registered, so it is the only one cleared after
        // unbinding.
        MonitorDataTransmissionManager.getInstance().unBind();
        MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(null);
        if (tempAdapter != null) tempAdapter.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPagePause() {
        super.onPagePause();
        // Stops auto-scan while the page is hidden. Scanning restarts only through handleBleState
        // receiving state 101.
        if (MonitorDataTransmissionManager.getInstance().isScanning()) {
            MonitorDataTransmissionManager.getInstance().autoScan(false);
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        checkBluetoothPerm();
    }


    public final void setupRecyclerView() {
        tempAdapter = new TempDevAdapter(new TempDevAdapter.OnDeviceClickListener() {
            @Override
            public void onDeviceClick(final DeviceHolder deviceHolder) {
                // In state 103 or 102, tapping the current device does nothing. Tapping a
                // different device stops the running temperature scan and clears the connected
                // mark in the list, then scanning starts on the tapped device. In any other state
                // scanning starts directly.
                int bleState = MonitorDataTransmissionManager.getInstance().getBleState();

                if (bleState == 103 ||
                        bleState == 102) {
                    BluetoothDevice curDevice = MonitorDataTransmissionManager
                            .getInstance().getBluetoothDevice();
                    String curDeviceAddress = curDevice.getAddress();
                    if (deviceHolder.getDevice().getAddress().equals(curDeviceAddress)) {
                        return;
                    } else {
                        MonitorDataTransmissionManager.getInstance().stopScanTemp();
                        tempAdapter.setConnectedAddress(null);

                    }
                }

                MonitorDataTransmissionManager.getInstance().startScanTemp(
                        deviceHolder.getDevice(), new OnScanTempListener() {
                            @Override
                            public void onScanTempResult(String devAddress, double temp, int battery) {

                                String logStr = "devAddress:" + devAddress
                                        + " temp:" + temp
                                        + " batter:" + battery;

                                // Exact double comparison: 36.5 followed by 36.5 leaves the text
                                // alone, while 36.6 replaces it. The address and battery values go
                                // only into logStr.
                                if (ActBodyTemp.this.temperature != temp) {
                                    ActBodyTemp.this.temperature = temp;
                                    txvTemp.setText(temp + "℃");
                                }
                            }

                            @Override
                            public void onNoTemp() {
                            }
                        }
                );

            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tempAdapter);

    }

    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        switch (view.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    // Reacts to the BLE state codes reported by the monitor SDK
    public final void handleBleState(int newState) {

        String txt = "bleState " + newState;

        // Same cases as in the blood-pressure screen, except that 103 only marks the address in
        // the list and opens no dialog.
        switch (newState) {
            case 101:
                if (!MonitorDataTransmissionManager.getInstance().isScanning())
                    MonitorDataTransmissionManager.getInstance().autoScan(true);
                break;

            case 103:
                tempAdapter.setConnectedAddress(MonitorDataTransmissionManager.getInstance()
                        .getBluetoothDevice().getAddress());
                break;

            case 100:
                MonitorDataTransmissionManager.getInstance().stopScanTemp();
                tempAdapter.setDevices(null, true);
                break;
        }
    }

}
