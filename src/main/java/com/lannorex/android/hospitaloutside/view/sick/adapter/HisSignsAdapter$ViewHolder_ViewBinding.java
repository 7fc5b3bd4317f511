/*
 * Binds one HisSignsAdapter tile. It fills the holder's name, value and time text fields from
 * required views and sends root-view clicks to onDetail. unbind nulls these fields and removes the
 * listener, and a repeat call throws.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class HisSignsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HisSignsAdapter.ViewHolder target;

  public View viewRoot;

  @UiThread
  public HisSignsAdapter$ViewHolder_ViewBinding(final HisSignsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvSignName = Utils.findRequiredViewAsType(source, R.id.txv_sign_name, "field 'txvSignName'", TextView.class);
    target.txvSignValue = Utils.findRequiredViewAsType(source, R.id.txv_sign_value, "field 'txvSignValue'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    // The root view is kept only so that unbind can detach its click listener.
    viewRoot = Utils.findRequiredView(source, R.id.root, "method 'onDetail'");
    viewRoot.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HisSignsAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvSignName = null;
    target.txvSignValue = null;
    target.txvTime = null;

    // Clearing the listener breaks the reference from the view back to the holder.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
