/*
 * Binds one HisSignsExAdapter row. It stores the required alarm-text and time views in the holder
 * and sends root-view clicks to onDetail. unbind clears both fields and the listener, and it may
 * run only once.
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

public class HisSignsExAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HisSignsExAdapter.ViewHolder target;

  public View viewRoot;

  @UiThread
  public HisSignsExAdapter$ViewHolder_ViewBinding(final HisSignsExAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvAlarmText = Utils.findRequiredViewAsType(source, R.id.txv_alarm_text, "field 'txvAlarmText'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    // The root view is kept only so that unbind can remove the click listener it gets here.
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
    HisSignsExAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvAlarmText = null;
    target.txvTime = null;

    // Detaching the listener stops the root view from holding on to the holder.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
