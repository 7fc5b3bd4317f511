/*
 * Connects FrgDataRecord to its layout. The constructor fills txvOption and recyclerView and
 * routes debounced clicks on the start date, end date and type option views to selectStatDate,
 * selectEndDate and optionCheckType. Each clickable view is kept in its own field so that unbind
 * can detach its listener after the fragment's fields are cleared.
 */
package com.lannorex.android.hospitaloutside.view.health.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FrgDataRecord_ViewBinding implements Unbinder {
  public FrgDataRecord target;

  public View statDateView;

  public View endDateView;

  public View optionView;

  @UiThread
  public FrgDataRecord_ViewBinding(final FrgDataRecord target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, and
    // it names the field in the message.
    target.txvOption = Utils.findRequiredViewAsType(source, R.id.txv_option, "field 'txvOption'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The start and end pickers are found by id. findRequiredView throws if either view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.txvDateStart, "method 'selectStatDate'");
    statDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectStatDate(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvDateEnd, "method 'selectEndDate'");
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectEndDate(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_option, "method 'optionCheckType'");
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.optionCheckType(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgDataRecord target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvOption = null;
    target.recyclerView = null;

    // Detaching the listeners stops a late click from calling into a fragment whose bound views
    // have been cleared.
    statDateView.setOnClickListener(null);
    statDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    optionView.setOnClickListener(null);
    optionView = null;
  }
}
