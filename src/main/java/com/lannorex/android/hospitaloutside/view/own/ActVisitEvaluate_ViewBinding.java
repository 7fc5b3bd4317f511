/*
 * Connects the visit evaluation screen's layout views to fields of an ActVisitEvaluate instance
 * through ButterKnife, and sends clicks on seven of those views to that instance's handlers. The
 * constructor looks up each view by id in the source tree and assigns it to the matching target
 * field. For each clickable view, it also keeps the view in a field of this binding and attaches a
 * debounced click listener. unbind reverses all of this: it nulls the target's view fields,
 * detaches the listeners and drops the kept views, and it may run only once.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;

public class ActVisitEvaluate_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind; a null here means the bindings were already
   * cleared.
   */
  public ActVisitEvaluate target;

  /**
   * This and the six View fields below keep the clickable views, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  public View imvBackView;

  public View txvUnHelperView;

  public View txvHadHelperView;

  public View txvUnSatisfiedView;

  public View txvGeneralSatisfiedView;

  public View txvSatisfiedView;

  public View btnSubmitView;

  @UiThread
  public ActVisitEvaluate_ViewBinding(ActVisitEvaluate target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error. A layout change that drops or retypes a view
    // therefore fails here at bind time rather than later as a null.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // For views with a click handler, the lookup is split into findRequiredView and castView so
    // the untyped view can be kept in imvBackView and given a listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a fast double tap calls returnPage once.
        target.returnPage(p0);
      }
    });
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvEnd = Utils.findRequiredViewAsType(source, R.id.txv_end, "field 'txvEnd'", TextView.class);
    target.txvStart = Utils.findRequiredViewAsType(source, R.id.txv_start, "field 'txvStart'", TextView.class);
    target.cardVisit = Utils.findRequiredViewAsType(source, R.id.card_visit, "field 'cardVisit'", CardView.class);
    target.txvVisitInfo = Utils.findRequiredViewAsType(source, R.id.txv_visit_info, "field 'txvVisitInfo'", TextView.class);
    // Both helper options share optionHelper; the clicked view is passed on so the handler can
    // tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.txv_un_helper, "field 'txvUnHelper' and method 'optionHelper'");
    target.txvUnHelper = Utils.castView(view, R.id.txv_un_helper, "field 'txvUnHelper'", TextView.class);
    txvUnHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionHelper(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_had_helper, "field 'txvHadHelper' and method 'optionHelper'");
    target.txvHadHelper = Utils.castView(view, R.id.txv_had_helper, "field 'txvHadHelper'", TextView.class);
    txvHadHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionHelper(p0);
      }
    });
    target.cardHelper = Utils.findRequiredViewAsType(source, R.id.card_helper, "field 'cardHelper'", CardView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.rating_bar_1, "field 'ratingBar1'", RatingBar.class);
    target.txvEvaluate1 = Utils.findRequiredViewAsType(source, R.id.txv_evaluate_1, "field 'txvEvaluate1'", TextView.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.rating_bar_2, "field 'ratingBar2'", RatingBar.class);
    target.txvEvaluate2 = Utils.findRequiredViewAsType(source, R.id.txv_evaluate_2, "field 'txvEvaluate2'", TextView.class);
    target.ratingBar3 = Utils.findRequiredViewAsType(source, R.id.rating_bar_3, "field 'ratingBar3'", RatingBar.class);
    // All three satisfaction options go to optionSatisfaction, again told apart by the view passed
    // in.
    view = Utils.findRequiredView(source, R.id.txv_un_satisfied, "field 'txvUnSatisfied' and method 'optionSatisfaction'");
    target.txvUnSatisfied = Utils.castView(view, R.id.txv_un_satisfied, "field 'txvUnSatisfied'", TextView.class);
    txvUnSatisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSatisfaction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_general_satisfied, "field 'txvGeneralSatisfied' and method 'optionSatisfaction'");
    target.txvGeneralSatisfied = Utils.castView(view, R.id.txv_general_satisfied, "field 'txvGeneralSatisfied'", TextView.class);
    txvGeneralSatisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSatisfaction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_satisfied, "field 'txvSatisfied' and method 'optionSatisfaction'");
    target.txvSatisfied = Utils.castView(view, R.id.txv_satisfied, "field 'txvSatisfied'", TextView.class);
    txvSatisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionSatisfaction(p0);
      }
    });
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
    target.cardEvaluate = Utils.findRequiredViewAsType(source, R.id.card_evaluate, "field 'cardEvaluate'", CardView.class);
    // submitEvaluate receives the submit button itself as its argument, through the same debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submitEvaluate'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitEvaluate(p0);
      }
    });
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scroll_child_layout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVisitEvaluate target = this.target;
    // A second call throws IllegalStateException instead of doing nothing, because the first call
    // nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the view tree from the activity object, which
    // may outlive it.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvName = null;
    target.txvEnd = null;
    target.txvStart = null;
    target.cardVisit = null;
    target.txvVisitInfo = null;
    target.txvUnHelper = null;
    target.txvHadHelper = null;
    target.cardHelper = null;
    target.ratingBar1 = null;
    target.txvEvaluate1 = null;
    target.ratingBar2 = null;
    target.txvEvaluate2 = null;
    target.ratingBar3 = null;
    target.txvUnSatisfied = null;
    target.txvGeneralSatisfied = null;
    target.txvSatisfied = null;
    target.edtMsg = null;
    target.cardEvaluate = null;
    target.btnSubmit = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.keyboardLayout = null;

    // Each listener is removed before its kept view is dropped; without this, a tap after unbind
    // would still call into the activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvUnHelperView.setOnClickListener(null);
    txvUnHelperView = null;
    txvHadHelperView.setOnClickListener(null);
    txvHadHelperView = null;
    txvUnSatisfiedView.setOnClickListener(null);
    txvUnSatisfiedView = null;
    txvGeneralSatisfiedView.setOnClickListener(null);
    txvGeneralSatisfiedView = null;
    txvSatisfiedView.setOnClickListener(null);
    txvSatisfiedView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
