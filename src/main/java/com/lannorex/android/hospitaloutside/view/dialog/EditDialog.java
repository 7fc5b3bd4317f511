/*
 * Shows one text field that is configured and pre-filled from its argument Bundle. On confirm it
 * passes the typed text and the data argument to the listener, then closes, and cancel only
 * closes. getInstance reuses the dialog held under the class-name tag or creates one with the
 * Bundle, and showDialog sets the listener and displays it. The view fields are filled by
 * ButterKnife in onViewCreated and stay null before then.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;

/**
 * 单行/多行文字输入框。参数: title, msg (初始文字), inputType, digits, isSingleLine, data (原样回传)。
 */
public class EditDialog extends ModuleDialog {

    @BindView(R.id.txv_confirm_title)
    public TextView txvConfirmTitle;
    @BindView(R.id.edt_text)
    public EditText edtText;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    public OnConfirmListener listener;

    public static EditDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        String tag = EditDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        // A reused dialog keeps its original arguments, and the new Bundle is not applied to it.
        if (fragment != null) return (EditDialog) fragment;
        EditDialog dialog = (EditDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setSingleInstance(true);
        return dialog;
    }

    public static void showDialog(Context ctx, FragmentManager fm, Bundle b, OnConfirmListener listener, boolean resumed) {
        EditDialog dialog = getInstance(ctx, fm, b);
        // Set on every call because a reused or recreated dialog may hold a stale or null
        // listener.
        dialog.listener = listener;
        dialog.display(fm, EditDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the setup below, which uses the bound fields.
        ButterKnife.bind(this, view);
        Bundle b = getArguments();
        // Without arguments the title and field keep their layout defaults, with no text and no
        // input restriction.
        if (b == null) return;
        txvConfirmTitle.setText(b.getString("title"));
        // containsKey guards this because getInt would return 0 for a missing key and apply that
        // as the input type.
        if (b.containsKey("inputType")) edtText.setInputType(b.getInt("inputType"));
        // Applied after the input type so that the digits filter is the key listener left in
        // place. Only the characters in that string can then be typed.
        if (b.getString("digits") != null) edtText.setKeyListener(DigitsKeyListener.getInstance(b.getString("digits")));
        // Single line unless isSingleLine is given as false.
        edtText.setSingleLine(b.getBoolean("isSingleLine", true));
        edtText.setText(b.getString("msg"));
        // Puts the cursor after the initial text, so typing continues from its end.
        edtText.setSelection(edtText.length());
    }

    public void buttonCancel(View view) {
        dismissDialog(isResumed());
    }

    public void buttonConfirm(View view) {
        // With no listener the dialog still closes.
        if (listener != null) {
            Bundle b = getArguments();
            // The text is read at the moment of confirming, and data is null when the dialog has
            // no arguments.
            listener.onConfirm(edtText.getText().toString(), b == null ? null : b.getString("data"));
        }
        dismissDialog(isResumed());
    }

    /** input: 输入的文字; data: 参数 data 原样带回 */
    public interface OnConfirmListener {
        void onConfirm(String input, String data);
    }
}
