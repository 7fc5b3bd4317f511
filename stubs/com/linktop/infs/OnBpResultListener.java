// Stand-in for the Linktop health monitor SDK's OnBpResultListener (blood pressure).
package com.linktop.infs;

public interface OnBpResultListener {
    void onBpResult(int sbp, int dbp, int hr);

    void onBpResultError();

    void onLeakError(int errorCode);
}
