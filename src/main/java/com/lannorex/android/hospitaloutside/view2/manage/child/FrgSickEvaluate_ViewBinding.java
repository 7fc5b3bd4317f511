/*
 * Binds FrgSickEvaluate's recycler view and refresh layout by id into its public fields, and fails
 * if either view is missing or has the wrong type. unbind clears both fields and may run only once
 * per binding.
 */
package com.lannorex.android.hospitaloutside.view2.manage.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class FrgSickEvaluate_ViewBinding implements Unbinder {
  public FrgSickEvaluate target;

  @UiThread
  public FrgSickEvaluate_ViewBinding(FrgSickEvaluate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickEvaluate target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
