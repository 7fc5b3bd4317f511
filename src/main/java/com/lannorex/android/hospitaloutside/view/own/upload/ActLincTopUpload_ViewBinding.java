/*
 * Connects the measurement page's views to ActLincTopUpload. It looks up the title, start button
 * and back button into the activity's fields and wires the start, back and upload views to
 * startMeasure, pageReturn and uploadLoad through debouncing click listeners. unbind clears those
 * fields and listeners and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

/**
 * 联拓版测量
 */
public class ActLincTopUpload_ViewBinding implements Unbinder {
    /**
     * This is null after unbind, so a second unbind throws.
     */
    public ActLincTopUpload target;

    /**
     * These views are kept so that unbind can remove their click listeners.
     */
    public View startMeasureView;
    public View backView;
    public View uploadView;
    @UiThread
    public ActLincTopUpload_ViewBinding(ActLincTopUpload target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field or method in the message.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        View view = Utils.findRequiredView(source,R.id.btn_startMeasure, "field 'btnStartMeasure' and method 'startMeasure'");
        target.btnStartMeasure = Utils.castView(view, R.id.btn_startMeasure, "field 'btnStartMeasure'", Button.class);
        startMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startMeasure(v);
            }
        });
        View view2 = Utils.findRequiredView(source,R.id.imv_back, "field 'imvBack' and method 'pageReturn'");
        target.imvBack = Utils.castView(view2, R.id.imv_back, "field 'imvBack'", ImageView.class);
        backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pageReturn(v);
            }
        });
        // The upload button has no field on the activity, only its click handler.
        View uploadView = Utils.findRequiredView(source,R.id.btn_uploadLoad, "method 'uploadLoad'");
        this.uploadView = uploadView;
        uploadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadLoad(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActLincTopUpload target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call reaches the exception above.
        this.target = null;
        target.txvTitle = null;
        target.btnStartMeasure = null;
        target.imvBack = null;
        this.startMeasureView.setOnClickListener(null);
        this.startMeasureView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.uploadView.setOnClickListener(null);
        this.uploadView = null;
    }
}
