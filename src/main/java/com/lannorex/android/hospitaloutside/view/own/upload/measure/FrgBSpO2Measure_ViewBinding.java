/*
 * ButterKnife.bind in the fragment creates this class. It sets the fragment's recyclerView and
 * waveView fields from views looked up by id, and unbind nulls those fields again.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view2.linctop.wave.WaveView;

public class FrgBSpO2Measure_ViewBinding implements Unbinder {
  public FrgBSpO2Measure target;

  @UiThread
  public FrgBSpO2Measure_ViewBinding(FrgBSpO2Measure target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.waveView, "field 'waveView'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgBSpO2Measure target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.waveView = null;
  }
}
