// Stand-in for the Linktop health monitor SDK's MonitorDataTransmission (its bind listener).
package com.linktop;

public interface MonitorDataTransmission {

    interface OnServiceBindListener {
        void onServiceBind();

        void onServiceUnbind();
    }
}
