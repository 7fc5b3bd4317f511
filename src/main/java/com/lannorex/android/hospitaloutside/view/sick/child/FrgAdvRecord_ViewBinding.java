/*
 * Finds FrgAdvRecord's three bound views by id and assigns them to its fields, throwing if any is
 * missing or of the wrong type; unbind sets those fields back to null.
 */
package com.lannorex.android.hospitaloutside.view.sick.child;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class FrgAdvRecord_ViewBinding implements Unbinder {
  private FrgAdvRecord target;

  @UiThread
  public FrgAdvRecord_ViewBinding(FrgAdvRecord target, View source) {
    this.target = target;

    target.edtNameSearch = Utils.findRequiredViewAsType(source, R.id.edtNameSearch, "field 'edtNameSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgAdvRecord target = this.target;
    // A second unbind throws here, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated call hits the check above.
    this.target = null;

    target.edtNameSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
