// Stand-in for the Linktop health monitor SDK's OnBleConnectListener.
package com.linktop.infs;

public interface OnBleConnectListener {
    void onBLENoSupported();

    void onOpenBLE();

    void onBleState(int state);

    void onUpdateDialogBleList();
}
