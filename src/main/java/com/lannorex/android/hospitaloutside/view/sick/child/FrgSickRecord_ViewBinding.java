/*
 * Wires FrgSickRecord's views: looks up five fields by id and sets debounced click listeners that
 * call selectStatDate, selectEndDate and optionCheckType. Each clicked view is kept so unbind can
 * remove its listener, and any lookup throws during construction if a view is missing or of the
 * wrong type.
 */
package com.lannorex.android.hospitaloutside.view.sick.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class FrgSickRecord_ViewBinding implements Unbinder {
  private FrgSickRecord target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View startDateView;

  private View endDateView;

  private View optionView;

  @UiThread
  public FrgSickRecord_ViewBinding(final FrgSickRecord target, View source) {
    this.target = target;

    View view;
    // The found view serves both as the field and as the click source, so castView checks its type
    // separately.
    view = Utils.findRequiredView(source, R.id.txvDateStart, "field 'txvDateStart' and method 'selectStatDate'");
    target.txvDateStart = Utils.castView(view, R.id.txvDateStart, "field 'txvDateStart'", TextView.class);
    startDateView = view;
    // The debouncing listener drops a click that follows right after another, so one tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectStatDate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvDateEnd, "field 'txvDateEnd' and method 'selectEndDate'");
    target.txvDateEnd = Utils.castView(view, R.id.txvDateEnd, "field 'txvDateEnd'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEndDate(v);
      }
    });
    target.txvOption = Utils.findRequiredViewAsType(source, R.id.txvOption, "field 'txvOption'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // optionView has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.optionView, "method 'optionCheckType'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionCheckType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickRecord target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateStart = null;
    target.txvDateEnd = null;
    target.txvOption = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references back to the fragment along with its fields.
    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
