/*
 * Connects the single name view of one disease row to the txvName field of
 * OwnDiseaseAdapter.ViewHolder. unbind clears that field and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OwnDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OwnDiseaseAdapter.ViewHolder target;

  @UiThread
  public OwnDiseaseAdapter$ViewHolder_ViewBinding(OwnDiseaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnDiseaseAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
  }
}
