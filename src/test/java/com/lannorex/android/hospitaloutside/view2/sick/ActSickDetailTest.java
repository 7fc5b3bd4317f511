/*
 * Holds the helpers shared by every test in this package and tests the member detail screen
 * against a test server. waitFor runs the main looper until a condition holds, failing after
 * fifteen seconds. login registers a new account and saves its token and user, and open builds the
 * detail screen. row, click and text reach list rows, return the intent a click starts, and read a
 * row's text. The tests upload readings, then check the signs and alarm lists, the alarm detail,
 * the chart and sleep report links, the time-window picker, and a member with no readings.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view.sick.ActSickSignsEx;
import com.lannorex.android.hospitaloutside.view.wheel.YMDHMTimerDialog;
import com.lannorex.android.hospitaloutside.view2.web.ActWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiConfig;
import app.api.HospitalApi;

/** A member's signs and alarms of the last 24 h (path 29, path 64), another window, trend chart (path 62), sleep report (path 81, path 78). */
@RunWith(RobolectricTestRunner.class)
public class ActSickDetailTest {

    /**
     * Each pass checks the deadline, advances the main looper by 50 ms so posted callbacks and
     * server replies run, and sleeps 10 ms so background threads can progress; the condition is
     * tested only after a pass, so waitFor(() -> true) simply idles once.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (!condition.getAsBoolean());
    }

    public static LoginInfo login() throws Exception {
        ServerSupport.useServer();
        // A new phone number per call signs up a separate account for each test.
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), login.getAccess_token());
        DeviceIdProvider.saveUser(RuntimeEnvironment.getApplication(), login.getUser());
        return login;
    }

    public static ActSickDetail open(String sickId, boolean isSelf) {
        Bundle b = new Bundle();
        b.putString("sickId", sickId);
        b.putString("sickName", "成员");
        b.putBoolean("isSelf", isSelf);
        // setup runs create, start and resume, so the returned activity has already sent its first
        // requests.
        return Robolectric.buildActivity(ActSickDetail.class, new Intent().putExtras(b)).setup().get();
    }

    public static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the RecyclerView lay out the row, since
        // findViewHolderForAdapterPosition gives null for a position that is not bound.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static Intent click(Activity act, View v) throws Exception {
        v.performClick();
        // Idles once so work posted by the click runs; the returned intent is null when the click
        // started nothing.
        waitFor(() -> true);
        return shadowOf(act).getNextStartedActivity();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysSignsAlarmsChartAndSleepReport() throws Exception {
        LoginInfo login = login();
        String token = login.getAccess_token(), self = login.getUser().getId();
        // Two days back in epoch milliseconds, 2 × 86400000, which places the second reading
        // outside the default 24 hour window.
        String old = String.valueOf(System.currentTimeMillis() - 2 * 86400000L);
        String[] readings = {
                "{\"sickId\":\"" + self + "\",\"dataType\":\"device\",\"content\":{\"heartRate\":150,\"breathRate\":18}}",
                // two days ago: outside the default window
                "{\"sickId\":\"" + self + "\",\"measureTime\":\"" + old + "\",\"content\":{\"temp\":39.5}}"};
        // Both uploads must return code 200 before the screen is opened.
        for (String r : readings) assertEquals(200, HospitalApi.uploadCollectedSigns(r, token).blockingFirst().getCode());

        ActSickDetail act = open(self, true);
        // The first reading yields two signs, heart and breath rate, and one alarm for its heart
        // rate of 150; the two-day-old temperature is left out.
        waitFor(() -> act.recyclerSigns.getAdapter().getItemCount() == 2 && act.recyclerSignsEx.getAdapter().getItemCount() == 1);
        assertEquals(login.getUser().getUsername(), act.txvName.getText().toString());
        View heart = row(act.recyclerSigns, 0);
        assertEquals("心率", text(heart, R.id.txv_sign_name));
        assertEquals("150次/分", text(heart, R.id.txv_sign_value));
        assertEquals("呼吸", text(row(act.recyclerSigns, 1), R.id.txv_sign_name));

        Intent chart = click(act, heart.findViewById(R.id.root));
        assertEquals(ActWebView.class.getName(), chart.getComponent().getClassName());
        // The chart url is the server path followed by the member id and the type of the tapped
        // sign.
        assertEquals(ApiConfig.getPath(62) + "?sickId=" + self + "&signType=heartRate", chart.getStringExtra("url"));
        ActWebView web = Robolectric.buildActivity(ActWebView.class, chart).setup().get();
        // Building the web screen from the same intent shows that it loads exactly that url.
        assertEquals(chart.getStringExtra("url"), shadowOf(web.webView).getLastLoadedUrl());

        View alarm = row(act.recyclerSignsEx, 0);
        assertEquals("心率偏高：150次/分", text(alarm, R.id.txv_alarm_text));
        Intent ex = click(act, alarm.findViewById(R.id.root));
        ActSickSignsEx exAct = Robolectric.buildActivity(ActSickSignsEx.class, ex).setup().get();
        assertEquals("心率偏高：150次/分", exAct.txvAlarmText.getText().toString());
        assertEquals("异常值 150次/分（正常 40-60）", exAct.txvExValue.getText().toString());
        // The alarm detail screen shows a duration of zero seconds for this single reading.
        assertEquals("0秒", exAct.txvExKeepTime.getText().toString());

        waitFor(() -> act.cardViewReport.getVisibility() == View.VISIBLE);
        // The report card turns visible once its data arrives; its list holds four rows, with
        // average heart rate at position 1.
        assertEquals(4, act.recyclerViewReport.getAdapter().getItemCount());
        assertEquals("平均心率", text(row(act.recyclerViewReport, 1), R.id.txvReportName));
        Intent sleep = click(act, act.cardViewReport);
        assertEquals(ApiConfig.getPath(78) + "?sickId=" + self, sleep.getStringExtra("url"));
        assertEquals("睡眠质量报告", sleep.getStringExtra("title"));

        // the start picker, a year back: the window follows, 24 h long, and its signs reload (none then)
        String end = act.txvDateEnd.getText().toString();
        act.txvDateStart.performClick();
        String tag = YMDHMTimerDialog.class.getName();
        waitFor(() -> act.getSupportFragmentManager().findFragmentByTag(tag) != null
                && act.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        YMDHMTimerDialog picker = (YMDHMTimerDialog) act.getSupportFragmentManager().findFragmentByTag(tag);
        // Selecting the wheel item just before the current year moves the start back one year, and
        // the finish tap applies it.
        picker.yearListener.onItemSelected(picker.wheelYear.getCurrentItem() - 1);
        picker.tvFinish.performClick();
        // The moved window lies a year back, when this new account has no readings, so the signs
        // list empties.
        waitFor(() -> act.recyclerSigns.getAdapter().getItemCount() == 0);
        // The end stays 24 hours after the new start, so its year is one less than before: an end
        // year of N becomes N − 1.
        int year = Integer.parseInt(end.substring(0, 4)) - 1;
        assertEquals(year, Integer.parseInt(act.txvDateEnd.getText().toString().substring(0, 4)));
    }

    @Test
    public void memberWithoutReadingsShowsEmptyListsAndNoReport() throws Exception {
        LoginInfo login = login();
        ActSickDetail act = open(login.getUser().getId(), true);
        waitFor(() -> act.txvName.getText().length() > 0);
        // The report card is hidden for a member with no readings, and that is settled only after
        // the server replies.
        waitFor(() -> act.cardViewReport.getVisibility() == View.GONE);
        assertEquals(0, act.recyclerSigns.getAdapter().getItemCount());
        assertEquals(0, act.recyclerSignsEx.getAdapter().getItemCount());
    }
}
