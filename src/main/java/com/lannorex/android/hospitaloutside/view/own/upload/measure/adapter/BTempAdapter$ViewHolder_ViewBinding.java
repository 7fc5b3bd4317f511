/*
 * Fills a BTempAdapter ViewHolder's three TextViews from its item view on the UI thread and nulls
 * them on unbind, which throws if called a second time.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class BTempAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BTempAdapter.ViewHolder target;

  @UiThread
  public BTempAdapter$ViewHolder_ViewBinding(BTempAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when item_measure_temp lacks one of these ids or it is not a
    // TextView, so mismatches fail when the holder is created, not on bind.
    target.txvDateTime = Utils.findRequiredViewAsType(source, R.id.txvDateTime, "field 'txvDateTime'", TextView.class);
    target.txvRecommend = Utils.findRequiredViewAsType(source, R.id.txvRecommend, "field 'txvRecommend'", TextView.class);
    target.txvTemp = Utils.findRequiredViewAsType(source, R.id.txvTemp, "field 'txvTemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BTempAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateTime = null;
    target.txvRecommend = null;
    target.txvTemp = null;
  }
}
