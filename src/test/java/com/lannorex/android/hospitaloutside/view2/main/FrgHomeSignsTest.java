/*
 * Checks that a signs upload reaches the home tab live. The test signs in, creates a child member
 * through the API, hosts the IM, signs, temperature and MQTT services, and opens MainActivity,
 * whose home list shows the adult row and the child row. The adult's device reading is uploaded
 * repeatedly until the pushed heart rate shows, since the socket subscribes asynchronously; the
 * row then shows the figures and an alarm text. Tapping the adult row opens ActSickDetail, which
 * shows the next pushed reading, and tapping the child row opens ActChildDetail with the child's
 * extras.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.click;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.login;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.row;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.text;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.basis.device.TempBindService;
import com.lannorex.android.hospitaloutside.basis.mqtt.MqttBindService;
import com.lannorex.android.hospitaloutside.basis.signs.SignsBindService;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view2.sick.ActChildDetail;
import com.lannorex.android.hospitaloutside.view2.sick.ActSickDetail;


import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.api.HospitalApi;

/** Members' live signs on the home tab (path 3 + signs socket push after a path 28 upload), opening a member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FrgHomeSignsTest {
    /**
     * Kept as the controller so tearDown can pause, stop and destroy it; stays null if the test
     * fails before building it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // lets ButterKnife's click debounce (static) re-enable itself before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) main.pause().stop().destroy();
    }

    @Test
    public void uploadedSignReachesTheRowAndRowsOpenDetails() throws Exception {
        LoginInfo login = login();
        String token = login.getAccess_token(), self = login.getUser().getId();
        String child = "{\"username\":\"小宝\",\"isChild\":true,\"sex\":\"2\",\"birthday\":\"2022-01-01\",\"relation\":\"子女\"}";
        // createMember returns the new member's id, later expected as the child detail's sickId.
        String childId = HospitalApi.createMember(child, token).blockingFirst().getData();
        // Called before MainActivity is built, so these services are hosted when setup runs.
        ServerSupport.hostServices(IMBindService.class, SignsBindService.class, TempBindService.class,
                MqttBindService.class, MqttService.class);

        main = Robolectric.buildActivity(MainActivity.class).setup();
        FrgHome home = null;
        for (Object f : main.get().getSupportFragmentManager().getFragments()) if (f instanceof FrgHome) home = (FrgHome) f;
        FrgHome frg = home;
        View adult = row(frg.recyclerView, 0);
        // Two rows: the signed-in adult first, then the child just created.
        assertEquals(2, frg.recyclerView.getAdapter().getItemCount());
        assertEquals(login.getUser().getUsername(), text(adult, R.id.txv_name));
        // No reading has arrived yet, so the heart rate shows the placeholder.
        assertEquals("--", text(adult, R.id.txv_heart_rate));

        // the socket subscribes asynchronously: upload until the pushed reading shows
        String reading = "{\"sickId\":\"" + self + "\",\"dataType\":\"device\",\"content\":{\"heartRate\":150,\"breathRate\":18,\"bodyMotion\":7}}";
        // Up to 10 uploads, each followed by up to 20 waitFor calls whose condition is already
        // true, stopping early once 150 shows; a reading pushed before the socket subscribed is
        // thus sent again.
        for (int i = 0; i < 10 && !"150".equals(text(adult, R.id.txv_heart_rate)); i++) {
            assertEquals(200, HospitalApi.uploadCollectedSigns(reading, token).blockingFirst().getCode());
            for (int k = 0; k < 20 && !"150".equals(text(adult, R.id.txv_heart_rate)); k++) waitFor(() -> true);
        }
        assertEquals("150", text(adult, R.id.txv_heart_rate));
        assertEquals("18", text(adult, R.id.txv_breath_rate));
        // The alarm view is waited for before its text is read, and that text must name the 150
        // reading.
        waitFor(() -> adult.findViewById(R.id.txv_alarm).getVisibility() == View.VISIBLE);
        assertEquals("心率偏高：150次/分", text(adult, R.id.txv_alarm));

        Intent detail = click(main.get(), adult.findViewById(R.id.item_adult));
        assertEquals(ActSickDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(self, detail.getStringExtra("sickId"));
        assertEquals("org1", detail.getStringExtra("orgId"));
        // Reading with default false makes this check fail if the isSelf extra is missing.
        assertTrue(detail.getBooleanExtra("isSelf", false));
        // the opened detail shows the next pushed reading, body motion too
        ActSickDetail act = Robolectric.buildActivity(ActSickDetail.class, detail).setup().get();
        assertEquals(200, HospitalApi.uploadCollectedSigns(reading, token).blockingFirst().getCode());
        // Waits for 7, the reading's bodyMotion, to appear in txvBloodOxygen.
        waitFor(() -> "7".equals(act.txvBloodOxygen.getText().toString()));
        assertEquals("150", act.txvHeartRate.getText().toString());

        View kid = row(frg.recyclerView, 1);
        assertEquals("小宝", text(kid, R.id.txv_name));
        assertEquals("女", text(kid, R.id.txv_sex));
        // The child row is opened from card_view, not item_adult as for the adult.
        Intent childDetail = click(main.get(), kid.findViewById(R.id.card_view));
        assertEquals(ActChildDetail.class.getName(), childDetail.getComponent().getClassName());
        assertEquals(childId, childDetail.getStringExtra("sickId"));
        assertEquals("小宝", childDetail.getStringExtra("sickName"));
        // Default true makes this check fail if the isSelf extra is missing.
        assertFalse(childDetail.getBooleanExtra("isSelf", true));
        assertEquals("女", childDetail.getStringExtra("sex"));
    }
}
