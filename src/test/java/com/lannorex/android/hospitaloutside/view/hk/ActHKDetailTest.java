/*
 * Covers collecting an article. The test signs up, stores the token and opens ActHKDetail for
 * article "e3". It stars the article, checks that ActCollectBox lists it and that tapping it
 * starts ActWebArt with the id and token. Then it reopens the detail, sees it starred, unstars it
 * and asks the API whether the collection is empty. open() waits until the source text is filled,
 * as the sign that the article has loaded. until() wraps idleUntil and advances the main-looper
 * clock 50 ms on each poll.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view2.own.ActCollectBox;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.HospitalApi;

/** Star an article, find it in the collection and open it; starring again takes it out. */
@RunWith(RobolectricTestRunner.class)
public class ActHKDetailTest {

    @Test
    public void starredArticleIsInTheCollection() throws Exception {
        ServerSupport.useServer();
        LoginInfo login = ServerSupport.signUp(ServerSupport.newPhone(), "pw1");
        String token = login.getAccess_token();
        DeviceIdProvider.saveToken(RuntimeEnvironment.getApplication(), token);

        // "e3" is an article the test server serves; the collection later shows its title as
        // 居家康复操.
        ActHKDetail detail = open("e3");
        assertEquals(View.VISIBLE, detail.imvCollect.getVisibility());
        assertFalse(detail.imvCollect.isSelected());
        detail.imvCollect.performClick();
        // The click starts a server call, and the star is selected only when it answers, so this
        // polls.
        idleUntil(detail.imvCollect::isSelected);

        ActCollectBox box = Robolectric.buildActivity(ActCollectBox.class).setup().get();
        // Uses until rather than idleUntil because the box's refresh layout must animate before it
        // loads.
        until(() -> box.adapter.getItemCount() == 1);
        assertEquals("居家康复操", box.adapter.getItem(0).getTitle());
        box.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        Intent web = shadowOf(box).getNextStartedActivity();
        assertEquals(ActWebArt.class.getName(), web.getComponent().getClassName());
        assertEquals("e3", web.getStringExtra("id"));
        // The detail screen's token must reach the web article screen unchanged.
        assertEquals(token, web.getStringExtra("token"));

        ActHKDetail again = open("e3");
        // A fresh screen shows the star as selected, so the starred state comes from the server,
        // not from the first screen.
        assertTrue(again.imvCollect.isSelected());
        again.imvCollect.performClick();
        idleUntil(() -> !again.imvCollect.isSelected());
        // Checked on the server directly, not only through the star's state.
        assertTrue(HospitalApi.getCollectBoxes(token).blockingFirst().getData().isEmpty());
    }

    private static ActHKDetail open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActHKDetail.class).putExtra("id", id);
        ActHKDetail detail = Robolectric.buildActivity(ActHKDetail.class, intent).setup().get();
        // An empty source text means the article has not loaded yet.
        until(() -> detail.txvSource.getText().length() > 0);
        return detail;
    }

    /** Waits while letting animations run (the refresh layout animates before it loads). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        idleUntil(() -> {
            // Each poll moves the looper clock 50 ms, so animations progress even while wall time
            // is only spent sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
