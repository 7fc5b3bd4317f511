/*
 * Fills a BHRateAdapter ViewHolder's three TextViews from its item view and empties them on
 * unbind. The constructor runs on the UI thread, and unbind may run only once since it nulls its
 * target.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class BHRateAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BHRateAdapter.ViewHolder target;

    @UiThread
    public BHRateAdapter$ViewHolder_ViewBinding(BHRateAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the item layout or is not a
        // TextView, so a layout change fails here at bind time.
        target.txvDateTime = Utils.findRequiredViewAsType(source, R.id.txvDateTime, "field 'txvDateTime'", TextView.class);
        target.txvRecommend = Utils.findRequiredViewAsType(source, R.id.txvRecommend, "field 'txvRecommend'", TextView.class);
        target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txvHeartRate, "field 'txvHeartRate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BHRateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvDateTime = null;
        target.txvRecommend = null;
        target.txvHeartRate = null;
    }
}
