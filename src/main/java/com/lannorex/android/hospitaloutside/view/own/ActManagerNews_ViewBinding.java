/*
 * Binds ActManagerNews's title, back button, list and refresh layout to the inflated views, and
 * forwards debounced back-button clicks to returnPage. unbind may run once: it nulls the bound
 * fields and removes the back-button listener, and a second call throws IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActManagerNews_ViewBinding implements Unbinder {
  public ActManagerNews target;

  /**
   * Kept so unbind can detach its click listener.
   */
  public View viewImvBack;

  @UiThread
  public ActManagerNews_ViewBinding(final ActManagerNews target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Like the other lookups, this throws if the layout has no refreshLayout id, before
    // ActManagerNews's initView uses it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActManagerNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
