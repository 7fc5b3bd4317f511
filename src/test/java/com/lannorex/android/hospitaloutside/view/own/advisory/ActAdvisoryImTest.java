/*
 * Exercises the chat screen on top of the RongIM client running in Robolectric. Messages are
 * injected with receiveMessage before and while the chat is open. Unread counts and stored history
 * are then read back through asynchronous client callbacks, which the text, unread and until
 * helpers wrap. The first test signs up a fresh user and wraps the IM service's connect callback
 * to learn the connected id. It then checks the first page of ten, loading older messages,
 * sending, filtering other conversations and clearing unread on exit. The second test places a
 * status message among the texts to show the first page still allows older messages to load.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static com.lannorex.android.hospitaloutside.view.sick.ActAdvDetailTest.connectAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.im.AdvMessage;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Chat with the doctor: history with older pages, sending, incoming messages, unread cleared. */
@RunWith(RobolectricTestRunner.class)
public class ActAdvisoryImTest {
    /**
     * Every conversation here is private.
     */
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    @Test
    public void chatWithTheDoctor() throws Exception {
        ServerSupport.useServer();
        String phone = ServerSupport.newPhone();
        LoginInfo login = ServerSupport.signUp(phone, "pw1");
        Context app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
        ServiceController<IMBindService> im = Robolectric.buildService(IMBindService.class);
        List<String> connected = new ArrayList<>();
        // Keeps the service's own callback and chains to it, so the connection behaves as usual
        // while the test records the user id. The wrapper is swapped in before create(), after
        // which the test waits for the connection.
        RongIMClient.ConnectCallback logged = im.get().connectCallback;
        im.get().connectCallback = new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                logged.onSuccess(userId);
                connected.add(userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                logged.onError(errorCode);
            }
        };
        im.create();
        idleUntil(() -> !connected.isEmpty());
        assertEquals(login.getUser().getId(), connected.get(0));

        // Derives the doctor id from the fresh phone, so each run has its own conversation. Twelve
        // messages are more than one page of ten.
        String doctor = "dr" + phone;
        for (int i = 1; i <= 12; i++) RongIMClient.getInstance().receiveMessage(PRIVATE, doctor, TextMessage.obtain("第" + i + "条"));
        Intent intent = new Intent(app, ActAdvisoryIm.class).putExtra("targetId", doctor).putExtra("targetName", "王医生");
        ActivityController<ActAdvisoryIm> ctl = Robolectric.buildActivity(ActAdvisoryIm.class, intent).setup();
        ActAdvisoryIm chat = ctl.get();
        // The first page holds the 10 newest of 12, so position 0 is message 3. Opening the chat
        // has already brought the conversation's unread count to 0.
        idleUntil(() -> chat.adapter.getItemCount() == 10);
        assertEquals("第3条", text(chat, 0));
        assertEquals(0, unread(doctor));
        // The refresh layout animates before it loads, hence until rather than idleUntil. The two
        // older messages are prepended, so message 1 now sits at position 0.
        chat.refreshLayout.autoRefresh();
        until(() -> chat.adapter.getItemCount() == 12);
        assertEquals("第1条", text(chat, 0));

        chat.edtChat.setText("您好");
        // Sending adds the message at once: it is read at index 12, after the 12 history items,
        // without idling, and has view type 0.
        chat.edtChat.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("您好", text(chat, 12));
        assertEquals(0, chat.adapter.getItem(12).getViewType());

        // The message from another target must not join this chat. Only the doctor's message takes
        // the count from 13 to 14, with view type 10, and it counts as unread (1) while the chat
        // is open.
        RongIMClient.getInstance().receiveMessage(PRIVATE, "other", TextMessage.obtain("别的会话"));
        RongIMClient.getInstance().receiveMessage(PRIVATE, doctor, TextMessage.obtain("请按时服药"));
        idleUntil(() -> chat.adapter.getItemCount() == 14);
        assertEquals("请按时服药", text(chat, 13));
        assertEquals(10, chat.adapter.getItem(13).getViewType());
        assertEquals(1, unread(doctor));

        List<io.rong.imlib.model.Message> stored = new ArrayList<>();
        // Starts from the newest message (-1) and asks for 2. The list comes back newest first:
        // index 0 is the later incoming message and index 1 is the sent text, stored with this
        // user as sender.
        RongIMClient.getInstance().getHistoryMessages(PRIVATE, doctor, -1, 2, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
            @Override
            public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                stored.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        idleUntil(() -> stored.size() == 2);
        assertEquals("您好", ((TextMessage) stored.get(1).getContent()).getContent());
        assertEquals(login.getUser().getId(), stored.get(1).getSenderUserId());

        // leaving the chat clears what came in while it was open
        ctl.pause().stop().destroy();
        assertEquals(0, unread(doctor));
        im.destroy();
    }

    @Test
    public void aStatusMessageInAPageLeavesOlderMessagesLoadable() throws Exception {
        // nanoTime gives ids unique within the process, so conversations from other tests do not
        // mix in.
        String doctor = "dr" + System.nanoTime();
        connectAs("me" + System.nanoTime());
        for (int i = 1; i <= 12; i++) {
            RongIMClient.getInstance().receiveMessage(PRIVATE, doctor, TextMessage.obtain("第" + i + "条"));
            // The status message is inserted right after message 5, making 13 messages. The newest
            // ten are messages 4 to 12 plus the status message, and only the nine texts become
            // rows.
            if (i == 5) RongIMClient.getInstance().receiveMessage(PRIVATE, doctor, AdvMessage.obtain(2, "{}"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActAdvisoryIm.class).putExtra("targetId", doctor).putExtra("targetName", "王医生");
        ActAdvisoryIm chat = Robolectric.buildActivity(ActAdvisoryIm.class, intent).setup().get();
        // Waits for the nine rows and for the refresh layout to be back at None, because
        // autoRefresh's return value is asserted true on the next line.
        until(() -> chat.adapter.getItemCount() == 9 && chat.refreshLayout.getState() == RefreshState.None);
        assertTrue(chat.refreshLayout.autoRefresh());
        until(() -> chat.adapter.getItemCount() == 12);
        assertEquals("第1条", text(chat, 0));
    }

    /**
     * Casts the row's content to TextMessage, so it only suits rows holding text messages.
     */
    private static String text(ActAdvisoryIm chat, int position) {
        return ((TextMessage) chat.adapter.getItem(position).getMessage().getContent()).getContent();
    }

    /**
     * A one-element array lets the anonymous callback write the result. -1 means no answer yet, so
     * idleUntil keeps polling until onSuccess stores the count; onError leaves -1 and the wait
     * goes on.
     */
    private static int unread(String targetId) throws InterruptedException {
        int[] count = {-1};
        RongIMClient.getInstance().getConversation(PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation c) {
                count[0] = c.getUnreadMessageCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        idleUntil(() -> count[0] >= 0);
        return count[0];
    }

    /** Waits while letting animations run (the refresh layout animates before it loads). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Each poll advances the main looper clock by 50 ms before checking, so time-based
        // animations make progress between checks.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
