/*
 * Opens with extras callType and targetId and places a private call at once. It shows the video
 * previews only for video calls. The call listener is installed before startCall and removed in
 * onDestroy: it updates the status text and closes the screen on disconnect. Mute and hands-free
 * keep their on or off state in the button's selected flag and pass it to RongCallClient. Hang-up
 * only asks the client to end the call.
 */
package com.lannorex.android.hospitaloutside.im.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

/**
 * Voice (callType 2) or video (3) call with "targetId", placed through RongCallClient: calling state
 * from the call's listener, mute and hands-free on the call, answer, and hang-up, which ends the call;
 * the screen closes when the call has ended.
 */
public class ActImCall extends ActBase {

    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_state)
    public TextView txvState;
    @BindView(R.id.group_state)
    public Group groupState;
    @BindView(R.id.txv_mute)
    public TextView txvMute;
    @BindView(R.id.txv_hangUp)
    public TextView txvHangUp;
    @BindView(R.id.txv_handFree)
    public TextView txvHandFree;
    @BindView(R.id.group_inCall)
    public Group groupInCall;
    @BindView(R.id.txv_hangUp1)
    public TextView txvHangUp1;
    @BindView(R.id.txv_answer)
    public TextView txvAnswer;
    @BindView(R.id.group_waitCall)
    public Group groupWaitCall;
    @BindView(R.id.video_large_preview)
    public FrameLayout videoLargePreview;
    @BindView(R.id.video_small_preview)
    public FrameLayout videoSmallPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im_call);
        ButterKnife.bind(this);
        Bundle bundle = getBundle();
        // A missing bundle, or any callType other than 3, gives a voice call.
        boolean video = bundle != null && bundle.getInt("callType") == 3;
        // getString returns null when the bundle lacks the key, and that null is then both
        // displayed and dialled.
        String targetId = bundle == null ? "" : bundle.getString("targetId");
        txvName.setText(targetId);
        // This screen only places calls, so the incoming-call group starts hidden; mAnswer is what
        // switches to the in-call group.
        groupWaitCall.setVisibility(View.GONE);
        videoLargePreview.setVisibility(video ? View.VISIBLE : View.GONE);
        videoSmallPreview.setVisibility(video ? View.VISIBLE : View.GONE);
        // Set before startCall, so the outgoing-call event reaches this listener.
        RongCallClient.getInstance().setVoIPCallListener(callListener);
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId,
                video ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the screen is destroyed, so the client stops calling into it.
        RongCallClient.getInstance().setVoIPCallListener(null);
    }

    public IRongCallListener callListener = new IRongCallListener() {
        @Override
        public void onCallOutgoing(RongCallSession callSession) {
            txvState.setText(callSession.getMediaType() == RongCallCommon.CallMediaType.VIDEO ? "视频通话呼叫中…" : "语音通话呼叫中…");
        }

        @Override
        public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
            // Any disconnect reason closes the screen, including a hang-up from either side.
            finish();
        }
    };

    @OnClick(R.id.txv_mute)
    public void mMutePhone(View view) {
        // Selected means muted. The first tap selects the button and turns off local audio; the
        // second tap turns it back on.
        view.setSelected(!view.isSelected());
        RongCallClient.getInstance().setEnableLocalAudio(!view.isSelected());
    }

    @OnClick(R.id.txv_handFree)
    public void mHandFree(View view) {
        // Selected means the speakerphone is on.
        view.setSelected(!view.isSelected());
        RongCallClient.getInstance().setEnableSpeakerphone(view.isSelected());
    }

    @OnClick(R.id.txv_answer)
    public void mAnswer(View view) {
        groupWaitCall.setVisibility(View.GONE);
        // Only swaps the visible button groups; it does not accept a call on RongCallClient.
        groupInCall.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.txv_hangUp, R.id.txv_hangUp1})
    public void mHangUpPhone(View view) {
        // Both hang-up buttons land here. The screen closes later, in onCallDisconnected, not in
        // this method.
        RongCallClient.getInstance().hangUpCall();
    }
}
