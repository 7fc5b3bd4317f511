/*
 * Connects ActBodyTemp's view fields to the views of an inflated layout and sends taps on imvBack
 * to returnPage through a debouncing listener. ActBodyTemp has no imvBack field, so that view is
 * looked up only to attach the listener and is held in viewImvBack. unbind sets the three fields
 * and the listener to null and throws if it is called again.
 */
package com.lannorex.android.hospitaloutside.view.device.test;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActBodyTemp_ViewBinding implements Unbinder {
  public ActBodyTemp target;

  public View viewImvBack;

  @UiThread
  public ActBodyTemp_ViewBinding(final ActBodyTemp target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvTemp = Utils.findRequiredViewAsType(source, R.id.txvTemp, "field 'txvTemp'", TextView.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.imvBack, "method 'returnPage'");
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBodyTemp target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.recyclerView = null;
    target.txvTemp = null;

    // Removing the listener drops the activity reference that its click handler holds.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
