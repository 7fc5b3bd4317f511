/*
 * Binds FrgCheckRecord's views by resource ID. It attaches debounced click listeners that route
 * the start-date label, the end-date label and the option area to selectStatDate, selectEndDate
 * and optionCheckType. It keeps its own references to the three clickable views, so unbind can
 * still detach their listeners after it has nulled the fragment's fields. A second unbind throws,
 * because target is cleared on the first call.
 */
package com.lannorex.android.hospitaloutside.view.health.check;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FrgCheckRecord_ViewBinding implements Unbinder {
  public FrgCheckRecord target;

  public View viewDateStart;

  public View viewDateEnd;

  public View viewOption;

  @UiThread
  public FrgCheckRecord_ViewBinding(final FrgCheckRecord target, View source) {
    this.target = target;

    View view;
    // Found first as a View so one reference serves both the click listener and the cast field; a
    // missing ID or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.txv_dateStart, "field 'txvDateStart' and method 'selectStatDate'");
    target.txvDateStart = Utils.castView(view, R.id.txv_dateStart, "field 'txvDateStart'", TextView.class);
    viewDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectStatDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_dateEnd, "field 'txvDateEnd' and method 'selectEndDate'");
    target.txvDateEnd = Utils.castView(view, R.id.txv_dateEnd, "field 'txvDateEnd'", TextView.class);
    viewDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectEndDate(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_option, "field 'viewOption' and method 'optionCheckType'");
    // view_option stays a plain View and needs no cast.
    target.viewOption = view;
    viewOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.optionCheckType(clicked);
      }
    });
    // These two views only need fields, so they are found and type-checked in one call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.txvOption = Utils.findRequiredViewAsType(source, R.id.txv_option, "field 'txvOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgCheckRecord target = this.target;
    // FrgCheckRecord calls this from onDestroyView and then nulls its Unbinder, which keeps this
    // path from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateStart = null;
    target.txvDateEnd = null;
    target.viewOption = null;
    target.recyclerView = null;
    target.txvOption = null;

    // Detaching each listener drops the anonymous classes' references to the fragment.
    viewDateStart.setOnClickListener(null);
    viewDateStart = null;
    viewDateEnd.setOnClickListener(null);
    viewDateEnd = null;
    viewOption.setOnClickListener(null);
    viewOption = null;
  }
}
