// Stand-in for the Linktop health monitor SDK's OnEcgResultListener.
package com.linktop.infs;

public interface OnEcgResultListener {
    void onDrawWave(Object wave);

    void onECGValues(int key, int value);

    void onFingerDetection(boolean detected);

    void onSignalQuality(int quality);
}
