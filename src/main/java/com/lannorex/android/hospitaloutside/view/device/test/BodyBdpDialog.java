/*
 * Shows three buttons, reports which one was tapped to a listener as an int code, and then closes
 * itself. show first looks for a dialog already held by the FragmentManager under the class-name
 * tag and reuses it, so repeated calls do not stack copies under that tag. Only a newly made
 * dialog gets its style and single-instance flag. The listener is a plain field, so it is not kept
 * when the system recreates the fragment, and it is set again on every show call.
 */
package com.lannorex.android.hospitaloutside.view.device.test;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

/**
 * 测试页用：选测量项目，回传 Linktop 的测量类型 (1 血压, 4 血氧, 2 体温)。
 */
public class BodyBdpDialog extends ModuleDialog {

    public OnMeasureSelectListener listener;

    public static void show(Context ctx, FragmentManager fm, OnMeasureSelectListener listener, boolean resumed) {
        String tag = BodyBdpDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        BodyBdpDialog dialog;
        if (fragment != null) {
            dialog = (BodyBdpDialog) fragment;
        } else {
            // The tag is the class name, which lets the fragment factory instantiate the class
            // from it.
            dialog = (BodyBdpDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
            // Style and single-instance are set only here, because a reused dialog already has
            // them.
            dialog.setStyle(STYLE_NO_TITLE, 0);
            dialog.setSingleInstance(true);
        }
        // Assigned on every call so that a reused dialog reports to the current caller and not to
        // an earlier one.
        dialog.listener = listener;
        dialog.display(fm, tag, resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_body_bdp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_bp).setOnClickListener(v -> select(1));
        view.findViewById(R.id.btn_spo2).setOnClickListener(v -> select(4));
        view.findViewById(R.id.btn_temp).setOnClickListener(v -> select(2));
    }

    public void select(int measureType) {
        // After the system recreates the dialog the listener is null, so a tap then only closes
        // it.
        if (listener != null) listener.onMeasureSelected(measureType);
        // Closes after reporting whether or not a listener exists, passing whether the fragment is
        // currently resumed.
        dismissDialog(isResumed());
    }

    public interface OnMeasureSelectListener {
        void onMeasureSelected(int measureType);
    }
}
