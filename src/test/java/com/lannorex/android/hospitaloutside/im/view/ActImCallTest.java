/*
 * Runs a voice call from the advisory chat end to end against the test server. It signs up a fresh
 * account, stores its token and user, and creates IMBindService with a callback that flags a
 * successful IM connection. Once connected, it opens ActAdvisoryIm for a doctor id built from the
 * phone, clicks voice call and launches the ActImCall that was started. It mutes, hangs up, then
 * reads the private conversation through RongIMClient and checks the single hang-up record and the
 * chat row that shows it.
 */
package com.lannorex.android.hospitaloutside.im.view;

import static com.lannorex.android.hospitaloutside.ServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lannorex.android.hospitaloutside.ServerSupport;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.im.IMBindService;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view.own.advisory.ActAdvisoryIm;
import com.lannorex.android.hospitaloutside.view.own.advisory.adapter.AdvImAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** A voice call from the chat, hung up unanswered, leaves its record in the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ActImCallTest {

    @Test
    public void voiceCallHungUpLeavesItsRecord() throws Exception {
        ServerSupport.useServer();
        String phone = ServerSupport.newPhone();
        // signUp goes through the app's API wrappers, which rely on the base URL that useServer
        // just set.
        LoginInfo login = ServerSupport.signUp(phone, "pw1");
        Context app = RuntimeEnvironment.getApplication();
        DeviceIdProvider.saveToken(app, login.getAccess_token());
        DeviceIdProvider.saveUser(app, login.getUser());
        ServiceController<IMBindService> im = Robolectric.buildService(IMBindService.class);
        // A one-element array so the anonymous callback can write the flag.
        boolean[] connected = {false};
        // Assigned before create(), so it is in place when the connection attempt started during
        // creation reports back.
        im.get().connectCallback = new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                connected[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        };
        im.create();
        idleUntil(() -> connected[0]);

        // Derived from the fresh phone, so each run gets its own empty conversation; the later
        // check for exactly one history message relies on this.
        String doctor = "dr" + phone;
        Intent intent = new Intent(app, ActAdvisoryIm.class).putExtra("targetId", doctor).putExtra("targetName", "王医生");
        ActAdvisoryIm chat = Robolectric.buildActivity(ActAdvisoryIm.class, intent).setup().get();
        chat.txvVoiceCall.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        // The test expects callType 2 from the voice-call button; 0 would mean the extra was
        // missing.
        assertEquals(2, next.getIntExtra("callType", 0));
        ActImCall call = Robolectric.buildActivity(ActImCall.class, next).setup().get();
        // Lets the call screen's posted work set the calling state text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("语音通话呼叫中…", call.txvState.getText().toString());
        call.txvMute.performClick();
        assertTrue(call.txvMute.isSelected());
        // Runs the mute's posted work before hanging up.
        shadowOf(Looper.getMainLooper()).idle();
        call.txvHangUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hanging up before any answer closes the call screen.
        assertTrue(call.isFinishing());

        List<Message> history = new ArrayList<>();
        // Asks for up to 10 messages; exactly one is expected.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, doctor, -1, 10, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                history.addAll(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        idleUntil(() -> history.size() == 1);
        // The record is sent by the logged-in user, with reason CANCEL because the caller ended
        // the call unanswered.
        assertEquals(login.getUser().getId(), history.get(0).getSenderUserId());
        assertEquals(RongCallCommon.CallDisconnectedReason.CANCEL, ((CallHangupMessage) history.get(0).getContent()).getHangupReason());

        // The chat list picks up the new record asynchronously, so this waits for row 0 to exist.
        idleUntil(() -> chat.recyclerView.findViewHolderForAdapterPosition(0) != null);
        AdvImAdapter.AnswerCallViewHolder row = (AdvImAdapter.AnswerCallViewHolder) chat.recyclerView.findViewHolderForAdapterPosition(0);
        // The test expects item view type 3 for the call-record row.
        assertEquals(3, row.getItemViewType());
        assertEquals("己方取消已发出的通话请求", row.txvContent.getText().toString());
        im.destroy();
    }
}
