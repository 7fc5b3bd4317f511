/*
 * Bound service that, in onCreate, creates a main-thread Handler whose messages carry a String in
 * obj that is shown as a toast. Binding returns an empty binder with no methods. When the service
 * is destroyed, the handler's pending messages are cleared.
 */
package com.lannorex.android.hospitaloutside.basis.device.vsm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.device.temp.UnsupportedStub;

public class VSMBindService extends Service {

    public class VSMBinder extends Binder {

    }

    public Handler handler;
    public UnsupportedStub client;

    public VSMBindService() {
        new Object() {};
    }

    public final void initHandler() {
        // Looper.myLooper() returns the looper of the calling thread. initHandler is called from
        // onCreate, which runs on the main thread, so messages are handled there, where a toast
        // can be shown.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Senders must put a String in msg.obj; any other type fails this cast with a
                // ClassCastException.
                String result = (String) msg.obj;
                ToastUtil.show(VSMBindService.this, result);
            }
        };
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new VSMBinder, which exposes no methods.
        return new VSMBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client != null) {
            client.throwUnsupported();
            throw null;
        }
        // A null token matches everything, so every queued message and posted runnable is dropped
        // and none runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
