/*
 * Binds one row of MeasureActionAdapter. The constructor finds the icon and name views in the row
 * and stores them on the holder, then makes debounced clicks on the row's item view call the
 * holder's clickAction. unbind nulls the holder's two view fields and removes that click listener.
 * Any call after the first throws IllegalStateException, because the first clears target.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class MeasureActionAdapter$ViewHolder_ViewBinding implements Unbinder {

    public MeasureActionAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public MeasureActionAdapter$ViewHolder_ViewBinding(final MeasureActionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
        target.txvActionName = Utils.findRequiredViewAsType(source, R.id.txvActionName, "field 'txvActionName'", TextView.class);

        // The item view has no holder field, so clickView is the only reference unbind can use to
        // remove its listener.
        View view = Utils.findRequiredView(source, R.id.viewItem, "method 'clickAction'");
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasureActionAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imvIcon = null;
        target.txvActionName = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
