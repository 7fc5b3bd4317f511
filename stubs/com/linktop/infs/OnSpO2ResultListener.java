// Stand-in for the Linktop health monitor SDK's OnSpO2ResultListener (blood oxygen).
package com.linktop.infs;

public interface OnSpO2ResultListener {
    void onFingerDetection(int state);

    void onSpO2End();

    void onSpO2Result(int spo2, int hr);

    void onSpO2Wave(int wave);
}
