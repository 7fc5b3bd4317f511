/*
 * Binds the views of an inflated call screen to the fields of ActImCall and routes their clicks to
 * the activity's handler methods. The constructor looks up each view by id, checks its type and
 * stores it on the activity. The five clickable views are also kept in this object's own fields,
 * so unbind can detach their listeners after the activity fields are cleared. unbind must run at
 * most once per binding, because a second call throws.
 */
package com.lannorex.android.hospitaloutside.im.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import com.lannorex.android.hospitaloutside.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActImCall_ViewBinding implements Unbinder {
	public ActImCall activity;

	/**
	 * These fields are separate from the activity's fields because unbind nulls the activity
	 * fields first. It then still needs these references to remove the listeners.
	 */
	public View muteView;
	public View hangUpView;
	public View handFreeView;
	public View hangUpView1;
	public View answerView;

	/**
	 * For each lookup, the quoted description is the text ButterKnife puts in its exception when
	 * the id is missing or the view has the wrong class. Construction therefore fails as soon as
	 * any required view is absent.
	 */
	@UiThread
	public ActImCall_ViewBinding(final ActImCall activity, View view) {
		this.activity = activity;

		activity.imvHead = Utils.findRequiredViewAsType(view, R.id.imv_head,
				"field 'imvHead'", ImageView.class);
		activity.txvName = Utils.findRequiredViewAsType(view, R.id.txv_name,
				"field 'txvName'", TextView.class);
		activity.txvState = Utils.findRequiredViewAsType(view, R.id.txv_state,
				"field 'txvState'", TextView.class);
		activity.groupState = Utils.findRequiredViewAsType(view,
				R.id.group_state, "field 'groupState'", Group.class);
		activity.txvMute = Utils.castView(
				Utils.findRequiredView(view, R.id.txv_mute, "field 'txvMute' and method 'mMutePhone'"),
				R.id.txv_mute, "field 'txvMute'", TextView.class);
		muteView = activity.txvMute;
		// DebouncingOnClickListener drops clicks that arrive right after another debounced click,
		// so a quick double tap reaches mMutePhone only once.
		muteView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.mMutePhone(p0);
			}
		});
		activity.txvHangUp = Utils.castView(Utils.findRequiredView(view,
				R.id.txv_hangUp, "field 'txvHangUp' and method 'mHangUpPhone'"),
				R.id.txv_hangUp, "field 'txvHangUp'", TextView.class);
		hangUpView = activity.txvHangUp;
		hangUpView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.mHangUpPhone(p0);
			}
		});
		activity.txvHandFree = Utils.castView(Utils.findRequiredView(view,
				R.id.txv_handFree, "field 'txvHandFree' and method 'mHandFree'"),
				R.id.txv_handFree, "field 'txvHandFree'", TextView.class);
		handFreeView = activity.txvHandFree;
		handFreeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.mHandFree(p0);
			}
		});
		activity.groupInCall = Utils.findRequiredViewAsType(view,
				R.id.group_inCall, "field 'groupInCall'", Group.class);
		// This second hang-up control uses the same mHangUpPhone handler as txvHangUp. The handler
		// receives the tapped view as p0 and can tell the two apart.
		activity.txvHangUp1 = Utils.castView(Utils.findRequiredView(view,
				R.id.txv_hangUp1, "field 'txvHangUp1' and method 'mHangUpPhone'"),
				R.id.txv_hangUp1, "field 'txvHangUp1'", TextView.class);
		hangUpView1 = activity.txvHangUp1;
		hangUpView1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.mHangUpPhone(p0);
			}
		});
		activity.txvAnswer = Utils.castView(
				Utils.findRequiredView(view, R.id.txv_answer, "field 'txvAnswer' and method 'mAnswer'"),
				R.id.txv_answer, "field 'txvAnswer'", TextView.class);
		answerView = activity.txvAnswer;
		answerView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.mAnswer(p0);
			}
		});
		activity.groupWaitCall = Utils.findRequiredViewAsType(view,
				R.id.group_waitCall, "field 'groupWaitCall'", Group.class);
		activity.videoLargePreview = Utils.findRequiredViewAsType(view,
				R.id.video_large_preview, "field 'videoLargePreview'", FrameLayout.class);
		activity.videoSmallPreview = Utils.findRequiredViewAsType(view,
				R.id.video_small_preview, "field 'videoSmallPreview'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// The reference is copied into a local before this.activity is nulled, so the activity's
		// fields can still be cleared through it.
		ActImCall activity = this.activity;

		// After one unbind, activity is null, so any later call lands here and throws instead of
		// silently doing nothing.
		if (activity == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.activity = null;
		activity.imvHead = null;
		activity.txvName = null;
		activity.txvState = null;
		activity.groupState = null;
		activity.txvMute = null;
		activity.txvHangUp = null;
		activity.txvHandFree = null;
		activity.groupInCall = null;
		activity.txvHangUp1 = null;
		activity.txvAnswer = null;
		activity.groupWaitCall = null;
		activity.videoLargePreview = null;
		activity.videoSmallPreview = null;

		// The activity fields are already null at this point. Listeners are removed through this
		// object's own references so the views stop holding handlers that point back to the
		// activity.
		muteView.setOnClickListener(null);
		muteView = null;
		hangUpView.setOnClickListener(null);
		hangUpView = null;
		handFreeView.setOnClickListener(null);
		handFreeView = null;
		hangUpView1.setOnClickListener(null);
		hangUpView1 = null;
		answerView.setOnClickListener(null);
		answerView = null;
	}
}
