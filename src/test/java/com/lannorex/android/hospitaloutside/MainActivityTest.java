/*
 * Robolectric tests of MainActivity against the test server. open saves a token, with an empty one
 * meaning logged out, then builds the activity through setup; tearDown destroys it and clears the
 * two system properties one test sets. frg finds a fragment by class, pages counts a banner's
 * pages and click returns the activity a click started. Tests that need login or push first host
 * the bound services through ServerSupport.hostServices, so the activity can bind to them.
 */
package com.lannorex.android.hospitaloutside;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.hospitaloutside.basis.device.TempBindService;
import com.lannorex.android.hospitaloutside.basis.mqtt.MqttBindService;
import com.lannorex.android.hospitaloutside.basis.signs.SignsBindService;
import com.lannorex.android.hospitaloutside.basis.update.ApkUpdateDialog;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.view2.main.FrgHK;
import com.lannorex.android.hospitaloutside.view2.main.FrgHome;
import com.lannorex.android.hospitaloutside.view2.main.FrgOwn;
import com.lannorex.android.hospitaloutside.view2.main.child.FrgHKChild;
import com.lannorex.android.hospitaloutside.view2.system.ActSetting;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;

import java.nio.charset.StandardCharsets;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ext.health.lib.core.base.config.MqttConfig;

