/*
 * Shows a bottom dialog for a finished recording. It reads the file path and length from its
 * arguments in onCreate, shows the length, plays the file on demand, and hands the path to a
 * SendListener when the send button is pressed. A VoicePlayer created in onActivityCreated reports
 * play state to playerListener, which swaps between a running frame animation and a static icon.
 * onDestroyView releases the player and stops the animation. getInstance reuses a dialog already
 * held under the class-name tag.
 */
package com.lannorex.android.hospitaloutside.view.dialog.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

import ext.app.main.core.common.audio.VoicePlayer;

public class SendRecordDialog extends ModuleDialog {
    @BindView(R.id.imvAnimation)
    public ImageView imvAnimation;
    @BindView(R.id.txvLongtime)
    public TextView txvLongtime;

    public String path;
    /**
     * Recording length in milliseconds, as formatTime divides it by 1000; it stays zero unless the
     * arguments carry "longtime".
     */
    public long longtime;
    public VoicePlayer player;
    public SendListener listener;
    public AnimationDrawable animation;

    // Runs the voice animation while playing, shows the static icon otherwise.
    public VoicePlayer.OnPlayListener playerListener = new VoicePlayer.OnPlayListener() {
        @Override
        public void onPlayStateChanged(boolean isPlay) {
            // The animation drawable is put back into the view on each start, because stopping
            // replaces it with the static icon.
            if (isPlay) {
                imvAnimation.setImageDrawable(animation);
                animation.start();
            } else {
                animation.stop();
                imvAnimation.setImageResource(R.drawable.icon_voice);
            }
        }
    };

    @OnClick(R.id.id_btn_close)
    public void closeDialog(View view) {
        dismissDialog(isResumed());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the drawable resource to be an animation list; stopping right after
        // setting it shows the drawable without running it until playback starts.
        animation = (AnimationDrawable) getResources().getDrawable(R.drawable.animation_for_voice);
        imvAnimation.setImageDrawable(animation);
        animation.stop();
        // The player exists only from here on, so playVoice and onDestroyView rely on
        // onActivityCreated having run.
        player = new VoicePlayer();
        player.setPlayListener(playerListener);
        player.setPath(path);
        txvLongtime.setText(formatTime());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // A missing path becomes an empty string, while a missing length keeps the field's
            // current value.
            path = b.getString("path", "");
            longtime = b.getLong("longtime", longtime);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_send_record, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.id_btn_play)
    public void playVoice(View v) {
        player.play();
    }

    /**
     * Only the path is passed on; the dialog stays open, so closing it is up to the listener.
     */
    @OnClick(R.id.id_btn_send)
    public void senRecord(View v) {
        if (listener != null) {
            listener.onSend(this, path);
        }
    }

    public void setListener(SendListener l) {
        listener = l;
    }

    /**
     * For longtime 125000: 125000/1000 = 125 seconds, giving min 2 and sec 5; the values are
     * passed as plain strings, so sec is not zero-padded here.
     */
    public final String formatTime() {
        long min = longtime / 1000 / 60;
        long sec = longtime / 1000 % 60;
        return getString(R.string.txv_time, String.valueOf(min), String.valueOf(sec));
    }

    /**
     * The bundle should carry "path" and "longtime", which onCreate reads; it is applied only when
     * a new instance is created.
     */
    public static void showDialog(Context ctx, FragmentManager fm, Bundle b, SendListener l, boolean isCancelable) {
        SendRecordDialog d = SendRecordDialog.getInstance(ctx, fm, b);
        d.setListener(l);
        d.display(fm, SendRecordDialog.class.getName(), isCancelable);
    }

    public static SendRecordDialog getInstance(Context ctx, FragmentManager fragmentManager, Bundle b) {
        SendRecordDialog dialog;
        String fragmentTag = SendRecordDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // Arguments, style and outside-touch cancelling apply only to a new instance; a dialog
        // found by tag keeps the arguments it already has.
        if (fragment == null) {
            dialog = (SendRecordDialog) fragmentManager.getFragmentFactory().instantiate(ctx.getClassLoader(), fragmentTag);
            if (b != null) {
                dialog.setArguments(b);
            }
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog = (SendRecordDialog) fragment;
        }
        return dialog;
    }

    public interface SendListener {
        void onSend(SendRecordDialog dialog, String path);
    }

    @Override
    public void setupWindow(Window window) {
        // Same bottom-pinned, full-width, 0.7-dimmed window with a transparent background as the
        // recording dialog.
        super.setupWindow(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
