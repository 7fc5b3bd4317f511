/*
 * Connects ActSickEvaluateChild's title, back button, list and refresh layout fields to views
 * under a source view, and routes back-button clicks to onReturnPage. The constructor does every
 * lookup through Utils, which fails if a required view is missing or has the wrong type. unbind
 * reverses this by clearing the target's fields and the click listener, and it may run only once.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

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

public class ActSickEvaluateChild_ViewBinding implements Unbinder {
  public ActSickEvaluateChild target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's imvBack
   * field is cleared.
   */
  public View viewImvBack;

  @UiThread
  public ActSickEvaluateChild_ViewBinding(final ActSickEvaluateChild target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // DebouncingOnClickListener sits in front of onReturnPage, which also applies its own
    // ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickEvaluateChild target = this.target;
    // A second unbind finds target already null and throws.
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
