/*
 * Relays vital-sign pushes between EventBus and a per-device socket. Each SignsPushEvent goes to
 * pushToSocket. The first non-empty message lazily creates the SocketClient, sends, and then
 * connects; later messages go straight to send. Socket messages of type health or alarm are parsed
 * into SickSigns or SickAlarm and posted back on EventBus. A failure status arms a 3-second timer
 * that reconnects the same client.
 */
package com.lannorex.android.hospitaloutside.basis.signs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.model.bean.sick.SickAlarm;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSigns;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import ext.common.lib.core.util.DeviceLogger;
import app.api.ApiConfig;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import ext.health.lib.core.base.socket.SocketClient;
import ext.health.lib.core.event.SickAlarmEvent;
import app.hospital.lib.core.event.SickSignsEvent;
import ext.health.lib.core.event.SignsPushEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SignsBindService extends Service {
    /**
     * The fully qualified class name, used as the log tag.
     */
    public final String tag = SignsBindService.class.getName();

    public SocketClient socketClient;
    public Disposable timerDisposable;
    /**
     * Built from the WebSocket base URL followed directly by the device id, with no separator
     * added.
     */
    public String topic;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new SignsBinder();
    }

    public class SignsBinder extends Binder {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration here pairs with unregister in onDestroy. Without the unregister, EventBus
        // would keep delivering to a destroyed service.
        EventBus.getDefault().register(this);
        topic = ApiConfig.wsUrl + DeviceIdProvider.getDevice(this).getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (socketClient != null) {
            socketClient.close();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * ASYNC delivery runs each event on a background thread, so several pushes can run at once.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void subSignsSick(SignsPushEvent event) {
        pushToSocket(event.getMessage());
    }

    /**
     * Synchronized so that concurrent async events can't each see a null client and create two
     * SocketClients.
     */
    public final synchronized void pushToSocket(String message) {
        if (socketClient == null) {
            // An empty message is skipped only while no client exists. After that, send receives
            // every message, including empty ones.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            socketClient = new SocketClient();
            socketClient.setListener(socketListener);
            // The topic computed in onCreate is set before connect, so the connection targets this
            // device.
            socketClient.setTopic(topic);
            socketClient.send(message);
            socketClient.connect();
        } else {
            socketClient.send(message);
        }
    }

    public SocketClient.SocketListener socketListener = new SocketClient.SocketListener() {
        @Override
        public void onStatus(boolean status) {
            DeviceLogger.getInstance().log(tag, status
                    ? "床垫Socket连接成功" : "床垫Socket连接失败");
            // Only a failure status triggers a reconnect; a success only logs.
            if (!status) {
                scheduleReconnect();
            }
        }

        @Override
        public void onMessage(String text) {
            DeviceLogger.getInstance().log(tag, "体征推送：" + text);
            try {
                JSONObject object = new JSONObject(text);
                // getString throws when type is missing, and the exception is caught below. Any
                // type other than health or alarm is ignored.
                String type = object.getString("type");
                if ("health".equals(type)) {
                    // The data object is serialized back to a string because JsonUtils parses from
                    // text.
                    SickSigns signs = JsonUtils.fromJson(object.getJSONObject("data")
                            .toString(), SickSigns.class, false);
                    EventBus.getDefault().post(new SickSignsEvent(signs));
                } else if ("alarm".equals(type)) {
                    SickAlarm alarm = JsonUtils.fromJson(object.getJSONObject("data")
                            .toString(), SickAlarm.class, false);
                    EventBus.getDefault().post(new SickAlarmEvent(alarm));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each call disposes any pending timer and starts its own, and timerDisposable keeps only the
     * latest, which is the one onDestroy disposes.
     */
    public final void scheduleReconnect() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long num) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the timer's new thread and reconnects the client created by the
                        // first push rather than building a new one.
                        socketClient.connect();
                    }
                });
    }
}
