/*
 * Books an appointment through ActApptClinic the way a user would, using a freshly signed-up
 * patient and the test server. Confirm is pressed three times with something missing, and each
 * press expects its own toast. A time picked one year ahead plus two gallery images then let the
 * booking go through. Finally the server's appointment list and detail are read with the same
 * token to check what was stored. click() and pickTime() follow every click with enough
 * main-looper time for the screen's click throttle.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.logIn;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptRecord;
import com.lannorex.android.hospitaloutside.view.wheel.YMDHMTimerDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Book a clinic appointment (description and a future time required, images), read back from the server. */
@RunWith(RobolectricTestRunner.class)
public class ActApptClinicTest {

    private static void click(View v) {
        v.performClick();
        // the screen takes one click per 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Opens the time picker, turns the year wheel by the given steps and confirms. */
    private static void pickTime(ActApptClinic act, int years) {
        click(act.txvResDatetime);
        YMDHMTimerDialog dialog = (YMDHMTimerDialog) act.getSupportFragmentManager().findFragmentByTag(YMDHMTimerDialog.class.getName());
        // Each year row on the wheel is taken as 36 dp tall and converted to pixels with the
        // screen density. At density 2, for example, one step is 72 px.
        float step = 36 * act.getResources().getDisplayMetrics().density;
        // A press at y=500 and a release that many steps higher drag the wheel up by that many
        // rows. With years 0 the release lands on the press point, so the year stays as it was.
        dialog.wheelYear.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        dialog.wheelYear.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 - years * step, 0));
        click(dialog.tvFinish);
    }

    @Test
    public void booksOnlyWithADescriptionAndAFutureTime() throws Exception {
        LoginInfo login = logIn();
        String sickId = login.getUser().getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActApptClinic.class)
                .putExtra("orgId", "org1").putExtra("sickId", sickId);
        ActApptClinic act = Robolectric.buildActivity(ActApptClinic.class, intent).setup().get();
        // The patient's name loads asynchronously, so the checks wait for it before pressing
        // confirm.
        waitFor(() -> act.txvName.getText().toString().equals(login.getUser().getUsername()));
        View confirm = act.findViewById(R.id.btn_confirm);

        // Each missing field is checked in turn: an empty description first, then no time, then a
        // time that is not in the future.
        click(confirm);
        assertEquals("访视记录信息不能为空", ShadowToast.getTextOfLatestToast());
        act.edtMsg.setText("头晕一周，想请医生看看");
        click(confirm);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        pickTime(act, 0);
        click(confirm);
        assertEquals("预约时间不能小于当前时间", ShadowToast.getTextOfLatestToast());

        // Turning the year one step forward gives a time the screen accepts. Its text is kept to
        // compare with the server's copy.
        pickTime(act, 1);
        String applyTime = act.txvResDatetime.getText().toString();
        List<LocalMedia> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two 128-byte files serve as the chosen pictures. Both the path and the Android Q
            // path point at the same file.
            File f = File.createTempFile("appt", ".png");
            Files.write(f.toPath(), new byte[128]);
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setAndroidQToPath(f.getPath());
            photos.add(m);
        }
        // what the gallery hands back
        act.mediaCallback.onResult(photos);
        click(confirm);
        // Waiting for isFinishing covers the upload and the booking call, both of which run before
        // the screen closes.
        waitFor(act::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());

        List<ApptRecord> records = HospitalApi.getApptRecords(sickId, 1, 10, login.getAccess_token()).blockingFirst().getData();
        assertEquals(1, records.size());
        // The screen shows the time without seconds, and the server returns it with ":00"
        // appended.
        assertEquals(applyTime + ":00", records.get(0).getApplyTime());
        ApptInfo info = HospitalApi.getApptInfo(records.get(0).getAppointId(), login.getAccess_token()).blockingFirst().getData();
        assertEquals("头晕一周，想请医生看看", info.getContent());
        // Image urls come back as one comma-separated string, with one entry per uploaded picture.
        assertEquals(2, info.getUrl().split(",").length);
        assertFalse(applyTime.isEmpty());
    }
}
