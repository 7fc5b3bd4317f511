// Stand-in for the Linktop health monitor SDK's OnBLEService (its device list entry).
package com.linktop.whealthService;

import android.bluetooth.BluetoothDevice;

public class OnBLEService {

    public static class DeviceSort {
        public BluetoothDevice bleDevice;
        public int rssi;

        public DeviceSort(BluetoothDevice bleDevice) {
            this.bleDevice = bleDevice;
        }
    }
}
