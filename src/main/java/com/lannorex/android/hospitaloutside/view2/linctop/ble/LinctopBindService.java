/*
 * Keeps the vendor SDK's "HealthMonitor" service bound for as long as this Android service lives,
 * and passes SDK events on to one ConnectionListener. onCreate registers on EventBus, posts
 * MeasureStateEvent(0) and starts the bind. When bindListener hears that the bind succeeded, it
 * installs bleListener into the SDK and starts auto-scan. A ConnectedDevice event then stops
 * scanning and connects to that device. onDestroy stops any running measurement, unbinds and posts
 * MeasureStateEvent(1); the listener and the monitorBound flag are the state shared between these
 * callbacks.
 */
package com.lannorex.android.hospitaloutside.view2.linctop.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.linktop.MonitorDataTransmission;
import com.linktop.MonitorDataTransmissionManager;
import com.linktop.infs.OnBleConnectListener;

import app.ble.service.ConnectedDevice;
import app.ble.service.ConnectionListener;
import core.clinic.base.common.event.MeasureStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康检测仪蓝牙服务：绑定期间（ActAddSigns）持有联拓 "HealthMonitor" 服务并扫描设备，
 * 经 ConnectionListener 通知；连接 ActAddSigns 选中的设备（ConnectedDevice）。期间后台体温测量让出 SDK
 * （MeasureStateEvent 0，结束时 1）。
 */
public class LinctopBindService extends Service {
    /**
     * Null until a bound client calls setConnectionListener, so every callback checks it before
     * use.
     */
    public ConnectionListener listener;
    /**
     * True between the SDK's bind and unbind callbacks; setConnectionListener reads it to report a
     * bind that has already happened.
     */
    public boolean monitorBound;

    /**
     * Installed into the SDK only after the bind succeeds.
     */
    public OnBleConnectListener bleListener = new OnBleConnectListener() {
        @Override
        public void onBLENoSupported() {
            if (listener != null) listener.onDisconnected();
        }

        @Override
        public void onOpenBLE() {
            if (listener != null) listener.onError();
        }

        // State changes are received but not passed on.
        @Override
        public void onBleState(int state) {
        }

        @Override
        public void onUpdateDialogBleList() {
            // 设备列表有更新
            if (listener != null) listener.onConnected();
        }
    };

    public MonitorDataTransmission.OnServiceBindListener bindListener = new MonitorDataTransmission.OnServiceBindListener() {
        @Override
        public void onServiceBind() {
            // The BLE listener goes in before auto-scan starts, so device-list updates from the
            // first scan reach it.
            monitorBound = true;
            MonitorDataTransmissionManager.getInstance().setOnBleConnectListener(bleListener);
            if (listener != null) listener.onConnected();
            MonitorDataTransmissionManager.getInstance().autoScan(true);
        }

        @Override
        public void onServiceUnbind() {
            // Only clears the flag; the listener is not told.
            monitorBound = false;
        }
    };

    /**
     * Hands the service instance to clients in the same process, which then call
     * setConnectionListener.
     */
    public class LinctopBinder extends Binder {
        public LinctopBindService getService() {
            return LinctopBindService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LinctopBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so onDeviceSelected receives selections for the whole life of the
        // service.
        EventBus.getDefault().register(this);
        // Posted before binding, so subscribers hear 0 before the SDK service is taken.
        EventBus.getDefault().post(new MeasureStateEvent(0));
        MonitorDataTransmissionManager.getInstance().bind("HealthMonitor", this, bindListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
        // A running measurement is stopped before the SDK is unbound.
        if (manager.isMeasuring()) manager.stopMeasure();
        manager.unBind();
        // Posted last, after unBind, so the SDK is already released when subscribers hear 1.
        EventBus.getDefault().post(new MeasureStateEvent(1));
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.listener = listener;
        // A listener set after the bind gets onConnected at once; one set earlier waits for
        // onServiceBind.
        if (monitorBound) listener.onConnected();
    }

    /**
     * 连接选中的设备；已连着别的设备时先断开。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSelected(ConnectedDevice event) {
        // Runs on the main thread. Example: while connected to device A, selecting A again returns
        // early and keeps the link; selecting B disconnects A, stops auto-scan and connects to B.
        MonitorDataTransmissionManager manager = MonitorDataTransmissionManager.getInstance();
        BluetoothDevice current = manager.getBluetoothDevice();
        if (manager.isConnected() && current != null && current.getAddress().equals(event.getDevice().getAddress())) {
            return;
        }
        if (manager.isConnected()) manager.disConnectBle();
        if (manager.isScanning()) manager.autoScan(false);
        manager.connectToBle(event.getDevice());
    }
}
