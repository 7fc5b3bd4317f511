/*
 * Activity screen that lets the user pick a nearby health monitor over Bluetooth, connect to it,
 * choose a measurement and see the reading. Each time the page shows, checkBluetoothPerm checks
 * Bluetooth and fine-location permissions and binds to the monitor SDK service. Once the service
 * is bound, serviceBindListener registers every result listener and passes the current BLE state
 * to handleBleState. handleBleState starts scanning, marks the connected device in the list and
 * opens the measurement dialog. Scan results reach the list through onUpdateDialogBleList, and a
 * tap in the list either connects or reopens the dialog. Blood pressure, temperature and SpO2
 * results all write into the same txvTemp view, so each reading replaces the previous one.
 */
package com.lannorex.android.hospitaloutside.view.device.test;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.linktop.infs.OnBpResultListener;
import com.linktop.infs.OnBtResultListener;
import com.linktop.infs.OnEcgResultListener;
import com.linktop.infs.OnSpO2ResultListener;
import com.linktop.whealthService.OnBLEService;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import app.model.bluetooth.DeviceHolder;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the library can report the grant and denial
 * results that onRequestPermissionsResult forwards to it.
 */
public class ActBodyBdp extends ActBase implements EasyPermissions.PermissionCallbacks{
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.imvHeadMore)
    public ImageView imvHeadMore;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvTemp)
    public TextView txvTemp;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    /**
     * Created in setupRecyclerView from onCreate. The BLE callbacks and handleBleState use it
     * without a null check, while onDestroy checks for null before releasing it.
     */
    public TempDevAdapter tempAdapter;

    /**
     * Set to true by onPermissionsDenied and never cleared. checkBluetoothPerm reads it to decide
     * whether a missing permission may still be requested.
     */
    private boolean permissionDenied;

    /**
     * Runs after bind() completes. The listeners are registered before the state is read, so
     * callbacks that follow the read already reach this page.
     */
    public MonitorDataTransmission.OnServiceBindListener
            serviceBindListener = new MonitorDataTransmission.OnServiceBindListener() {
        @Override
        public void onServiceBind() {

            MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(bleConnectListener);
            MonitorDataTransmissionManager.getInstance().setOnBpResultListener(bpListener);
            MonitorDataTransmissionManager.getInstance().setOnBtResultListener(btListener);

            MonitorDataTransmissionManager.getInstance()
                    .setOnSpO2ResultListener(spo2Listener);

            MonitorDataTransmissionManager.getInstance()
                    .setOnEcgResultListener(ecgListener);

            // Reads the current state once, so the page acts on it without waiting for the next
            // onBleState callback.
            handleBleState(MonitorDataTransmissionManager.getInstance().getBleState());

            MonitorDataTransmissionManager.getInstance()
                    .setScanDevNamePrefixWhiteList(R.array.health_devs_tem);

        }

        @Override
        public void onServiceUnbind() {

        }
    };


    public OnEcgResultListener ecgListener = new OnEcgResultListener() {

        @Override
        public void onECGValues(int wave, int isFeel) {

            String txt = "Ecg" + "onECGValues:" + wave;

        }

        @Override
        public void onFingerDetection(boolean detected) {

            String txt = "Ecg" + "onFingerDetection:" + detected;

        }

        @Override
        public void onSignalQuality(int signalQuality) {

            String txt = "Ecg" + "onSignalQuality:" + signalQuality;

        }

        @Override
        public void onDrawWave(Object values) {

        }

    };

    public OnSpO2ResultListener spo2Listener = new OnSpO2ResultListener() {
        @Override
        public void onSpO2Wave(int wave) {

        }

        @Override
        public void onFingerDetection(int isFeel) {
            String txt = "Spo2 onFingerDetection" + isFeel;
        }

        @Override
        public void onSpO2Result(int spo2, int heartRate) {
            String txt = "Spo2 Resulti:" + spo2 +
                    " i1:" + heartRate;

            // Two lines, each value after its label; for example, spo2 98 and heartRate 72 show as
            // the first label and 98, a line break, then the second label and 72.
            txvTemp.setText("血氧值：" + spo2 + "\n心率值：" + heartRate);
        }

        @Override
        public void onSpO2End() {
        }
    };
    public OnBtResultListener btListener = new OnBtResultListener() {
        @Override
        public void onBtResult(double temp) {

            String txt = "BT" + " Result" + temp;

            // Uses default double formatting, so 36.5 shows as 36.5 and 37 as 37.0, followed by
            // the Celsius sign.
            txvTemp.setText("体温：" + temp + "℃");
        }
    };
    public OnBpResultListener bpListener = new OnBpResultListener() {
        @Override
        public void onBpResult(int high, int low, int heartRate) {
            String txt = "BP" + " Resulti:" + high +
                    " i1:" + low +
                    " i2:" + heartRate;

            // Shows high, low and heartRate on three lines, each after its own label.
            txvTemp.setText("收缩压：" + high + "\n舒张压：" + low + "\n心率：" + heartRate);
        }

        @Override
        public void onLeakError(int errorCode) {
            String txt = "BP" + " error " + errorCode;

            String res = "";

            // Only error codes 0 and 1 have a message. Any other code leaves res empty, so the
            // view is blanked rather than left showing an old reading.
            if (errorCode == 0) {
                res = "存在漏气";
            } else if (errorCode == 1) {
                res = "测量过程中请保持安静";
            }

            txvTemp.setText(res);
        }

        @Override
        public void onBpResultError() {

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
            // Rebuilds the whole list on every call: each DeviceSort becomes a new DeviceHolder
            // carrying its device and rssi, and the adapter gets the full list. An empty device
            // list gives an empty list, not null.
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

    /**
     * Only a permanent denial opens the settings dialog. After an ordinary denial no further
     * request is made while this page lives.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        permissionDenied = true;
        // Once the system will no longer show the prompt, the settings screen is the only place
        // left where the permission can be granted.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    //绑定服务
    public final void bindMonitorService() {
        // Reached from checkBluetoothPerm on every page show where both permissions are held, and
        // from onPermissionsGranted for other request codes, so it can run more than once per
        // instance.
        MonitorDataTransmissionManager.getInstance().bind(
                "HealthMonitor", this, serviceBindListener);
    }

    /**
     * EasyPermissions calls this method again after every permission of request 1001 is granted;
     * on that pass hasPerms is true and the service is bound.
     */
    @AfterPermissionGranted(1001)
    private void checkBluetoothPerm() {
        // Location is asked for together with Bluetooth because Android ties BLE scan results to
        // location permission.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_bdp);
        // Must follow setContentView so the views exist, and must come before setupRecyclerView,
        // which uses recyclerView.
        ButterKnife.bind(this);
        txvTitle.setText("血压检测仪");

        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds, then sets each of the five listeners to null so the shared manager no longer
        // holds references into this destroyed activity.
        MonitorDataTransmissionManager.getInstance().unBind();
        MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(null);
        MonitorDataTransmissionManager.getInstance().setOnBpResultListener(null);
        MonitorDataTransmissionManager.getInstance().setOnBtResultListener(null);
        MonitorDataTransmissionManager.getInstance().setOnSpO2ResultListener(null);
        MonitorDataTransmissionManager.getInstance().setOnEcgResultListener(null);
        if (tempAdapter != null) tempAdapter.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method.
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
                // In state 103 or 102, the tapped address is compared with the current device. A
                // match reopens the measurement dialog without reconnecting; a different device is
                // disconnected first and then the tapped one is connected. In any other state the
                // code goes straight to connectToBle.
                int bleState = MonitorDataTransmissionManager.getInstance().getBleState();

                if (bleState == 103 ||
                        bleState == 102) {
                    BluetoothDevice curDevice = MonitorDataTransmissionManager
                            .getInstance().getBluetoothDevice();
                    String curDeviceAddress = curDevice.getAddress();
                    if (deviceHolder.getDevice().getAddress().equals(curDeviceAddress)) {
                        showMeasureDialog();
                        return;
                    } else {
                        MonitorDataTransmissionManager.getInstance().disConnectBle();
                    }
                }

                //开始连接
                MonitorDataTransmissionManager.getInstance().connectToBle(deviceHolder.getDevice());
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is set only once; later updates go through setDevices and
        // setConnectedAddress.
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

        // Only 101, 103 and 100 are handled; any other code just builds a log string. 101 starts
        // auto-scan unless a scan is already running, 103 marks the current device's address in
        // the list and opens the dialog, and 100 stops the temperature scan and clears the list by
        // passing null.
        switch (newState) {
            case 101:
                if (!MonitorDataTransmissionManager.getInstance().isScanning())
                    MonitorDataTransmissionManager.getInstance().autoScan(true);
                break;

            case 103:
                tempAdapter.setConnectedAddress(MonitorDataTransmissionManager.getInstance()
                        .getBluetoothDevice().getAddress());
                showMeasureDialog();
                break;

            case 100:
                MonitorDataTransmissionManager.getInstance().stopScanTemp();
                tempAdapter.setDevices(null, true);
                break;
        }
    }

    public final void showMeasureDialog() {
        BodyBdpDialog.show(this, getSupportFragmentManager(),
                new BodyBdpDialog.OnMeasureSelectListener() {
                    @Override
                    public void onMeasureSelected(int measureType) {
                        // Stops any measurement in progress first, so the new selection replaces
                        // the one that is running.
                        if (MonitorDataTransmissionManager.getInstance().isMeasuring())
                            MonitorDataTransmissionManager.getInstance().stopMeasure();

                        MonitorDataTransmissionManager.getInstance()
                                .startMeasure(measureType);
                    }
                }, getPageTag()
        );
    }


}
