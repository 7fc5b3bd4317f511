/*
 * Drives ActAdvDetail against the IM client's local message store. Each test seeds a private
 * conversation with a fresh doctor id, opens the screen with that id in its intent, and waits for
 * the adapter to fill. Pages hold 10 messages, and a pull-down on the refresh layout loads the
 * next older page until none is left. The first test also passes a createTime and expects messages
 * stamped before it to stay hidden. The second checks that messages the list does not show still
 * count towards a page. Both tests call connectAs before touching the client.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import static com.lannorex.android.hospitaloutside.view.sick.ActHealthFileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A past consultation's transcript, 10 messages a page, only those after the consultation began. */
@RunWith(RobolectricTestRunner.class)
public class ActAdvDetailTest {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    /** Saves the user and connects IM as that user. */
    public static void connectAs(String me) {
        // The connect callbacks are empty: the tests never wait for the connect result and go
        // straight on to use the client.
        UserInfo user = new UserInfo();
        user.setId(me);
        DeviceIdProvider.saveUser(RuntimeEnvironment.getApplication(), user);
        RongIMClient.connect(me, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Test
    public void showsTheTranscriptPageByPage() throws Exception {
        // The nanoTime suffixes give each run new user and doctor ids, so messages left by an
        // earlier test never land in this conversation.
        String doctor = "dr" + System.nanoTime();
        connectAs("me" + System.nanoTime());
        RongIMClient im = RongIMClient.getInstance();
        im.receiveMessage(PRIVATE, doctor, TextMessage.obtain("an earlier consultation"));
        // The 5 ms sleeps on both sides of createTime put the earlier message strictly before it
        // and the question strictly after it, so the time filter has no tie to break.
        Thread.sleep(5);
        long createTime = System.currentTimeMillis();
        Thread.sleep(5);
        im.sendMessage(Message.obtain(doctor, PRIVATE, TextMessage.obtain("血压高怎么办")), null, null, new IRongCallback.ISendMediaMessageCallback() {
            public void onAttached(Message m) {
            }

            public void onSuccess(Message m) {
            }

            public void onError(Message m, RongIMClient.ErrorCode e) {
            }

            public void onCanceled(Message m) {
            }

            public void onProgress(Message m, int p) {
            }
        });
        // Trace: 12 messages follow createTime, the question and then answers 1 to 11. The first
        // page takes the newest 10, which are answers 2 to 11, so row 9 is answer 11.
        for (int i = 1; i <= 11; i++) im.receiveMessage(PRIVATE, doctor, TextMessage.obtain("answer " + i));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActAdvDetail.class)
                .putExtra("targetId", doctor).putExtra("targetName", "王医生").putExtra("question", "血压高怎么办")
                .putExtra("createTime", createTime);
        ActAdvDetail act = Robolectric.buildActivity(ActAdvDetail.class, intent).setup().get();
        assertEquals("王医生", act.txvTitle.getText().toString());
        assertEquals("血压高怎么办", act.txvDisease.getText().toString());
        waitFor(() -> act.adapter.getItemCount() == 10 && act.refreshLayout.getState() == RefreshState.None);
        assertEquals("answer 11", ((TextMessage) act.adapter.getItem(9).getMessage().getContent()).getContent());

        // pulling down loads the older page; the message from before the consultation is left out
        assertTrue(act.refreshLayout.autoRefresh());
        // The older page holds the question and answer 1, making 12 rows. The message from before
        // createTime stays out, so the count does not reach 13.
        waitFor(() -> act.adapter.getItemCount() == 12);
        // The question sent from this side sits at row 0 with view type 0, and the doctor's
        // answers carry view type 10.
        assertEquals(0, act.adapter.getItemViewType(0));
        assertEquals(10, act.adapter.getItemViewType(1));
        assertEquals("answer 1", ((TextMessage) act.adapter.getItem(1).getMessage().getContent()).getContent());
        waitFor(() -> act.refreshLayout.getState() == RefreshState.None);
        assertFalse("no older page to pull", act.refreshLayout.autoRefresh());
    }

    @Test
    public void aCallSummaryInAPageLeavesOlderMessagesLoadable() throws Exception {
        String doctor = "dr" + System.nanoTime();
        connectAs("me" + System.nanoTime());
        RongIMClient im = RongIMClient.getInstance();
        // Trace: 16 messages are stored, with a call summary right after answer 10. The newest 10
        // are answers 15 to 11, the summary, and answers 10 to 7. The screen shows 9 of them and
        // leaves the summary out.
        for (int i = 1; i <= 15; i++) {
            im.receiveMessage(PRIVATE, doctor, TextMessage.obtain("answer " + i));
            if (i == 10) im.receiveMessage(PRIVATE, doctor, new CallSummaryMessage());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActAdvDetail.class)
                .putExtra("targetId", doctor).putExtra("targetName", "王医生");
        ActAdvDetail act = Robolectric.buildActivity(ActAdvDetail.class, intent).setup().get();
        waitFor(() -> act.adapter.getItemCount() == 9 && act.refreshLayout.getState() == RefreshState.None);
        // A page showing fewer than 10 rows must still allow a pull. Answers 6 to 1 then bring the
        // count to 15 and put answer 1 at the top.
        assertTrue(act.refreshLayout.autoRefresh());
        waitFor(() -> act.adapter.getItemCount() == 15);
        assertEquals("answer 1", ((TextMessage) act.adapter.getItem(0).getMessage().getContent()).getContent());
    }
}
