/*
 * Both tests check that opening a message from the news center marks it read on the server. setUp
 * signs up a fresh account per test and saves its token, which the screens read and which the
 * server queries reuse. Each test finds its tab's fragment with page, waits for the single row
 * with until, clicks it, and builds the screen the center started. It then polls the server's list
 * until that message is no longer returned.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.view.own.news.child.FrgNewsHk;
import com.lannorex.android.hospitaloutside.view.own.news.child.FrgNewsSystem;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.HospitalApi;

/** Read an education message and a system message; each is marked read on the server. */
@RunWith(RobolectricTestRunner.class)
public class ActNewsCenterTest {
    /**
     * Set in setUp; JUnit makes a new instance per test method, so each test has its own account.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        ServerSupport.useServer();
        // A new phone gives an account with its own messages; the education tab is expected to
        // hold exactly one item for it.
        token = ServerSupport.signUp(ServerSupport.newPhone(), "pw1").getAccess_token();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), token);
    }

    @Test
    public void educationMessageOpensTheArticleAndIsRead() throws Exception {
        ActNewsCenter center = Robolectric.buildActivity(ActNewsCenter.class).setup().get();
        FrgNewsHk hk = page(center, FrgNewsHk.class);
        until(() -> hk.adapter.getItemCount() == 1);
        hk.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent web = shadowOf(center).getNextStartedActivity();
        assertEquals(ActWebArt.class.getName(), web.getComponent().getClassName());
        // The article URL carries the education id as its educationId value. The regex strips
        // everything up to and including that key, so the remainder must equal the row's id: for
        // example, a URL ending in educationId=42 leaves 42.
        assertEquals(hk.adapter.getItem(0).getId(), web.getStringExtra("url").replaceAll(".*educationId=", ""));

        // Only the article screen is set up here; the test then polls the server until the
        // education list comes back empty for this account.
        Robolectric.buildActivity(ActWebArt.class, web).setup();
        idleUntil(() -> HospitalApi.getHkNews(1, 10, null, null, null, false, token).blockingFirst().getData().isEmpty());
    }

    @Test
    public void systemMessageShowsItsTextAndIsRead() throws Exception {
        // Creates one appointment on the server so the account has a single system message; the
        // 200 code confirms it before the screen opens.
        Map<String, String> appt = new HashMap<>();
        appt.put("content", "复诊");
        appt.put("applyTime", "2030-01-02 09:00");
        assertEquals(200, HospitalApi.uploadFiles(appt, null, token).blockingFirst().getCode());

        ActNewsCenter center = Robolectric.buildActivity(ActNewsCenter.class).setup().get();
        // Selects the second tab before looking up the system fragment among the attached
        // fragments.
        center.tabLayout.getTabAt(1).select();
        FrgNewsSystem sys = page(center, FrgNewsSystem.class);
        until(() -> sys.adapter.getItemCount() == 1);
        sys.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        ActSystemNews news = Robolectric.buildActivity(ActSystemNews.class, shadowOf(center).getNextStartedActivity()).setup().get();
        assertEquals("预约已提交", ((TextView) news.findViewById(R.id.txvTitle)).getText().toString());
        // The system-news screen shows the fixed title for a submitted appointment and the same
        // content as the row.
        assertEquals(sys.adapter.getItem(0).getMessageContent(), ((TextView) news.findViewById(R.id.txvContent)).getText().toString());
        idleUntil(() -> HospitalApi.getSystemNewsList(1, 10, null, null, null, false, token).blockingFirst().getData().isEmpty());
    }

    private static <T extends Fragment> T page(ActNewsCenter center, Class<T> c) {
        // Checks the fragments the manager currently holds and returns the first instance of c. It
        // fails the test with the class name if none is attached.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        throw new AssertionError(c.getSimpleName());
    }

    /** Waits while letting animations run (the refresh layout animates before it loads). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Each poll advances the main looper clock by 50 ms, so the refresh animation moves on
        // between checks.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
