/*
 * Connects the two text fields of a SickLabelAdapter row holder to the views with matching ids in
 * the row layout, and clears them on unbind. A missing view, or one that is not a TextView, makes
 * the constructor throw, and the error names the field.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SickLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickLabelAdapter.ViewHolder target;

  @UiThread
  public SickLabelAdapter$ViewHolder_ViewBinding(SickLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvLabelName = Utils.findRequiredViewAsType(source, R.id.txvLabelName, "field 'txvLabelName'", TextView.class);
    target.txvLabelStatus = Utils.findRequiredViewAsType(source, R.id.txvLabelStatus, "field 'txvLabelStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickLabelAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvLabelName = null;
    target.txvLabelStatus = null;
  }
}
