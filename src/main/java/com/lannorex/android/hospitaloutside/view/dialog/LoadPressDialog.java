/*
 * Shows a centered progress dialog that cannot be cancelled. Its CirclePressView is driven by
 * ProgressEvent posts on the default EventBus, and the dialog closes itself shortly after progress
 * reaches 100. obtain reuses a fragment already tagged with the class name, or builds a new one
 * from the given arguments. onCreate reads the unit and write flag, onViewCreated binds views and
 * registers for events, and onActivityCreated passes the settings to the view and creates the
 * handler that dismisses the dialog. onDestroyView unregisters and drops pending messages, so a
 * late completion message cannot dismiss a torn-down dialog.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.CirclePressView;

import app.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadPressDialog extends ModuleDialog {
    /**
     * Read from the arguments in onCreate; without arguments these keep null and false.
     */
    public String unit;
    public boolean write;
    @BindView(R.id.viewPress)
    public CirclePressView viewPress;
    public Handler pressHandler;

    /**
     * Displays the dialog under its class name as the tag, so a later obtain finds and reuses this
     * instance instead of stacking a second one.
     */
    public static void show(Context pContext, FragmentManager pFragmentManager, Bundle pBundle, boolean useAnimation) {
        obtain(pContext, pFragmentManager, pBundle).display(pFragmentManager, LoadPressDialog.class.getName(), useAnimation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPress.setUnit(this.unit);
        viewPress.setWrite(this.write);

        // The handler is bound to the looper of this lifecycle callback, so dismissal runs there
        // even though updatePress is called on a background thread. Every message dismisses the
        // dialog; its what and arguments are ignored.
        pressHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                dismissDialog(isResumed());
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If a key is absent, the unit defaults to "%" and the write flag defaults to true.
            unit = bundle.getString("unit", "%");
            write = bundle.getBoolean("isWrite", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater pLayoutInflater, ViewGroup pViewGroup, Bundle pBundle) {
        return pLayoutInflater.inflate(R.layout.dialog_load_press, pViewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onViewCreated, so a recreated view registers again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
        if (pressHandler != null) {
            // A null token removes every pending callback and message, including a dismissal
            // already scheduled by updatePress.
            pressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View pView, @Nullable Bundle pBundle) {
        super.onViewCreated(pView, pBundle);
        ButterKnife.bind(this, pView);

        EventBus.getDefault().register(this);
    }

    /**
     * ASYNC mode delivers each event on an EventBus background thread, so the dismissal is handed
     * to pressHandler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void updatePress(ProgressEvent pProgressEvent) {
        viewPress.setPress(pProgressEvent.getProgress());
        // Only an exact value of 100 schedules the close. For example, the sequence 40, 80, 100
        // dismisses the dialog 100 ms after the last event, leaving the full circle briefly
        // visible.
        if (pProgressEvent.getProgress() == 100) {
            pressHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * If a fragment with the tag already exists, it is returned as is and pBundle is ignored.
     */
    public static LoadPressDialog obtain(Context pContext, FragmentManager pFragmentManager, Bundle pBundle) {
        String simpleName = LoadPressDialog.class.getName();
        Fragment fragment = pFragmentManager.findFragmentByTag(simpleName);
        if (fragment == null) {
            FragmentFactory fragmentFactory = pFragmentManager.getFragmentFactory();
            // Creating the fragment through the FragmentFactory uses the same path the manager
            // uses when restoring it.
            LoadPressDialog progressDialog = (LoadPressDialog) fragmentFactory.instantiate(pContext.getClassLoader(), simpleName);
            if (pBundle != null) {
                progressDialog.setArguments(pBundle);
            }
            progressDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            // Both back and outside-touch dismissal are disabled, so the dialog closes only
            // through the 100-progress path or a direct dismiss.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            return progressDialog;
        } else {
            return (LoadPressDialog) fragment;
        }
    }

    @Override
    public void setupWindow(Window pWindow) {
        super.setupWindow(pWindow);
        // Sizes the window to its content, centers it, and dims what lies behind it to 70%.
        WindowManager.LayoutParams params = pWindow.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0F;
        params.dimAmount = 0.7F;
        pWindow.setAttributes(params);

        pWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置Dialog背景色透明,达到全透明背景的效果。
    }
}