/**
 * Browsing logged out, logout on an expired session, the update prompt on showing the tabs and
 * on a pushed version, the thermometer starting once Bluetooth and location are allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tearDown destroys whatever activity open built; null if the test never opened one.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        // Both properties are JVM-wide, so they are cleared to keep them out of other tests.
        System.clearProperty("linktop.mac");
        System.clearProperty("linktop.temp");
    }

    private MainActivity open(String token) {
        // Saved before the activity is built, so its creation already sees this login state.
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), token);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static <T extends Fragment> T frg(FragmentManager fm, Class<T> c) {
        // Returns the first match in fragment order; throws AssertionError with the class name if
        // none.
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c.getSimpleName());
    }

    private static int pages(View banner) {
        // Expects the banner's first child to be a ViewPager2; a null adapter counts as 0 pages.
        RecyclerView.Adapter<?> a = ((ViewPager2) ((ViewGroup) banner).getChildAt(0)).getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    private static String click(MainActivity main, View root, int id) {
        root.findViewById(id).performClick();
        // Runs the main-looper work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(main).getNextStartedActivity();
        // Null when the click started no activity.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void tabsLoadWithoutLoginAndPersonalEntriesAskForIt() throws Exception {
        MainActivity main = open("");
        FragmentManager fm = main.getSupportFragmentManager();
        // No IM service is bound while logged out.
        assertNull(main.imServiceConnection);
        View home = frg(fm, FrgHome.class).requireView();
        // two banners and two notices, each list padded by the banner with a copy at either end
        idleUntil(() -> pages(home.findViewById(R.id.banner_img)) == 4 && pages(home.findViewById(R.id.banner_notice)) == 4);
        assertEquals(ActLoginFirst.class.getName(), click(main, home, R.id.health_file));

        main.tabLayout.getTabAt(1).select();
        TabLayout modules = frg(fm, FrgHK.class).requireView().findViewById(R.id.tabLayout);
        // The module tabs come from the server, so the test waits for all four.
        idleUntil(() -> modules.getTabCount() == 4);
        assertEquals("营养膳食", ((TextView) modules.getTabAt(2).getCustomView().findViewById(R.id.tab_txt)).getText().toString());
        // Looks up the list fragment among FrgHK's child fragments, not the activity's.
        FrgHKChild all = frg(frg(fm, FrgHK.class).getChildFragmentManager(), FrgHKChild.class);
        idleUntil(() -> all.adapter.getItemCount() > 0);

        main.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View own = frg(fm, FrgOwn.class).requireView();
        // Without login the name field shows a placeholder.
        assertEquals("请登录", ((TextView) own.findViewById(R.id.txv_name)).getText().toString());
        assertEquals(ActLoginFirst.class.getName(), click(main, own, R.id.ll_family_manager));
        // Settings opens without login, unlike family management.
        assertEquals(ActSetting.class.getName(), click(main, own, R.id.ll_system_setting));
    }

    @Test
    public void expiredSessionSendsToLogin() throws Exception {
        ServerSupport.hostServices(IMBindService.class, SignsBindService.class, TempBindService.class,
                MqttBindService.class, MqttService.class);
        // newPhone makes the invalid token unique for each run.
        MainActivity main = open("expired-" + ServerSupport.newPhone());
        // The activity finishes itself once the server refuses the token.
        idleUntil(main::isFinishing);
        assertEquals(ActLoginFirst.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Login state and stored user are both cleared.
        assertTrue(DeviceIdProvider.isNotLogin(main));
        assertNull(DeviceIdProvider.getUserInfo(main));
    }

    @Test
    public void newerServerVersionPromptsUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With an installed versionCode of 0, any version from the server counts as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = open("");
        String tag = ApkUpdateDialog.class.getName();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ApkUpdateDialog dialog = (ApkUpdateDialog) main.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog's view exists only after it is shown, so its text is read after that.
        idleUntil(() -> dialog.getView() != null);
        assertEquals("发现新版本 V1.0.0", ((TextView) dialog.requireView().findViewById(R.id.txv_confirm_title)).getText().toString());
        assertEquals("首个版本", ((TextView) dialog.requireView().findViewById(R.id.txv_confirm_msg)).getText().toString());
    }

    @Test
    public void loggedInAllowingBluetoothStartsTheThermometerAndAPushedVersionPromptsUpdate() throws Exception {
        // Set before open so the activity and its services can read them; tearDown clears them.
        System.setProperty("linktop.mac", "AA:BB:CC:00:00:36");
        System.setProperty("linktop.temp", "36.6,90");
        ServerSupport.hostServices(IMBindService.class, SignsBindService.class, TempBindService.class,
                MqttBindService.class, MqttService.class);
        MainActivity main = open(ServerSupport.signUp(ServerSupport.newPhone(), "pw36").getAccess_token());
        shadowOf(Looper.getMainLooper()).idle();
        String[] perms = {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION};
        // The activity must have requested permissions with code 36, and the same code is passed
        // back below.
        assertEquals(36, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Robolectric does not answer permission requests, so the test grants them and calls the
        // result method itself.
        main.onRequestPermissionsResult(36, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Waits until the scanner in the bound temperature service reports tempState 1.
        idleUntil(() -> main.tempServiceConnection.getService().getScanner().tempState == 1);

        // app_upgrade, retained so that it reaches the push service whenever it subscribes
        MqttClient broker = new MqttClient(MqttConfig.serverUrl, "test" + System.nanoTime(), new MemoryPersistence());
        broker.connect();
        // The topic carries this device's id.
        String topic = "MqttSickAppTopic_" + DeviceIdProvider.getDevice(main).getId();
        // data is itself a JSON string nested in the outer JSON, with versionCode 2.
        String push = "{\"module\":\"app_upgrade\",\"data\":\"{\\\"versionCode\\\":2,\\\"versionName\\\":\\\"2.0.0\\\",\\\"appNote\\\":\\\"推送的版本\\\",\\\"isForce\\\":0}\"}";
        // QoS 2 with the retained flag.
        broker.publish(topic, push.getBytes(StandardCharsets.UTF_8), 2, true);
        String tag = ApkUpdateDialog.class.getName();
        try {
            // Waits until the dialog exists and has its view.
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        } finally {
            // In MQTT, an empty retained message deletes the retained one; being in finally, it
            // runs even if the wait fails, so the push does not reach later runs.
            broker.publish(topic, new byte[0], 2, true);
            broker.disconnect();
        }
        View dialog = main.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        assertEquals("发现新版本 V2.0.0", ((TextView) dialog.findViewById(R.id.txv_confirm_title)).getText().toString());
        assertEquals("推送的版本", ((TextView) dialog.findViewById(R.id.txv_confirm_msg)).getText().toString());
    }
}
