// Stand-in for the Linktop health monitor SDK's OnBtResultListener (body temperature).
package com.linktop.infs;

public interface OnBtResultListener {
    void onBtResult(double temperature);
}
