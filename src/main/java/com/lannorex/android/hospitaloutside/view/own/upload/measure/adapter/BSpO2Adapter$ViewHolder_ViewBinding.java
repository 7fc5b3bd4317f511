/*
 * Fills a BSpO2Adapter ViewHolder's three TextViews from its item view and nulls them again on
 * unbind; a second unbind throws because the target is already cleared.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class BSpO2Adapter$ViewHolder_ViewBinding implements Unbinder {
  public BSpO2Adapter.ViewHolder target;

  @UiThread
  public BSpO2Adapter$ViewHolder_ViewBinding(BSpO2Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from item_measure_spo2 or names a view that is not a
    // TextView, so a layout mismatch shows up when the holder is created.
    target.txvDateTime = Utils.findRequiredViewAsType(source, R.id.txvDateTime, "field 'txvDateTime'", TextView.class);
    target.txvRecommend = Utils.findRequiredViewAsType(source, R.id.txvRecommend, "field 'txvRecommend'", TextView.class);
    target.txvSao2 = Utils.findRequiredViewAsType(source, R.id.txvSao2, "field 'txvSao2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSpO2Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateTime = null;
    target.txvRecommend = null;
    target.txvSao2 = null;
  }
}
