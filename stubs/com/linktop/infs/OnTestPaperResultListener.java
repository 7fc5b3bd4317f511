// Stand-in for the Linktop health monitor SDK's OnTestPaperResultListener (blood sugar test paper).
package com.linktop.infs;

public interface OnTestPaperResultListener {
    void onTestPaperEvent(int code, Object value);

    void onTestPaperException(int code);
}
