// Stand-in for RongCloud CallLib's RongCallClient: places and ends one call at a time. A call is a
// device and nobody answers here, so a call stays outgoing until it is hung up. Hanging up ends it
// (CANCEL: it had no answer) and leaves its record, a CallHangupMessage, in the call's conversation
// through the IM stand-in, as sent by the current user. Listener calls run on the main thread.
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;

import io.rong.calllib.message.CallHangupMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    private IRongCallListener listener;
    private RongCallSession session;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    public void startCall(Conversation.ConversationType conversationType, String targetId, RongCallCommon.CallMediaType mediaType) {
        RongCallSession call = new RongCallSession(conversationType, targetId, mediaType);
        session = call;
        post(() -> {
            if (listener != null) listener.onCallOutgoing(call);
        });
    }

    public void setEnableLocalAudio(boolean enabled) {
        if (session != null) session.localAudioEnabled = enabled;
    }

    public void setEnableSpeakerphone(boolean enabled) {
        if (session != null) session.speakerphoneEnabled = enabled;
    }

    public void hangUpCall() {
        RongCallSession call = session;
        if (call == null) return;
        session = null;
        RongCallCommon.CallDisconnectedReason reason = RongCallCommon.CallDisconnectedReason.CANCEL;
        CallHangupMessage hangup = new CallHangupMessage();
        hangup.setHangupReason(reason);
        RongIMClient.getInstance().insertOutgoingMessage(call.conversationType, call.targetId, hangup);
        post(() -> {
            if (listener != null) listener.onCallDisconnected(call, reason);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
