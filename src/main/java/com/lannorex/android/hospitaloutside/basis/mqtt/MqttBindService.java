/*
 * Keeps a device-specific MQTT session alive and turns incoming JSON messages into notifications
 * and EventBus events. onCreate derives the client id from the device id. startMqtt must run after
 * that: it lazily builds the Paho client and connection options, then calls connect. A successful
 * connect subscribes to a broadcast topic and a per-device topic. A failed connect, a missing
 * network or a lost connection arms a 3-second timer that calls connect again. The callbacks write
 * the connected flag, and onDestroy tears down the client, the timer and the local store.
 */
package com.lannorex.android.hospitaloutside.basis.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.model.bean.VersionBean;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import ext.common.lib.core.monitor.NetworkMonitor;
import ext.common.lib.core.util.DeviceLogger;
import ext.common.lib.core.util.NotificationUtil;
import ext.common.lib.core.util.RandomUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import ext.health.lib.core.base.config.MqttConfig;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.outside.core.event.RefreshEvent;
import ext.health.lib.core.event.VersionEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttBindService extends Service {
    /**
     * Stays null until startMqtt and is set back to null in onDestroy; while it is null, connect
     * returns without doing anything.
     */
    public MqttAndroidClient mqttClient;
    /**
     * Holds the handle of the latest reconnect timer; while it is not disposed, a reconnect is
     * pending.
     */
    public Disposable reconnectDisposable;

    public MqttConnectOptions connectOptions;
    public DeviceIdProvider localStore;
    public String deviceId;
    public String clientId = "";
    public boolean connected;

    /**
     * MQTT的连接设置
     */
    public final MqttConnectOptions buildConnectOptions() {
        MqttConnectOptions options = new MqttConnectOptions();

        // Paho's own automatic reconnect runs alongside scheduleReconnect. When it succeeds,
        // connectComplete is called with reconnect true and resubscribes.
        options.setAutomaticReconnect(true);
        options.setUserName("admin");
        options.setPassword("<MQTT_PASSWORD>".toCharArray());

        // The will payload carries this client's id under terminal_uid. The broker publishes it at
        // QoS 2, not retained, when the session ends without a clean disconnect.
        JSONObject extension = new JSONObject();
        try {
            extension.put("terminal_uid", clientId);
            options.setWill("mqtt_health_manage_publish_topic", extension.toString().getBytes(),
                    2, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * 初始化MQTT客户端并连接
     */
    public void startMqtt() {
        // The client and options are built only once; later calls reuse them and only reconnect.
        if (mqttClient == null) {
            mqttClient = new MqttAndroidClient(this, MqttConfig.serverUrl, clientId);
            mqttClient.setCallback(mqttListener);
            connectOptions = buildConnectOptions();
        }
        connect();
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Returns false when there is no connectivity service or no active network; any active
        // network type counts, not only Wi-Fi.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 连接成功后订阅主题：
     * 1、MqttSickAppTopic
     * 2、MqttSickAppTopic_${deviceId}
     */
    public final void subscribeTopics() {
        try {
            // One topic is shared and one is per device, e.g. deviceId D1 gives
            // MqttSickAppTopic_D1. Both use QoS 2, and messages on either go through the same
            // messageArrived handler.
            String[] topics = {"MqttSickAppTopic", "MqttSickAppTopic_" + deviceId};
            int[] Qos = {2, 2};
            mqttClient.subscribe(topics, Qos);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return new MqttBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        deviceId = DeviceIdProvider.getDevice(this).getId();
        // Four random characters are appended so each service instance uses a distinct client id;
        // an MQTT broker drops an existing session when another connects with the same id.
        clientId = deviceId + RandomUtil.randomString(4);
        localStore = new DeviceIdProvider(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mqttClient != null) {
            try {
                mqttClient.disconnect();
                // Both calls share one try, so an exception from disconnect skips
                // unregisterResources and leaves mqttClient set.
                mqttClient.unregisterResources();
                mqttClient = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (reconnectDisposable != null) {
            reconnectDisposable.dispose();
        }
        if (localStore != null) {
            localStore.close();
        }
    }

    public final void connect() {
        if (mqttClient == null) {
            return;
        }

        if (isNetworkAvailable()) {
            try {
                // When already connected, the old session is closed and fresh options are built
                // before connecting again.
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect();
                    connectOptions = buildConnectOptions();
                }
                // The connect is asynchronous. Its result arrives in mqttCallback, which
                // subscribes on success or schedules a retry on failure.
                mqttClient.connect(connectOptions, null, mqttCallback);
            } catch (MqttException e) {
                DeviceLogger.getInstance().log("MqttBind", "mqtt连接异常");
                e.printStackTrace();
                scheduleReconnect(3);
            }
        } else {
            DeviceLogger.getInstance().log("MqttBind", "WIFI网络未连接");
            scheduleReconnect(3);
        }
    }

    public final void scheduleReconnect(int delay) {
        // Returns early while an earlier timer is still pending, so repeated failures in quick
        // succession don't start overlapping timers.
        if (reconnectDisposable != null && !reconnectDisposable.isDisposed()) {
            return;
        }
        // Emits once after delay seconds on a new thread, then onComplete calls connect on that
        // thread, not the main thread.
        Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle so the guard above and onDestroy can see the pending
                        // timer.
                        reconnectDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        connect();
                    }
                });
    }

    /**
     * MQTT消息处理
     *
     * @param message 消息内容
     */
    public final void handleMessage(String message) {
        try {
            JSONObject object = new JSONObject(message);
            // isNull is true both for a missing key and for a JSON null; such messages are dropped
            // without a refresh event.
            if (object.isNull("module")) {
                return;
            }
            // Modules other than these three match no case but still reach the refresh step below.
            switch (object.getString("module")) {
                // 通知类消息
                case "health_mass_message":
                case "system_message":
                    // desc and data must both be present. A missing key throws a JSONException,
                    // which is caught below and also skips the refresh step.
                    NotificationUtil.show(this, object.getString("desc"),
                            object.getString("data"),
                            deviceId, "示例应用消息通知");
                    break;
                case "app_upgrade":
                    String data = object.getString("data");
                    // The data field is a JSON string; it is parsed into a VersionBean and handed
                    // to EventBus subscribers as a VersionEvent.
                    VersionBean bean = JsonUtils.fromJson(data, VersionBean.class, false);
                    EventBus.getDefault().post(new VersionEvent(bean));
                    break;
            }

            // Posted after every handled message while NetworkMonitor reports a connection.
            if (NetworkMonitor.getInstance().isConnected()) {
                EventBus.getDefault().post(new RefreshEvent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mqtt连接的监听器，包含消息接收，连接丢失
     * 分别进行回调处理。
     */
    public MqttCallbackExtended mqttListener = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            connected = true;
            // The first connect arrives here with reconnect false, and its subscription is done in
            // mqttCallback.onSuccess. Only automatic reconnects need to resubscribe here.
            if (reconnect) {
                DeviceLogger.getInstance().log("MqttBind", "mqtt重连成功");
                subscribeTopics();
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            connected = false;
            DeviceLogger.getInstance().log("MqttBind", "mqtt连接丢失");
            if (cause != null) {
                cause.printStackTrace();
            }
            scheduleReconnect(3);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // The payload bytes are decoded with the platform default charset, and the topic is
            // not consulted.
            String body = new String(message.getPayload());
            if (TextUtils.isEmpty(body)) {
                return;
            }
            DeviceLogger.getInstance().log("MqttBind", "" + body);
            handleMessage(body);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    /**
     * MQTT连接结果的回调
     */
    public IMqttActionListener mqttCallback = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken data) {
            connected = true;
            DeviceLogger.getInstance().log("MqttBind", "mqtt连接成功");
            subscribeTopics();
        }

        @Override
        public void onFailure(IMqttToken data, Throwable ex) {
            DeviceLogger.getInstance().log("MqttBind", "mqtt连接失败");
            connected = false;
            if (ex != null) {
                ex.printStackTrace();
            }
            scheduleReconnect(3);
        }
    };

    public class MqttBinder extends Binder {
        /**
         * Returns the running service instance, so a bound component can call its public methods
         * directly.
         */
        public MqttBindService getService() {
            return MqttBindService.this;
        }
    }
}
