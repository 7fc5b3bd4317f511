/*
 * Exercises the Linktop monitor flow with a bound LinctopBindService. The system properties
 * linktop.mac, linktop.name and linktop.bp are set before the service is created; the hub then
 * lists that device, a tap opens ActLinctop, measuring fills the BP page, and upload stores the
 * reading, which is read back through HospitalApi. A second test runs ActLinctop with no service
 * and checks that measuring and upload are both refused. tearDown destroys the service and clears
 * the properties so they do not carry over into other tests.
 */
package com.lannorex.android.hospitaloutside.view2.linctop;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;
import com.lannorex.android.hospitaloutside.view2.linctop.ble.LinctopBindService;
import com.lannorex.android.hospitaloutside.view2.sick.ActAddSigns;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.BtSignsAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;
import app.ui.linctop.LinctopTab;

/** The hub lists the Linktop monitor; a tap opens the measuring screen, whose reading is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ActLinctopTest {
    /**
     * One value shared by the property, the listed row and the deviceMac extra of the started
     * intent, so all three checks agree.
     */
    private static final String MAC = "AA:BB:CC:00:00:01";
    /**
     * Held so tearDown can destroy the service; it stays null in the test that never creates one.
     */
    private ServiceController<LinctopBindService> service;

    @Before
    public void setUp() {
        ServerSupport.useServer();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        System.clearProperty("linktop.mac");
        System.clearProperty("linktop.name");
        System.clearProperty("linktop.bp");
    }

    private void click(int id, ActLinctop act) {
        act.findViewById(id).performClick();
        // Idling after each click runs the work the click posts to the main looper, so toasts and
        // state are current when the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listedMonitorMeasuresBloodPressureAndUploadsIt() throws Exception {
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        String sickId = login.getUser().getId();
        Application app = RuntimeEnvironment.getApplication();
        // Saves the new account's access token before any screen is built, and the same token is
        // used later to read the stored signs.
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        // Set before the service is created below, so the values are in place from its start.
        System.setProperty("linktop.mac", MAC);
        System.setProperty("linktop.name", "HC02-0001");
        System.setProperty("linktop.bp", "121,79,66");
        // Grants Bluetooth and fine location on the shadow application before any screen can ask
        // for them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent bind = new Intent(app, LinctopBindService.class);
        service = Robolectric.buildService(LinctopBindService.class, bind).create();
        // Registers the created service's binder with the shadow application, so a bindService
        // call for this intent connects to this same instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, LinctopBindService.class), service.get().onBind(bind));

        Intent hub = new Intent(app, ActAddSigns.class).putExtra("sickId", sickId).putExtra("sickName", "张三");
        ActAddSigns signs = Robolectric.buildActivity(ActAddSigns.class, hub).setup().get();
        idleUntil(() -> signs.btSignsAdapter.getItemCount() == 1);
        // Measured and laid out by hand so the RecyclerView creates the row's view holder, which
        // findViewHolderForAdapterPosition needs.
        signs.recyclerViewBt.measure(1080, 1920);
        signs.recyclerViewBt.layout(0, 0, 1080, 1920);
        BtSignsAdapter.ViewHolder row = (BtSignsAdapter.ViewHolder) signs.recyclerViewBt.findViewHolderForAdapterPosition(0);
        assertEquals(MAC, row.txvDeviceMac.getText().toString());
        assertEquals("设备名：HC02-0001", row.txvDeviceName.getText().toString());
        row.itemView.findViewById(R.id.cardView).performClick();
        Intent next = shadowOf(signs).getNextStartedActivity();
        assertEquals(ActLinctop.class.getName(), next.getComponent().getClassName());
        assertEquals(MAC, next.getStringExtra("deviceMac"));

        ActLinctop act = Robolectric.buildActivity(ActLinctop.class, next).setup().get();
        // The title joins the device name and the sickName extra from the hub with a dash.
        assertEquals("HC02-0001-张三", act.txvTitle.getText().toString());
        // Page 1 is selected only after all 4 pages exist, then the looper idles so the switch
        // settles before the buttons are clicked.
        idleUntil(() -> act.pagerAdapter.getCount() == 4);
        act.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btn_startMeasure, act);
        // Measuring is asynchronous; a non-null description on the BP page marks that the reading
        // has arrived.
        idleUntil(() -> act.page(LinctopTab.BP).getDescription() != null);
        click(R.id.btn_uploadLoad, act);
        // The activity finishes once the upload succeeds, so waiting on isFinishing also waits for
        // the server round trip.
        idleUntil(act::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // The first stored sign must be of type sbp with value 121/79, the first two figures of
        // the linktop.bp property joined by a slash; the third figure is not part of it.
        SickHisSigns bp = HospitalApi.getSickSignsDetail(sickId, null, null, login.getAccess_token()).blockingFirst().getData().getVitalSignDtoList().get(0);
        assertEquals("sbp", bp.getSignType());
        assertEquals("121/79", bp.getValue());
    }

    @Test
    public void withoutAConnectedMonitorNothingIsMeasuredOrSent() throws Exception {
        // No service is created and no properties are set here, so the screen has no monitor to
        // connect to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActLinctop.class).putExtra("deviceMac", MAC);
        ActLinctop act = Robolectric.buildActivity(ActLinctop.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.btn_startMeasure, act);
        assertEquals("设备未连接，请稍后...", ShadowToast.getTextOfLatestToast());
        // Upload without a reading is refused with a toast, and the last line checks the activity
        // stays open.
        click(R.id.btn_uploadLoad, act);
        assertEquals("未测量体温数据", ShadowToast.getTextOfLatestToast());
        assertTrue(!act.isFinishing());
    }
}
