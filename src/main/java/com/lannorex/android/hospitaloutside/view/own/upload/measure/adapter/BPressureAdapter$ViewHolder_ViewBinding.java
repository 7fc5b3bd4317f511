/*
 * Fills a BPressureAdapter ViewHolder's four TextViews from its item view on the UI thread and
 * nulls them on unbind, which may run only once because it also clears its target.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class BPressureAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BPressureAdapter.ViewHolder target;

  @UiThread
  public BPressureAdapter$ViewHolder_ViewBinding(BPressureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from item_measure_bp or is not a
    // TextView, so a layout mismatch fails when the holder is created rather than later when a row
    // is bound.
    target.txvDateTime = Utils.findRequiredViewAsType(source, R.id.txvDateTime, "field 'txvDateTime'", TextView.class);
    target.txvRecommend = Utils.findRequiredViewAsType(source, R.id.txvRecommend, "field 'txvRecommend'", TextView.class);
    target.txvSbp = Utils.findRequiredViewAsType(source, R.id.txvSbp, "field 'txvSbp'", TextView.class);
    target.txvDbp = Utils.findRequiredViewAsType(source, R.id.txvDbp, "field 'txvDbp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BPressureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateTime = null;
    target.txvRecommend = null;
    target.txvSbp = null;
    target.txvDbp = null;
  }
}
