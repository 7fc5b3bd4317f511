/*
 * Shows the update prompt from an argument bundle. getInstance returns the fragment already
 * registered under the class-name tag, or builds a new one through the FragmentManager's factory.
 * show then displays it. onViewCreated fills the title and notes, and when the update is forced it
 * hides the cancel button and keeps the prompt open.
 */
package com.lannorex.android.hospitaloutside.basis.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

/**
 * 新版本提示。参数: versionName, versionCode, dlUrl, updateDes, isForce (1 = 强制, 不能取消)。
 * "立即更新" 交给系统打开 dlUrl 下载。
 */
public class ApkUpdateDialog extends ModuleDialog {

    /**
     * A fragment found under the tag is returned as is, with its earlier arguments. In that case b
     * is ignored and no second prompt is stacked.
     */
    public static ApkUpdateDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        String tag = ApkUpdateDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) return (ApkUpdateDialog) fragment;
        // Created by class name through the fragment factory, so the class needs a public
        // no-argument constructor.
        ApkUpdateDialog dialog = (ApkUpdateDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setSingleInstance(true);
        // getInt returns 0 for a missing key, so a bundle without isForce gives a cancelable
        // dialog. Only the value 1 blocks back and outside taps.
        dialog.setCancelable(b.getInt("isForce") != 1);
        return dialog;
    }

    public static void show(Context ctx, FragmentManager fm, Bundle b, boolean resumed) {
        getInstance(ctx, fm, b).display(fm, ApkUpdateDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_apk_update, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = requireArguments();
        boolean force = b.getInt("isForce") == 1;
        ((TextView) view.findViewById(R.id.txv_confirm_title)).setText("发现新版本 V" + b.getString("versionName"));
        ((TextView) view.findViewById(R.id.txv_confirm_msg)).setText(b.getString("updateDes"));
        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setVisibility(force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> dismissDialog(isResumed()));
        // Opens dlUrl with ACTION_VIEW. A forced prompt stays on screen afterwards, so the user
        // returns to it; otherwise it closes.
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(b.getString("dlUrl"))));
            if (!force) dismissDialog(isResumed());
        });
    }
}
