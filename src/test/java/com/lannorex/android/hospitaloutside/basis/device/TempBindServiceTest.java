/*
 * Binds TempBindService the way the app does and checks the temperature readings and SDK-release
 * signals it posts on EventBus. setUp registers the test on EventBus, so onTemp collects each
 * reading and onAutoTemp notes the release. bind() creates the service, gives its binder to the
 * shadow application and binds through TempServiceConnection, whose callback records any
 * permissions asked for. The tests set the linktop.mac and linktop.temp system properties before
 * binding, and what the service finds depends on them; tearDown unregisters, destroys the last
 * bound service and clears both properties.
 */
package com.lannorex.android.hospitaloutside.basis.device;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.device.temp.TempServiceConnection;
import app.hospital.lib.core.event.SickBodyTempEvent;
import core.clinic.base.common.event.AutoTempEvent;
import core.clinic.base.common.event.MeasureStateEvent;

/** The background thermometer posts each reading and yields the SDK to a foreground measurement. */
@RunWith(RobolectricTestRunner.class)
public class TempBindServiceTest {
    /**
     * Readings in arrival order; the first test checks index 0 for the first reading and index 1
     * for the one after the measurement.
     */
    private final List<Double> temps = new ArrayList<>();
    /**
     * Permissions passed to onScanResult, compared later as an ordered list.
     */
    private final List<String> asked = new ArrayList<>();
    private boolean released;
    /**
     * Held so tearDown can destroy whichever service was bound last.
     */
    private ServiceController<TempBindService> service;

    @Subscribe
    public void onTemp(SickBodyTempEvent e) {
        temps.add(e.getBodyTemp());
    }

    @Subscribe
    public void onAutoTemp(AutoTempEvent e) {
        released = true;
    }

    @Before
    public void setUp() {
        // Registered before any bind so a reading posted right after connecting is not lost.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The second test destroys its first service itself and binds again, so this destroys the
        // second one.
        if (service != null) service.destroy();
        // System properties are process-wide and would leak into later tests if left set.
        System.clearProperty("linktop.mac");
        System.clearProperty("linktop.temp");
    }

    /** What MainActivity does once logged in: bind the service through TempServiceConnection. */
    private void bind() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TempBindService.class);
        service = Robolectric.buildService(TempBindService.class, intent).create();
        // Without this mapping Robolectric's bindService has no binder to hand to the connection,
        // and the service would never be reached.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, TempBindService.class), service.get().onBind(intent));
        app.bindService(intent, new TempServiceConnection(new TempBindService.TempCallback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onScanResult(String[] perms) {
                asked.addAll(Arrays.asList(perms));
            }
        }), Context.BIND_AUTO_CREATE);
        // Advances the main-looper clock one second so delayed work from connecting runs; the
        // permission test asserts on asked straight after bind, so the request must happen within
        // that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void readingsArePostedAndTheSdkIsReleasedDuringAForegroundMeasurement() throws Exception {
        System.setProperty("linktop.mac", "AA:BB:CC:00:00:09");
        System.setProperty("linktop.temp", "36.9,80");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION);
        bind();
        // The reading arrives from another thread, so this polls instead of asserting at once.
        idleUntil(() -> !temps.isEmpty());
        assertEquals(List.of(36.9), temps);

        // The assertion follows the post with no looper idling, so the release event and the
        // scanner stop must happen during the post itself.
        EventBus.getDefault().post(new MeasureStateEvent(0));
        assertTrue(released && service.get().getScanner().isStopped());
        // Set before resuming, so 37.2 can only come from the scan restarted by
        // MeasureStateEvent(1).
        System.setProperty("linktop.temp", "37.2,79");
        EventBus.getDefault().post(new MeasureStateEvent(1));
        idleUntil(() -> temps.size() == 2);
        // A delta of 0 makes this an exact comparison.
        assertEquals(37.2, temps.get(1), 0);
    }

    @Test
    public void withoutPermissionsItAsksAndWithoutADeviceNothingStarts() throws Exception {
        System.setProperty("linktop.mac", "AA:BB:CC:00:00:09");
        System.setProperty("linktop.temp", "36.9,80");
        bind();
        // With no permissions granted, the callback asks for both, in this order, and no reading
        // is posted.
        assertEquals(List.of(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION), asked);
        assertTrue(temps.isEmpty());

        // Destroyed before rebinding so the first service doesn't go on scanning alongside the
        // second.
        service.destroy();
        asked.clear();
        System.clearProperty("linktop.mac");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION);
        bind();
        // With permissions granted but linktop.mac cleared, the scanner has no device address,
        // asks for nothing and posts nothing.
        assertEquals(null, service.get().getScanner().getDeviceAddress());
        assertTrue(asked.isEmpty() && temps.isEmpty());
    }
}
