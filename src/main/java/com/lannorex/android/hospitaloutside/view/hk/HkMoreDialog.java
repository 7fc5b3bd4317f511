/*
 * Shows a small menu dialog with share and copy actions near the top end of the screen, just under
 * an anchor view. show reuses the dialog already added under the class-name tag or creates one
 * through the FragmentManager's factory. It sets the listener and anchor before display, because
 * setupWindow later reads the anchor to place the window. Either action notifies the
 * ShareListener, if one is set, and then dismisses the dialog.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

import project.shared.app.core.util.ScreenUtils;

public class HkMoreDialog extends ModuleDialog {

    /**
     * This field is not saved in state, so after the fragment is recreated it stays null until
     * show sets it again.
     */
    public ShareListener listener;

    public View anchorView;

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @OnClick(R.id.copy)
    public void copyHk(View view) {
        if (listener != null) {
            listener.onCopy();
        }
        // The dialog closes after the callback, whether or not a listener was set.
        dismissDialog(isResumed());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_hk_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here connects the share and copy views to shareHK and copyHk.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.share)
    public void shareHK(View view) {
        if (listener != null) {
            listener.onShare();
        }
        dismissDialog(isResumed());
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public static void show(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                            boolean allowStateLoss, ShareListener listener, View anchorView) {
        // Reusing the tagged fragment keeps a single instance, and each call overwrites its
        // listener and anchor.
        HkMoreDialog dialog = getOrCreate(context, fragmentManager);
        dialog.setListener(listener);
        dialog.setAnchorView(anchorView);
        // The class name is the tag, which is how getOrCreate finds this dialog on a later call.
        dialog.display(fragmentManager, HkMoreDialog.class.getName(), allowStateLoss);
    }

    public static HkMoreDialog getOrCreate(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        String tag = HkMoreDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
            // instantiate builds the dialog through its public no-argument constructor, which this
            // class has implicitly.
            HkMoreDialog dialog = (HkMoreDialog) fragmentFactory.instantiate(context.getClassLoader(), tag);
            // Theme 0 keeps the default dialog theme while STYLE_NO_TITLE drops the title area.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            dialog.setSingleInstance(true);
            return dialog;
        }
        return (HkMoreDialog) fragment;
    }

    // Places the dialog at the top end of the screen, just below the anchor view.
    @Override
    public void setupWindow(@NonNull Window window) {
        super.setupWindow(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDimensionPixelOffset(R.dimen.hk_more_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // location stays at 0,0 when there is no anchor.
        int[] location = new int[2];
        // anchorView may be null when the fragment is restored without show, so it is checked
        // before use.
        if (this.anchorView != null) {
            this.anchorView.getLocationOnScreen(location);
        }
        params.gravity = Gravity.END | Gravity.TOP;
        // With END gravity, x is measured in from the end edge of the screen.
        params.x = getResources().getDimensionPixelOffset(R.dimen.hk_more_margin);
        // For an anchor top at 200, height 48 and ScreenUtils.getStatusBarHeight returning 60, y = 200 + 48 - 60 = 188.
        if (this.anchorView != null) {
            params.y = location[1] + this.anchorView.getHeight() - ScreenUtils.getStatusBarHeight(getContext());
        }
        params.alpha = 1.0f;
        // The dialog itself stays fully opaque while the content behind it is dimmed by 0.7.
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface ShareListener {

        void onShare();

        void onCopy();
    }
}
