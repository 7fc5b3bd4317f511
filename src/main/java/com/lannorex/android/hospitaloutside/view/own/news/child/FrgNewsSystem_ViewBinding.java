/*
 * Connects FrgNewsSystem to its layout. The constructor looks up the list and the refresh layout
 * by id and assigns them, failing with an exception if either is missing or of another type.
 * unbind sets both fields back to null and allows only one call.
 */
package com.lannorex.android.hospitaloutside.view.own.news.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class FrgNewsSystem_ViewBinding implements Unbinder {
  public FrgNewsSystem target;

  @UiThread
  public FrgNewsSystem_ViewBinding(FrgNewsSystem target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgNewsSystem target = this.target;
    // A repeated unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
