/*
 * Connects ActBodyBdp's annotated view fields to the views of an inflated layout and sends taps on
 * imvBack to returnPage through a debouncing click listener. The constructor looks up each
 * required view by id and fails with a message naming the field when a view is missing or has the
 * wrong type. unbind reverses this by setting the fields to null and removing the click listener,
 * and it may be called only once.
 */
package com.lannorex.android.hospitaloutside.view.device.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActBodyBdp_ViewBinding implements Unbinder {
  public ActBodyBdp target;

  public View viewImvBack;

  @UiThread
  public ActBodyBdp_ViewBinding(final ActBodyBdp target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // imvBack is both a field and a click target, so it is found once, cast separately and kept in
    // viewImvBack for unbind.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    target.txvTemp = Utils.findRequiredViewAsType(source, R.id.txvTemp, "field 'txvTemp'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActBodyBdp target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.txvTemp = null;
    target.recyclerView = null;

    // Removing the listener drops the activity reference that its click handler holds.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
