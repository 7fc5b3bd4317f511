/*
 * Shows a bottom dialog that records voice while the user holds down an image. Touches on that
 * image start and stop a CircleDiffusionView. That view's listener in turn starts and stops a
 * VoiceRecorder, so the animation state drives recording. The recorder is built in
 * onActivityCreated from the maxTime set before display. Its callback toasts messages, stops the
 * animation on error, and hands the finished file and its length to the RecordListener. showDialog
 * reuses an instance already held by the FragmentManager under the class-name tag.
 */
package com.lannorex.android.hospitaloutside.view.dialog.record;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.shawbe.androidx.basicframe.view.diffusion.CircleDiffusionView;
import com.lannorex.android.hospitaloutside.R;

import ext.app.main.core.common.audio.VoiceRecorder;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import java.io.File;

public class RecordVoiceDialog extends ModuleDialog {

    @BindView(R.id.diffusionView)
    public CircleDiffusionView diffusionView;
    @BindView(R.id.imgRecordVoice)
    public ImageView imgRecordVoice;

    // Recording follows the diffusion animation: running starts it, stopped ends it.
    public CircleDiffusionView.CircleDiffusionViewListener diffusionListener = new CircleDiffusionView.CircleDiffusionViewListener() {
        // recorder is only assigned in onActivityCreated, so the diffusion must not change state
        // before that; getContext supplies the Context that start needs.
        @Override
        public void onDiffusionChanged(boolean s) {
            if (s) {
                recorder.start(getContext());
            } else {
                recorder.stop();
            }
        }
    };

    /**
     * Null until onActivityCreated, which creates a fresh recorder wired to recorderCallback each
     * time it runs.
     */
    public VoiceRecorder recorder;
    public VoiceRecorder.RecordCallback recorderCallback = new VoiceRecorder.RecordCallback() {
        @Override
        public void onMessage(String msg) {
            ToastUtil.show(getContext(), msg);
        }

        @Override
        public void onError(int current, Exception ex) {
            // Errors come only from recorder.start, which the running diffusion called, so it is
            // stopped again.
            diffusionView.stopDiffusion();
        }

        // With no listener set, the finished file and its length are not passed anywhere.
        @Override
        public void onFinished(File file, long sec) {
            if (listener != null) {
                listener.onRecordFinished(RecordVoiceDialog.this, file, sec);
            }
        }
    };

    public RecordListener listener;
    /**
     * Read only when the recorder is built in onActivityCreated, so a later setMaxTime does not
     * change the current recorder.
     */
    public int maxTime;

    @OnClick(R.id.id_btn_close)
    public void closeDialog(View view) {
        dismissDialog(isResumed());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // recorderCallback is a field initializer, so it already exists when the recorder is
        // constructed here.
        recorder = new VoiceRecorder(recorderCallback);
        recorder.setMaxDuration(maxTime);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_record_voice, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, because diffusionView stays null until the binding assigns
        // it.
        diffusionView.setCircleDiffusionViewListener(diffusionListener);

    }

    @OnTouch(R.id.imgRecordVoice)
    public boolean recordVoiceOnTouch(View view, MotionEvent event) {
        // Only DOWN, UP and CANCEL are handled; the diffusion listener turns them into recorder
        // start and stop.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                diffusionView.startDiffusion();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                diffusionView.stopDiffusion();
                break;
        }
        // Returning true consumes ACTION_DOWN, which keeps the later UP or CANCEL of the same
        // gesture coming to this view.
        return true;
    }

    public void setListener(RecordListener l) {
        listener = l;
    }

    public void setMaxTime(int m) {
        maxTime = m;
    }

    /**
     * The listener and time are set even on a reused instance, but the time reaches a recorder
     * only if onActivityCreated runs after this call.
     */
    public static void showDialog(Context ctx, FragmentManager fm, int maxTim, RecordListener l, boolean isCancelable) {
        RecordVoiceDialog d = RecordVoiceDialog.getInstance(ctx, fm);
        d.setListener(l);
        d.setMaxTime(maxTim);
        d.display(fm, RecordVoiceDialog.class.getName(), isCancelable);
    }

    public static RecordVoiceDialog getInstance(Context ctx, FragmentManager fragmentManager) {
        RecordVoiceDialog dialog;
        String fragmentTag = RecordVoiceDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // Style and outside-touch cancelling are set only on a new instance; one found by tag
        // keeps its existing settings.
        if (fragment == null) {
            dialog = (RecordVoiceDialog) fragmentManager.getFragmentFactory().instantiate(ctx.getClassLoader(), fragmentTag);
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog = (RecordVoiceDialog) fragment;
        }
        return dialog;
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height, pinned to the bottom, with the screen behind dimmed by
        // 0.7; the transparent background lets the layout's own shape show.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface RecordListener {
        void onRecordFinished(RecordVoiceDialog dialog, File file, long sec);
    }
}
