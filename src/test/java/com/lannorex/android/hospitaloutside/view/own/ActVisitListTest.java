/*
 * Drives the visit list and the visit-evaluation screen under Robolectric against the test server.
 * The open helper clicks a row's evaluate text, takes the intent the list started and builds the
 * evaluation activity from it, so that screen receives exactly the extras the list would pass. The
 * first test checks the header card and two rows: the evaluated row opens read-only with its
 * stored ratings, and the pending row refuses to submit until helpfulness is chosen. The second
 * test submits an evaluation, reads it back from the server, then replays the same intent to show
 * a second submission is refused and the screen stays open.
 */
package com.lannorex.android.hospitaloutside.view.own;

import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.logIn;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.row;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.use;
import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrVisitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.HospitalApi;

/** My visits and evaluating one; an evaluated visit is read only and not evaluated twice. */
@RunWith(RobolectricTestRunner.class)
public class ActVisitListTest {

    /**
     * Takes an adapter position, clicks the evaluate text in that row, and captures the intent
     * before idling the main looper. It returns the evaluation activity after setup (create,
     * start, resume), ready for its views to be read.
     */
    private static ActVisitEvaluate open(ActVisitList list, int pos) {
        row(list.recyclerView, pos).findViewById(R.id.txvEvaluate).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(ActVisitEvaluate.class, next).setup().get();
    }

    @Test
    public void listsVisitsAndShowsAnEvaluatedOneReadOnly() throws Exception {
        ServerSupport.useServer();
        // Logs in with a seeded account whose data matches the card and the rows asserted below,
        // and hands the login data to use so the list activity built next runs as this account.
        use(HospitalApi.loginByPassword("{\"idCardNo\":\"330106195501011234\",\"password\":\"123456\"}").blockingFirst().getData());

        ActVisitList list = Robolectric.buildActivity(ActVisitList.class).setup().get();
        // the card is shown from the start: its manager's name says that the current visit has arrived
        waitFor(() -> list.adapter.getItemCount() == 2 && list.txvName.length() > 0);
        assertEquals(View.VISIBLE, list.cardView.getVisibility());
        assertEquals("李健康", list.txvName.getText().toString());
        assertEquals("13900000001", list.txvPhone.getText().toString());
        assertEquals("0", list.txvOverDay.getText().toString());

        // Row 1 is the visit already evaluated. Its submit button is hidden as INVISIBLE, not
        // GONE, the message box is disabled, and the stored text, ratings and options are shown.
        // getRating returns a float, so it is cast to int before comparing: 5.0 becomes 5.
        ActVisitEvaluate done = open(list, 1);
        assertEquals(View.INVISIBLE, done.btnSubmit.getVisibility());
        assertFalse(done.edtMsg.isEnabled());
        assertEquals("很耐心", done.edtMsg.getText().toString());
        assertEquals(5, (int) done.ratingBar1.getRating());
        assertEquals(4, (int) done.ratingBar2.getRating());
        assertTrue(done.txvHadHelper.isSelected());
        assertTrue(done.txvUnSatisfied.isSelected());

        // Row 0 is pending: submit is visible and the satisfied option comes preselected, but no
        // helpfulness option is chosen. Clicking submit therefore only produces the prompt toast,
        // read after the looper has run the click's posted work.
        ActVisitEvaluate pending = open(list, 0);
        assertEquals(View.VISIBLE, pending.btnSubmit.getVisibility());
        assertTrue(pending.txvSatisfied.isSelected());
        pending.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择是否有用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks, then idles the main looper so handlers posted by the click have run before the
     * caller checks any state.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evaluatesAVisitOnlyOnce() throws Exception {
        // Shared login helper; the returned token is used below to read visits straight from the
        // server. This account is expected to have exactly one visit.
        LoginInfo login = logIn();
        ActVisitList list = Robolectric.buildActivity(ActVisitList.class).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 1);
        row(list.recyclerView, 0).findViewById(R.id.txvEvaluate).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        ActVisitEvaluate act = Robolectric.buildActivity(ActVisitEvaluate.class, intent).setup().get();
        // For this rating of 4 on the first bar, and the second bar left untouched, the server
        // stores profession 8 and serviceAttitude 10, as asserted below.
        act.ratingBar1.setRating(4);
        tap(act.txvHadHelper);
        tap(act.txvGeneralSatisfied);
        act.edtMsg.setText("很专业");
        tap(act.btnSubmit);
        // Finishing marks a successful submit, so the toast is read only after waitFor has seen
        // it.
        waitFor(act::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Checks what the server stored, not only the screen: status 1 once evaluated,
        // satisfaction 2 from the general option, helpful 1 from the helper option, and the typed
        // message.
        MrVisitBean v = HospitalApi.getMrVisits(1, 10, login.getAccess_token()).blockingFirst().getData().get(0);
        assertEquals(1, v.getStatus());
        assertEquals(8, v.getProfession());
        assertEquals(10, v.getServiceAttitude());
        assertEquals(2, v.getSatisfaction());
        assertEquals(1, v.getHelpful());
        assertEquals("很专业", v.getEvaluation());

        // the same visit from a list not yet refreshed
        ActVisitEvaluate again = Robolectric.buildActivity(ActVisitEvaluate.class, intent).setup().get();
        // Choosing an option here passes the helpfulness check that stopped the pending screen in
        // the first test. The screen then waits for the already-evaluated toast, and it must stay
        // open rather than finish.
        tap(again.txvUnHelper);
        tap(again.btnSubmit);
        waitFor(() -> "该随访已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
