/*
 * Connects one ChildVisitRecordAdapter row holder to its inflated row by finding each text field,
 * the divider and the card by id and storing them in the holder. No click listeners are attached
 * here, so binding and unbinding touch only the holder's fields. Each lookup is required, so a
 * layout missing any of these ids fails when the holder is built, not later during binding. unbind
 * clears every field and nulls target first, so calling it twice throws IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ChildVisitRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ChildVisitRecordAdapter.ViewHolder target;

  @UiThread
  public ChildVisitRecordAdapter$ViewHolder_ViewBinding(ChildVisitRecordAdapter.ViewHolder target, View source) {
    this.target = target;
    target.txvPlanVisit1 = Utils.findRequiredViewAsType(source, R.id.txvPlanVisit1, "field 'txvPlanVisit1'", TextView.class);
    target.txvPlanVisitTime = Utils.findRequiredViewAsType(source, R.id.txvPlanVisitTime, "field 'txvPlanVisitTime'", TextView.class);
    target.txvRegisterVisit1 = Utils.findRequiredViewAsType(source, R.id.txvRegisterVisit1, "field 'txvRegisterVisit1'", TextView.class);
    target.txvRegisterVisitTime = Utils.findRequiredViewAsType(source, R.id.txvRegisterVisitTime, "field 'txvRegisterVisitTime'", TextView.class);
    // The divider is stored as a plain View because the holder only needs it as a View, not a
    // specific widget type.
    target.viewDivide = Utils.findRequiredView(source, R.id.viewDivide, "field 'viewDivide'");
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txvTypeName, "field 'txvTypeName'", TextView.class);
    target.txvRemark = Utils.findRequiredViewAsType(source, R.id.txvRemark, "field 'txvRemark'", TextView.class);
    target.txvPublisher = Utils.findRequiredViewAsType(source, R.id.txvPublisher, "field 'txvPublisher'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildVisitRecordAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call always reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing each field drops the holder's references to the row's views so they are no longer
    // reachable through the holder after unbinding.
    target.txvPlanVisit1 = null;
    target.txvPlanVisitTime = null;
    target.txvRegisterVisit1 = null;
    target.txvRegisterVisitTime = null;
    target.viewDivide = null;
    target.txvTypeName = null;
    target.txvRemark = null;
    target.txvPublisher = null;
    target.cardView = null;
  }
}
