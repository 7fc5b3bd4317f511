// Stand-in for the Linktop health monitor SDK's OnScanTempListener (thermometer broadcasts).
package com.linktop.infs;

public interface OnScanTempListener {
    void onNoTemp();

    void onScanTempResult(String device, double temp, int battery);
}
