/*
 * Tests the advisor consultation flow of the member detail screen against a test server.
 * openLoaded waits by reflection until the screen's private advDoctor field is set, because the
 * advisor tap depends on that reply. choose taps the advisor link, checks the two-option dialog,
 * picks a row and returns the activity started next. The tests show that once a consultation is
 * open the same tap goes straight to the talk, that a family member can be dialled and consulted
 * for, and that the option dialog survives an activity recreate.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.click;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.login;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.open;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.row;
import static com.lannorex.android.hospitaloutside.view2.sick.ActSickDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionLeftDialog;
import com.lannorex.android.hospitaloutside.view.own.advisory.ActAdvisoryIm;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** Dial a family member; find the member's advisor (path 24) and start a consultation (path 48). */
@RunWith(RobolectricTestRunner.class)
public class ActSickDetailAdviceTest {

    /** Opens the detail once its advisor lookup has answered (nothing on screen shows it). */
    private static ActSickDetail openLoaded(String sickId, boolean isSelf) throws Exception {
        ActSickDetail act = open(sickId, isSelf);
        // advDoctor is private and no view reflects it, so reflection is the only way to wait for
        // the advisor reply.
        Field f = ActSickDetail.class.getDeclaredField("advDoctor");
        f.setAccessible(true);
        waitFor(() -> {
            try {
                return f.get(act) != null;
            } catch (IllegalAccessException e) {
                // A reflection failure ends the wait at once as a test error instead of running
                // until the timeout.
                throw new AssertionError(e);
            }
        });
        return act;
    }

    private static Intent choose(ActSickDetail act, int option) throws Exception {
        act.txvHealthAdv.performClick();
        // The dialog is a fragment tagged with its class name; it is looked up by that tag once
        // the transaction has run.
        waitFor(() -> act.getSupportFragmentManager().findFragmentByTag(OptionLeftDialog.class.getName()) != null);
        OptionLeftDialog dialog = (OptionLeftDialog) act.getSupportFragmentManager().findFragmentByTag(OptionLeftDialog.class.getName());
        // Both advisor roles come back here, so the option index passed in picks the doctor at 0
        // and the manager at 1.
        assertEquals(Arrays.asList("健管医生：王医生", "健管师：李健康"), dialog.options);
        // The click goes to the title view inside the row, which is the view that carries the
        // selection handler.
        row(dialog.recyclerView, option).findViewById(R.id.tools_txv_title).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent, since getNextStartedActivity
        // removes it from Robolectric's queue and a second call would return null.
        waitFor(() -> (next[0] = shadowOf(act).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void selfConsultsTheChosenDoctorThenGoesStraightBack() throws Exception {
        LoginInfo login = login();
        String token = login.getAccess_token(), self = login.getUser().getId();
        Intent im = choose(openLoaded(self, true), 0);
        assertEquals(ActAdvisoryIm.class.getName(), im.getComponent().getClassName());
        assertEquals("dr1", im.getStringExtra("targetId"));
        assertEquals("王医生", im.getStringExtra("targetName"));
        assertEquals("全科", im.getStringExtra("deptName"));
        // The server now reports dr1 as the talker for the user's own record, which is asked for
        // with an empty member id.
        assertEquals("dr1", HospitalApi.getAdvDoctor("", token).blockingFirst().getData().getTalkerId());

        // the open consultation is known now: no choice, straight to the talk
        ActSickDetail again = openLoaded(self, true);
        // With a talker known, the tap starts the talk directly and no option dialog is added.
        Intent direct = click(again, again.txvHealthAdv);
        assertEquals("dr1", direct.getStringExtra("targetId"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag(OptionLeftDialog.class.getName()));
    }

    @Test
    public void familyMemberIsDialledAndHelpedToConsultTheManager() throws Exception {
        LoginInfo login = login();
        String token = login.getAccess_token();
        // createMember returns the new member's id; the father is given a phone and the mother
        // none, for the two dial checks below.
        String father = HospitalApi.createMember("{\"username\":\"李四\",\"phone\":\"13912345678\",\"relation\":\"父亲\"}", token).blockingFirst().getData();
        String mother = HospitalApi.createMember("{\"username\":\"王五\",\"relation\":\"母亲\"}", token).blockingFirst().getData();

        ActSickDetail act = openLoaded(father, false);
        // The phone appears only after the member details load, and the dial button reads it.
        waitFor(() -> act.txvPhone.getText().length() > 0);
        assertEquals("帮Ta咨询", act.txvHealthAdv.getText().toString());
        Intent dial = click(act, act.btnContact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the member's phone as a tel URI.
        assertEquals("tel:13912345678", dial.getDataString());

        Intent im = choose(act, 1);
        assertEquals("hm1", im.getStringExtra("targetId"));
        assertEquals("李健康", im.getStringExtra("targetName"));
        // Consulting on the father's behalf records the manager against his id only, while the
        // user's own entry still has no talker.
        assertEquals("hm1", HospitalApi.getAdvDoctor(father, token).blockingFirst().getData().getTalkerId());
        assertNull(HospitalApi.getAdvDoctor("", token).blockingFirst().getData().getTalkerId());

        ActSickDetail noPhone = open(mother, false);
        waitFor(() -> noPhone.txvName.getText().length() > 0);
        // Without a phone no activity starts, so click returns null, and a toast explains why.
        assertNull(click(noPhone, noPhone.btnContact));
        assertEquals("暂无联系方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advisorChoiceOutlivesTurningTheScreen() throws Exception {
        LoginInfo login = login();
        Bundle b = new Bundle();
        b.putString("sickId", login.getUser().getId());
        b.putString("sickName", "成员");
        b.putBoolean("isSelf", true);
        ActivityController<ActSickDetail> controller = Robolectric.buildActivity(ActSickDetail.class, new Intent().putExtras(b)).setup();
        Field f = ActSickDetail.class.getDeclaredField("advDoctor");
        f.setAccessible(true);
        waitFor(() -> {
            try {
                return f.get(controller.get()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        controller.get().txvHealthAdv.performClick();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag(OptionLeftDialog.class.getName()) != null);
        // the restored dialog has no anchor to line up with
        controller.recreate();
        // Idles the main looper once so the restored dialog is attached before the lookup.
        waitFor(() -> true);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(OptionLeftDialog.class.getName()));
    }
}
