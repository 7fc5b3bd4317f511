/*
 * Binds one BasicDiseaseAdapter row. It stores the required name text view in the holder's
 * txvName, and unbind clears that field again. A second unbind throws because target is nulled on
 * the first call.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class BasicDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BasicDiseaseAdapter.ViewHolder target;

  @UiThread
  public BasicDiseaseAdapter$ViewHolder_ViewBinding(BasicDiseaseAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicDiseaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
  }
}
