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

/**
 * Voice (callType 2) or video (3) call with "targetId". A call is a device, so this is the plain
 * call screen: calling state, mute and hands-free toggles, answer, and hang-up, which finishes.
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
        boolean video = bundle != null && bundle.getInt("callType") == 3;
        txvName.setText(bundle == null ? "" : bundle.getString("targetId"));
        txvState.setText(video ? "视频通话呼叫中…" : "语音通话呼叫中…");
        groupWaitCall.setVisibility(View.GONE);
        videoLargePreview.setVisibility(video ? View.VISIBLE : View.GONE);
        videoSmallPreview.setVisibility(video ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.txv_mute)
    public void mMutePhone(View view) {
        view.setSelected(!view.isSelected());
    }

    @OnClick(R.id.txv_handFree)
    public void mHandFree(View view) {
        view.setSelected(!view.isSelected());
    }

    @OnClick(R.id.txv_answer)
    public void mAnswer(View view) {
        groupWaitCall.setVisibility(View.GONE);
        groupInCall.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.txv_hangUp, R.id.txv_hangUp1})
    public void mHangUpPhone(View view) {
        finish();
    }
}
