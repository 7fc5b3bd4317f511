/*
 * Wraps one Bluetooth device in an object, exposed both as a public field and through a getter.
 */
package app.ble.service;

import android.bluetooth.BluetoothDevice;

/**
 * 包装一个蓝牙设备
 *
 */
public class ConnectedDevice {
    public BluetoothDevice device;

    public ConnectedDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
