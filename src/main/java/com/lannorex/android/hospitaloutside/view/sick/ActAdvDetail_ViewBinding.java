/*
 * Binds the views that ActAdvDetail marks with annotations. Each view is looked up by id in
 * source, and a missing view or a view of the wrong type throws. The back image gets a debounced
 * click that calls onReturnPage. unbind nulls every bound field and removes the click listener,
 * and it may run only once, because a second call throws IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view.sick;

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

public class ActAdvDetail_ViewBinding implements Unbinder {
  public ActAdvDetail target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  public View viewImvBack;

  @UiThread
  public ActAdvDetail_ViewBinding(final ActAdvDetail target, View source) {
    this.target = target;

    View view;
    target.viewHead = Utils.findRequiredView(source, R.id.viewHead, "field 'viewHead'");
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The debouncing listener drops repeated clicks that arrive close together, so onReturnPage
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.txvDisease = Utils.findRequiredViewAsType(source, R.id.txvDisease, "field 'txvDisease'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAdvDetail target = this.target;
    // target is nulled on the first unbind, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHead = null;
    target.imvBack = null;
    target.txvDisease = null;
    target.txvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
