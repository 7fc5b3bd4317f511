/*
 * Tests manual entry of several vital signs on one screen and their joint upload. setUp signs up a
 * fresh member and saves its token and user, which the screens and the server checks share. open
 * reaches the manual screen from the measure-action screen's entry, and enter fills one field
 * through its EditDialog. stored reads the member's signs back from the server as a map from sign
 * type to value. One test uploads every field plus a custom label; the other shows that an empty
 * form or a half blood pressure is rejected and nothing reaches the server.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;
import com.lannorex.android.hospitaloutside.view.dialog.EditDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Enter all signs at once (EditDialog per field, custom labels from path 53) and upload them (path 28). */
@RunWith(RobolectricTestRunner.class)
public class ActManualUploadTest {
    /**
     * Replaced in setUp for each test, so each test has a member with no stored signs.
     */
    private LoginInfo login;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
    }

    /**
     * Goes through the entry on the measure-action screen, so the manual screen gets the intent
     * that screen starts.
     */
    private ActManualUpload open() {
        ActMeasureAction actions = Robolectric.buildActivity(ActMeasureAction.class).setup().get();
        actions.findViewById(R.id.txv_body_sign_enter).performClick();
        ActManualUpload act = Robolectric.buildActivity(ActManualUpload.class, shadowOf(actions).getNextStartedActivity()).setup().get();
        // the pull-to-refresh animation runs on the looper clock before it asks for the labels
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return act;
    }

    /**
     * Idles before the click so work from a previous entry has finished. It finds the dialog by
     * its class-name tag, sets the value, confirms, and idles again so the value reaches the
     * screen.
     */
    private static void enter(ActManualUpload act, View field, String value) {
        shadowOf(Looper.getMainLooper()).idle();
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditDialog dialog = (EditDialog) act.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        dialog.edtText.setText(value);
        dialog.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keyed by sign type; a later entry of the same type overwrites an earlier one. An empty map
     * means nothing was uploaded.
     */
    private Map<String, String> stored() {
        Map<String, String> m = new HashMap<>();
        for (SickHisSigns s : HospitalApi.getSickSignsDetail(login.getUser().getId(), null, null, login.getAccess_token()).blockingFirst().getData().getVitalSignDtoList())
            m.put(s.getSignType(), s.getValue());
        return m;
    }

    @Test
    public void allEnteredSignsAreUploadedTogether() throws Exception {
        // Creates a custom label for the member first, so the label list shows exactly one row.
        HospitalApi.submitSigns(login.getUser().getId(), "体重", login.getAccess_token()).blockingFirst();
        ActManualUpload act = open();
        idleUntil(() -> act.labelAdapter.getItemCount() == 1);
        enter(act, act.findViewById(R.id.txv_body_temp_enter), "36.8");
        assertEquals("36.8", act.txvBodyTemp.getText().toString());
        enter(act, act.findViewById(R.id.txv_heart_rate_enter), "70");
        // High and low are entered separately; they are uploaded together as 125/85 under sbp.
        enter(act, act.findViewById(R.id.view_blood_pressure_high), "125");
        enter(act, act.findViewById(R.id.view_blood_pressure_low), "85");
        enter(act, act.findViewById(R.id.txv_blood_oxygen_enter), "97");
        // Lays out the label list so its first child exists and can be clicked.
        act.recyclerView.measure(1080, 1920);
        act.recyclerView.layout(0, 0, 1080, 1920);
        // The value for the custom label is stored under the label's own name.
        enter(act, act.recyclerView.getChildAt(0).findViewById(R.id.txvLabelName), "66");

        act.findViewById(R.id.button).performClick();
        idleUntil(act::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> m = stored();
        assertEquals("36.8", m.get("temp"));
        assertEquals("70", m.get("heartRate"));
        assertEquals("125/85", m.get("sbp"));
        assertEquals("97", m.get("bloodOxygen"));
        assertEquals("66", m.get("体重"));
    }

    @Test
    public void halfABloodPressureOrAnEmptyFormIsNotSent() throws Exception {
        ActManualUpload act = open();
        // The first click on the empty form shows one toast. After only the high value is entered,
        // the second click shows another, making two. Neither click finishes the screen or stores
        // anything.
        act.findViewById(R.id.button).performClick();
        enter(act, act.findViewById(R.id.view_blood_pressure_high), "125");
        act.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(!act.isFinishing());
        assertTrue(stored().isEmpty());
    }
}
