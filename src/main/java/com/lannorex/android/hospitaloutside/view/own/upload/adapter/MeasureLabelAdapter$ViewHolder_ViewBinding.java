/*
 * Binds one row of MeasureLabelAdapter. The constructor finds the label name and value text views
 * and stores them on the holder. The name view also gets a debounced click listener that calls
 * optionItem. unbind nulls both fields and removes the listener. A second call throws
 * IllegalStateException, because the first sets target to null.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class MeasureLabelAdapter$ViewHolder_ViewBinding implements Unbinder {

    public MeasureLabelAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public MeasureLabelAdapter$ViewHolder_ViewBinding(final MeasureLabelAdapter.ViewHolder target, View source) {
        this.target = target;

        // The name view is both a field and the click target, so one lookup feeds castView and the
        // listener. clickView keeps that view for unbind.
        View view = Utils.findRequiredView(source, R.id.txvLabelName, "field 'txvLabelName' and method 'optionItem'");
        target.txvLabelName = Utils.castView(view, R.id.txvLabelName, "field 'txvLabelName'", TextView.class);
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optionItem(p0);
            }
        });

        target.txvLabelValue = Utils.findRequiredViewAsType(source, R.id.txvLabelValue, "field 'txvLabelValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasureLabelAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txvLabelName = null;
        target.txvLabelValue = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
