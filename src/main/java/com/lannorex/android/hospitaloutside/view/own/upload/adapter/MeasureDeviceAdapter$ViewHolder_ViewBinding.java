/*
 * Binds one row of MeasureDeviceAdapter. The constructor finds the device name, MAC and model text
 * views in the row and assigns them to the holder, then routes debounced clicks on the row's item
 * view to the holder's clickAction. unbind nulls all three view fields and detaches that click
 * listener. It throws IllegalStateException if called again, since the first call clears target.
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

public class MeasureDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {

    public MeasureDeviceAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public MeasureDeviceAdapter$ViewHolder_ViewBinding(final MeasureDeviceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txvDeviceName = Utils.findRequiredViewAsType(source, R.id.txvDeviceName, "field 'txvDeviceName'", TextView.class);
        target.txvDeviceMac = Utils.findRequiredViewAsType(source, R.id.txvDeviceMac, "field 'txvDeviceMac'", TextView.class);
        target.txvDeviceModel = Utils.findRequiredViewAsType(source, R.id.txvDeviceModel, "field 'txvDeviceModel'", TextView.class);

        // The row's item view is looked up only for its click and is not stored on the holder, so
        // clickView keeps the reference unbind needs to remove the listener.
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
        MeasureDeviceAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txvDeviceName = null;
        target.txvDeviceMac = null;
        target.txvDeviceModel = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
