/*
 * Binds FrgHKChild's recyclerView from the inflated view and clears it again on unbind.
 * findRequiredViewAsType throws if the id is missing or has the wrong type.
 */
package com.lannorex.android.hospitaloutside.view2.main.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FrgHKChild_ViewBinding implements Unbinder {
  public FrgHKChild target;

  @UiThread
  public FrgHKChild_ViewBinding(FrgHKChild target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgHKChild target = this.target;
    // A second call to unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
