/*
 * Shows a title, a message and cancel and confirm buttons built from its argument Bundle. On
 * confirm it calls the listener before closing, and cancel only closes. getInstance returns the
 * dialog already held by the FragmentManager under the class-name tag, or creates one that takes
 * the given Bundle. showDialog then attaches the listener and displays the dialog under the same
 * tag.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.content.Context;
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
 * 确认框。参数: title, msg, isHideCancel, data (确认时原样回传)。
 */
public class ConfirmDialog extends ModuleDialog {

    public ConfirmCallback listener;

    public static ConfirmDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        String tag = ConfirmDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        // A reused dialog keeps the arguments it was created with, so the Bundle passed on this
        // call is not applied to it.
        if (fragment != null) return (ConfirmDialog) fragment;
        ConfirmDialog dialog = (ConfirmDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        // Style and single-instance are set only on a newly made dialog.
        dialog.setSingleInstance(true);
        return dialog;
    }

    public static void showDialog(Context ctx, FragmentManager fm, Bundle b, ConfirmCallback listener, boolean resumed) {
        ConfirmDialog dialog = getInstance(ctx, fm, b);
        // Assigned on every call, because the field is not saved with the fragment and a reused
        // dialog may hold an earlier caller's listener.
        dialog.listener = listener;
        dialog.display(fm, ConfirmDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments an empty Bundle is used, so both texts are null (shown empty) and
        // cancel stays visible because getBoolean defaults to false.
        Bundle b = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.txv_confirm_title)).setText(b.getString("title"));
        ((TextView) view.findViewById(R.id.txv_confirm_msg)).setText(b.getString("msg"));
        View cancel = view.findViewById(R.id.btn_cancel);
        cancel.setVisibility(b.getBoolean("isHideCancel") ? View.GONE : View.VISIBLE);
        // Cancel never calls the listener.
        cancel.setOnClickListener(v -> dismissDialog(isResumed()));
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Reads the Bundle captured when the view was created, and data is null if it was
            // never put in.
            if (listener != null) listener.onConfirm(b.getString("title"), b.getString("msg"), b.getString("data"));
            // Closes after the callback, including when no listener is attached.
            dismissDialog(isResumed());
        });
    }

    public interface ConfirmCallback {
        void onConfirm(String title, String msg, String data);
    }
}
