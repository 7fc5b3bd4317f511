package com.lannorex.android.hospitaloutside;

import android.app.Application;

import ext.common.lib.core.monitor.NetworkMonitor;

import org.litepal.LitePal;

/**
 * App-level set-up that the screens and services take for granted: the LitePal database and the
 * network monitor.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        NetworkMonitor.getInstance().init(this);
    }
}
