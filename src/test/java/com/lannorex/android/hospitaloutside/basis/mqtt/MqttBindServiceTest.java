/*
 * Drives MqttBindService against the broker that ServerSupport.useServer configures, then checks
 * which pushed payloads become notifications and refresh events. Paho's MqttService is hosted
 * first so the bind service can bind to it; the test then creates MqttBindService, gives its
 * binder straight to MqttServiceConnection and waits for its connected flag. A separate MqttClient
 * publishes on the topic built from the service's deviceId. Results are read from the shadow
 * NotificationManager and from RefreshEvents collected by the EventBus subscriber.
 */
package com.lannorex.android.hospitaloutside.basis.mqtt;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lannorex.android.hospitaloutside.ServerSupport;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.hospital.outside.core.basis.mqtt.MqttServiceConnection;
import app.hospital.outside.core.event.RefreshEvent;
import ext.health.lib.core.base.config.MqttConfig;

/** A system message pushed over MQTT becomes an Android notification and asks for a refresh; payloads without text show nothing. */
@RunWith(RobolectricTestRunner.class)
public class MqttBindServiceTest {
    /**
     * A copy-on-write list because events may be added on a delivery thread while the test thread
     * polls its size.
     */
    private final List<RefreshEvent> refreshes = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        refreshes.add(event);
    }

    @Test
    public void pushedMessagesBecomeNotifications() throws Exception {
        // Must run first: it sets MqttConfig.serverUrl and destroys services hosted by earlier
        // tests.
        ServerSupport.useServer();
        // Hosted before MqttBindService is created, since that service binds MqttService.
        ServerSupport.hostServices(MqttService.class);
        EventBus.getDefault().register(this);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MqttBindService.class);
        ServiceController<MqttBindService> ctl = Robolectric.buildService(MqttBindService.class, intent).create();
        MqttBindService service = ctl.get();
        // Calls the connection directly with the service's binder instead of going through
        // bindService.
        new MqttServiceConnection().onServiceConnected(null, service.onBind(intent));
        // connected is set by the connection on another thread, hence the polling.
        idleUntil(() -> service.connected);

        // A client id made unique with nanoTime, because an MQTT broker drops an existing session
        // when a second client connects with the same id.
        MqttClient broker = new MqttClient(MqttConfig.serverUrl, "test" + System.nanoTime(), new MemoryPersistence());
        broker.connect();
        // The per-device topic, built from the deviceId the service reports.
        String topic = "MqttSickAppTopic_" + service.deviceId;
        // retained, so it reaches the service however soon after connecting it subscribes
        broker.publish(topic, "{\"module\":\"system_message\",\"desc\":\"系统通知\",\"data\":\"预约已确认\"}".getBytes(StandardCharsets.UTF_8), 2, true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(nm).size() == 1);
        // Under MQTT, an empty retained payload clears the retained message, so it is not
        // delivered again to later subscribers.
        broker.publish(topic, new byte[0], 2, true);

        // Not retained, since the service is already subscribed by now.
        broker.publish(topic, "{\"module\":\"system_message\",\"data\":\"无标题\"}".getBytes(StandardCharsets.UTF_8), 2, false);
        broker.publish(topic, "{\"module\":\"app_upgrade\",\"data\":\"{}\"}".getBytes(StandardCharsets.UTF_8), 2, false);
        broker.publish(topic, "{\"module\":\"health_mass_message\",\"desc\":\"健康提醒\",\"data\":\"按时服药\"}".getBytes(StandardCharsets.UTF_8), 2, false);
        // Two notifications: the first system message and the health message; the untitled system
        // message and the upgrade add none.
        idleUntil(() -> shadowOf(nm).size() == 2);
        // the system message, the upgrade and the health message; not the two that failed to parse
        idleUntil(() -> refreshes.size() == 3);
        // Teardown comes before the assertions, so a failing assertion below still leaves no
        // subscriber, broker client or service running into later tests.
        EventBus.getDefault().unregister(this);
        broker.disconnect();
        ctl.destroy();

        // Index 0 is read as the first system message and index 1 as the health message, following
        // the order they were posted.
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals("系统通知", all.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("预约已确认", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("健康提醒", all.get(1).extras.getString(Notification.EXTRA_TITLE));
    }
}
