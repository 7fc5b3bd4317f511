/*
 * Holds the shared helpers that the other screen tests import, plus the tests of ActHealthFile's
 * two tabs. logIn signs up a new user on the test server and stores the login through use. waitFor
 * polls a condition while letting the main looper run, and row forces a RecyclerView layout so a
 * row's view can be clicked. The records tab is driven through its type dialog and date dialog,
 * each found in the fragment manager by class name after pending transactions run. The
 * consultations tab is filtered by name, and its row opens ActAdvDetail.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.sick.child.FrgAdvRecord;
import com.lannorex.android.hospitaloutside.view.sick.child.FrgSickRecord;
import com.lannorex.android.hospitaloutside.view.wheel.YMDTimerDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.HospitalApi;
import butterknife.internal.DebouncingOnClickListener;

/** The health file's two tabs (records by date range and type; consultations by name → ActAdvDetail). */
@RunWith(RobolectricTestRunner.class)
public class ActHealthFileTest {

    /**
     * Each of up to 300 rounds advances the main looper by 100 ms, checks the condition, then
     * sleeps 20 ms of real time so work on other threads can finish. The limit is therefore 30 s
     * of looper time and about 6 s of sleep before the test fails. The condition is first checked
     * after one idle, so a condition that is already true returns after a single round.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static LoginInfo logIn() throws Exception {
        // Each call signs up a new phone number, so every test starts with its own empty account.
        ServerSupport.useServer();
        return use(ServerSupport.signUp(ServerSupport.newPhone(), "pw1"));
    }

    /** Stores the login as the app does; turns clicks back on if an earlier test left ButterKnife's re-enable unrun. */
    public static LoginInfo use(LoginInfo login) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
        // enabled is a static field, which is why set takes a null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return login;
    }

    /**
     * Returns the first fragment of the wanted type. If none is found, the test fails with an
     * AssertionError naming the class.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> c) {
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** Lays the list out and returns the row at pos. */
    public static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        // Exact 1080×4000 specs give the list room for many rows. findViewHolderForAdapterPosition
        // returns null for a position that is still not laid out, and reading itemView then throws
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private void chooseType(FrgSickRecord records, int pos) {
        records.getView().findViewById(R.id.optionView).performClick();
        // Executing pending transactions adds the dialog at once, so findFragmentByTag can see it
        // two lines later.
        records.getParentFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        OptionDialog option = (OptionDialog) records.getParentFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        row(option.recyclerView, pos).findViewById(R.id.tools_txv_title).performClick();
    }

    private void manualRecord(LoginInfo login, long time) {
        // The time is sent as local wall time in yyyy-MM-dd HH:mm:ss. The content field is a JSON
        // string nested inside the JSON body, which is why its quotes are escaped twice.
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        HospitalApi.uploadCollectedSigns("{\"sickId\":\"" + login.getUser().getId() + "\",\"dataType\":\"manual\",\"sort\":1,"
                + "\"content\":\"{\\\"temp\\\":36.6}\",\"measureTime\":\"" + at + "\"}", login.getAccess_token()).blockingFirst();
    }

    @Test
    public void recordsByRangeAndTypeThenConsultationsByName() throws Exception {
        LoginInfo login = logIn();
        String token = login.getAccess_token();
        manualRecord(login, System.currentTimeMillis());
        // Dated 40 days back: 40L × 86400000 ms = 3,456,000,000 ms. That is more than an int
        // holds, so the factor must be a long.
        manualRecord(login, System.currentTimeMillis() - 40L * 86400000);
        File photo = File.createTempFile("rec", ".png");
        Files.write(photo.toPath(), new byte[64]);
        HospitalApi.uploadHeartRate(login.getUser().getId(), "image", "", photo.getPath(), token, (c, t) -> { }).blockingFirst();
        HospitalApi.createConsult("dr1", "", token).blockingFirst();
        HospitalApi.createConsult("hm1", "", token).blockingFirst();

        ActHealthFile act = Robolectric.buildActivity(ActHealthFile.class).setup().get();
        FrgSickRecord records = fragment(act.getSupportFragmentManager(), FrgSickRecord.class);
        RecyclerView list = records.getView().findViewById(R.id.recyclerView);
        // default range: the last 30 days
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // By default the two matches are today's manual record and the image upload, since the old
        // record falls outside the 30-day range. Type position 3 keeps only the image, and its
        // label is checked.
        chooseType(records, 3);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("图片", ((TextView) records.getView().findViewById(R.id.txvOption)).getText().toString());

        // a start date one year earlier brings back the old typed-in record
        chooseType(records, 1);
        // Type position 1 narrows the list to today's manual record. Moving the start year back
        // one then admits the 40-day-old record as well, giving 2.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        records.getView().findViewById(R.id.txvDateStart).performClick();
        FragmentManager fm = records.getParentFragmentManager();
        fm.executePendingTransactions();
        YMDTimerDialog dates = (YMDTimerDialog) fm.findFragmentByTag(YMDTimerDialog.class.getName());
        // Setting the wheel index directly skips touch handling. The finish button then applies
        // the new start date, and the list reloads.
        dates.wheelYear.setCurrentItem(dates.wheelYear.getCurrentItem() - 1);
        dates.getView().findViewById(R.id.tv_finish).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        act.tabLayout.getTabAt(1).select();
        FrgAdvRecord consults = fragment(act.getSupportFragmentManager(), FrgAdvRecord.class);
        RecyclerView advList = consults.getView().findViewById(R.id.recyclerView);
        waitFor(() -> advList.getAdapter().getItemCount() == 2);
        ((EditText) consults.getView().findViewById(R.id.edtNameSearch)).setText("王");
        // Two consultations exist; the name filter keeps the one whose doctor name matches. Its
        // row must open ActAdvDetail with that conversation's id and name.
        waitFor(() -> advList.getAdapter().getItemCount() == 1);
        row(advList, 0).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ActAdvDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("dr1", next.getStringExtra("targetId"));
        assertEquals("王医生", next.getStringExtra("targetName"));
    }

    @Test
    public void aDayBeforeThe10thIsSentPadded() throws Exception {
        logIn();
        ActHealthFile act = Robolectric.buildActivity(ActHealthFile.class).setup().get();
        FrgSickRecord records = fragment(act.getSupportFragmentManager(), FrgSickRecord.class);
        TextView start = records.getView().findViewById(R.id.txvDateStart);
        // substring(0, 8) keeps the yyyy-MM- prefix of the shown start date, so the check does not
        // depend on today's date.
        String month = start.getText().toString().substring(0, 8);
        start.performClick();
        FragmentManager fm = records.getParentFragmentManager();
        fm.executePendingTransactions();
        YMDTimerDialog dates = (YMDTimerDialog) fm.findFragmentByTag(YMDTimerDialog.class.getName());
        // Index 4 on the day wheel is day 5, and the shown date must carry it as 05, not 5.
        dates.wheelDay.setCurrentItem(4);
        dates.getView().findViewById(R.id.tv_finish).performClick();
        assertEquals(month + "05", start.getText().toString());
    }
}
