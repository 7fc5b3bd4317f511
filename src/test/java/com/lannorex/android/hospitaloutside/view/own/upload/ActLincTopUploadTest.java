/*
 * Covers blood pressure and breath rate measured on the Linktop screen and uploaded to the server.
 * The first test walks from data upload through the measure-type list and device list; the others
 * open the measuring screen directly through openMonitor. System properties give the device
 * address and readings the screen receives, and the uploaded value is read back with
 * getSickSignsDetail. The thermometer service is started before the measuring screen in every
 * test. tearDown destroys it, clears the properties and resets RxJavaPlugins, because all three
 * outlive a single test.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.basis.device.TempBindService;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgBpMeasure;
import com.lannorex.android.hospitaloutside.view.own.upload.measure.FrgEgcMeasure;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Data upload → measure type (path 26) → device (path 27) → Linktop measuring screen → path 28. */
@RunWith(RobolectricTestRunner.class)
public class ActLincTopUploadTest {
    /**
     * Held so tearDown can destroy it; it stays null if a test never starts it.
     */
    private ServiceController<TempBindService> thermometer;

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    @After
    public void tearDown() {
        // System properties are process-wide and RxJavaPlugins is global, so they are cleared
        // here. Otherwise one test's readings or virtual clock would reach the next test.
        if (thermometer != null) thermometer.destroy();
        System.clearProperty("linktop.mac");
        System.clearProperty("linktop.bp");
        System.clearProperty("linktop.ecg");
        RxJavaPlugins.reset();
    }

    /**
     * Measures and lays out the list at 1080×1920 so view holders exist for the position. It then
     * clicks the row's viewItem, idles, and returns the intent the activity started, or null if
     * nothing was started.
     */
    static Intent clickRow(Activity act, RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.viewItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void bloodPressureFromTheListedMonitorIsUploaded() throws Exception {
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        ActDataUpload upload = Robolectric.buildActivity(ActDataUpload.class).setup().get();
        upload.findViewById(R.id.uploadDevice).performClick();

        ActMeasureAction actions = Robolectric.buildActivity(ActMeasureAction.class, shadowOf(upload).getNextStartedActivity()).setup().get();
        // Six measure types are listed; position 2 carries dictCode 03, which this test follows as
        // blood pressure.
        idleUntil(() -> actions.actionAdapter.getItemCount() == 6);
        Intent toDevices = clickRow(actions, actions.recyclerView, 2);
        assertEquals("03", toDevices.getStringExtra("dictCode"));

        ActMeasureDevice devices = Robolectric.buildActivity(ActMeasureDevice.class, toDevices).setup().get();
        idleUntil(() -> devices.adapter.getItemCount() > 0);
        // Exactly one device is listed for this type; its row leads to the Linktop screen.
        assertEquals(1, devices.adapter.getItemCount());
        Intent toMeasure = clickRow(devices, devices.recyclerView, 0);
        assertEquals(ActLincTopUpload.class.getName(), toMeasure.getComponent().getClassName());

        // the screen connects only once the background thermometer has let the SDK go
        System.setProperty("linktop.mac", toMeasure.getStringExtra("deviceMac"));
        // The first two numbers set here come back from the server as 133/88 in the final
        // assertion.
        System.setProperty("linktop.bp", "133,88,70");
        // Bluetooth and location permissions are granted before the service and screen are
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION);
        thermometer = Robolectric.buildService(TempBindService.class).create();
        ActLincTopUpload act = Robolectric.buildActivity(ActLincTopUpload.class, toMeasure).setup().get();
        assertEquals("血压-", act.txvTitle.getText().toString());
        // Waits until the start button shows it is ready. Uploading before measuring only raises a
        // toast, checked right after the click, and does not finish the screen.
        idleUntil(() -> "开始测量".contentEquals(act.btnStartMeasure.getText()));
        act.findViewById(R.id.btn_uploadLoad).performClick();
        assertEquals("未测量血压数据", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        act.btnStartMeasure.performClick();
        // After measuring, the blood-pressure fragment shows exactly one result row, which the
        // upload then sends.
        idleUntil(() -> ((FrgBpMeasure) act.getVisibleFragment()).adapter.getItemCount() == 1);
        act.findViewById(R.id.btn_uploadLoad).performClick();
        idleUntil(act::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        SickHisSigns bp = HospitalApi.getSickSignsDetail(login.getUser().getId(), null, null, login.getAccess_token()).blockingFirst().getData().getVitalSignDtoList().get(0);
        assertEquals("133/88", bp.getValue());
    }

    /**
     * Builds the measuring screen directly with fixed extras, skipping the list screens. The same
     * address goes into the property and the intent extra. The thermometer service starts first,
     * and the controller is returned so callers can recreate the activity.
     */
    private ActivityController<ActLincTopUpload> openMonitor(LoginInfo login, String dictName, String dictCode) {
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
        System.setProperty("linktop.mac", "AA:BB:CC:00:00:01");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION);
        thermometer = Robolectric.buildService(TempBindService.class).create();
        Intent intent = new Intent(app, ActLincTopUpload.class).putExtra("dictName", dictName).putExtra("dictCode", dictCode)
                .putExtra("deviceMac", "AA:BB:CC:00:00:01").putExtra("sickId", login.getUser().getId())
                .putExtra("username", "张三").putExtra("deviceSort", "1").putExtra("deviceId", "cat1");
        return Robolectric.buildActivity(ActLincTopUpload.class, intent).setup();
    }

    @Test
    public void measuringScreenSurvivesRecreation() throws Exception {
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        ActivityController<ActLincTopUpload> ctl = openMonitor(login, "血压", "03");
        // After recreation, exactly one fragment is attached and it is the blood-pressure one, so
        // restoring must not add a second copy.
        ctl.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ctl.get().getSupportFragmentManager().getFragments().size());
        assertTrue(ctl.get().getVisibleFragment() instanceof FrgBpMeasure);
    }

    @Test
    public void breathRateFromTheMonitorIsUploaded() throws Exception {
        // The TestScheduler replaces the computation scheduler, so the measuring countdown
        // advances only when the test moves it; tearDown resets the handler.
        TestScheduler countdown = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> countdown);
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        // The reading set here leads to the breath rate 18 that is shown and then uploaded below.
        System.setProperty("linktop.ecg", "4194304:18");
        ActLincTopUpload act = openMonitor(login, "呼吸率", "05").get();
        idleUntil(() -> "开始测量".contentEquals(act.btnStartMeasure.getText()));
        act.btnStartMeasure.performClick();
        FrgEgcMeasure egc = (FrgEgcMeasure) act.getVisibleFragment();
        idleUntil(() -> egc.txvBreathRate.getText().toString().contains("18"));
        // Moves the virtual clock 30 s per poll until the fragment has recorded a measure time,
        // after which upload is clicked.
        idleUntil(() -> {
            countdown.advanceTimeBy(30, TimeUnit.SECONDS);
            return !TextUtils.isEmpty(egc.measureTime);
        });
        act.findViewById(R.id.btn_uploadLoad).performClick();
        idleUntil(act::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        SickHisSigns breath = HospitalApi.getSickSignsDetail(login.getUser().getId(), null, null, login.getAccess_token()).blockingFirst().getData().getVitalSignDtoList().get(0);
        // The uploaded sign is stored under type breathRate with the value 18.
        assertEquals("breathRate", breath.getSignType());
        assertEquals("18", breath.getValue());
    }
}
