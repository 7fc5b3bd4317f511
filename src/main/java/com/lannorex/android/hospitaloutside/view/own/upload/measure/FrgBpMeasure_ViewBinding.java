/*
 * When ButterKnife.bind runs, this sets FrgBpMeasure's recyclerView from the inflated layout by
 * id, and unbind nulls it again.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FrgBpMeasure_ViewBinding implements Unbinder {
  public FrgBpMeasure target;

  @UiThread
  public FrgBpMeasure_ViewBinding(FrgBpMeasure target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgBpMeasure target = this.target;
    // target is cleared before the field is nulled, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
