/*
 * Holds one Bluetooth device; onRssiChanged is an empty hook that a subclass can override to react
 * to rssi updates.
 */
package app.model.bluetooth;

import android.bluetooth.BluetoothDevice;

/* 设备 */

public class DeviceHolder {
    public BluetoothDevice device;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
    public void onRssiChanged(int rssi){

    }

}
