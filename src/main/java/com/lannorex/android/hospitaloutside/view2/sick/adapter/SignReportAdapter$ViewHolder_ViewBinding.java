/*
 * Connects the name and value text fields of a SignReportAdapter row holder to the views with
 * matching ids, throwing if either view is missing or is not a TextView. unbind nulls both fields
 * and this binding's target, so a second unbind throws IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SignReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SignReportAdapter.ViewHolder target;

  @UiThread
  public SignReportAdapter$ViewHolder_ViewBinding(SignReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvReportName = Utils.findRequiredViewAsType(source, R.id.txvReportName, "field 'txvReportName'", TextView.class);
    target.txvReportValue = Utils.findRequiredViewAsType(source, R.id.txvReportValue, "field 'txvReportValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvReportName = null;
    target.txvReportValue = null;
  }
}
