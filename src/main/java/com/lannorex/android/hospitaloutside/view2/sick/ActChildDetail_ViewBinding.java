/*
 * Connects ActChildDetail's annotated fields to views in the inflated layout and routes taps on
 * four of them to its handler methods. The constructor looks up every view by id and fails at once
 * when one is missing or has the wrong type. It keeps each clickable view in its own field so that
 * unbind can later detach that view's listener. unbind clears the target reference first, then
 * nulls every view field on the activity and removes the four listeners; calling it a second time
 * throws.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActChildDetail_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared as the first step of unbind, which uses it as the
   * already-unbound flag.
   */
  public ActChildDetail target;

  /**
   * Kept only so unbind can remove its click listener; the activity's imvBack field refers to the
   * same view.
   */
  public View imvBackView;

  public View imvHeadMoreView;

  public View txvHealthManagerView;

  public View txvVisitRecordView;

  @UiThread
  public ActChildDetail_ViewBinding(ActChildDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout change shows up here rather than as a later
    // NullPointerException.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Click targets are fetched as a plain View first and then cast, because the same reference
    // serves the field, the listener and the field kept for unbind; the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // ButterKnife's debouncing listener forwards the tap to onReturnPage, which applies its own
    // ClickUtils check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    // Same pattern for the menu icon, forwarding taps to moreFunc.
    view = Utils.findRequiredView(source, R.id.imv_head_more, "field 'imvHeadMore' and method 'moreFunc'");
    target.imvHeadMore = Utils.castView(view, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    imvHeadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreFunc(p0);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.cardViewSick = Utils.findRequiredViewAsType(source, R.id.card_view_sick, "field 'cardViewSick'", CardView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.txv_1, "field 'txv1'", TextView.class);
    target.txvVisit1 = Utils.findRequiredViewAsType(source, R.id.txv_visit1, "field 'txvVisit1'", TextView.class);
    target.cardViewVisit = Utils.findRequiredViewAsType(source, R.id.card_view_visit, "field 'cardViewVisit'", CardView.class);
    target.txv2 = Utils.findRequiredViewAsType(source, R.id.txv_2, "field 'txv2'", TextView.class);
    // The manager link forwards taps to mManagerTeam.
    view = Utils.findRequiredView(source, R.id.txv_health_manager, "field 'txvHealthManager' and method 'mManagerTeam'");
    target.txvHealthManager = Utils.castView(view, R.id.txv_health_manager, "field 'txvHealthManager'", TextView.class);
    txvHealthManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mManagerTeam(p0);
      }
    });
    // The visit-record link forwards taps to mVisitRecord.
    view = Utils.findRequiredView(source, R.id.txv_visit_record, "field 'txvVisitRecord' and method 'mVisitRecord'");
    target.txvVisitRecord = Utils.castView(view, R.id.txv_visit_record, "field 'txvVisitRecord'", TextView.class);
    txvVisitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mVisitRecord(p0);
      }
    });
    target.txvHealthAdv = Utils.findRequiredViewAsType(source, R.id.txv_health_adv, "field 'txvHealthAdv'", TextView.class);
    target.txvHealthRecord = Utils.findRequiredViewAsType(source, R.id.txv_health_record, "field 'txvHealthRecord'", TextView.class);
    target.txvEndVisitTime = Utils.findRequiredViewAsType(source, R.id.txv_end_visit_time, "field 'txvEndVisitTime'", TextView.class);
    target.txvHint1 = Utils.findRequiredViewAsType(source, R.id.txv_hint_1, "field 'txvHint1'", TextView.class);
    target.txvOverDay = Utils.findRequiredViewAsType(source, R.id.txv_over_day, "field 'txvOverDay'", TextView.class);
    target.txvHint2 = Utils.findRequiredViewAsType(source, R.id.txv_hint_2, "field 'txvHint2'", TextView.class);
    target.cardViewCommon = Utils.findRequiredViewAsType(source, R.id.card_view_common, "field 'cardViewCommon'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActChildDetail target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a retry after a failure further down still hits the guard
    // above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; code that touches them
    // afterwards gets null.
    target.refreshLayout = null;
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.cardViewSick = null;
    target.txv1 = null;
    target.txvVisit1 = null;
    target.cardViewVisit = null;
    target.txv2 = null;
    target.txvHealthManager = null;
    target.txvVisitRecord = null;
    target.txvHealthAdv = null;
    target.txvHealthRecord = null;
    target.txvEndVisitTime = null;
    target.txvHint1 = null;
    target.txvOverDay = null;
    target.txvHint2 = null;
    target.cardViewCommon = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvHeadMoreView.setOnClickListener(null);
    imvHeadMoreView = null;
    txvHealthManagerView.setOnClickListener(null);
    txvHealthManagerView = null;
    txvVisitRecordView.setOnClickListener(null);
    txvVisitRecordView = null;
  }
}
