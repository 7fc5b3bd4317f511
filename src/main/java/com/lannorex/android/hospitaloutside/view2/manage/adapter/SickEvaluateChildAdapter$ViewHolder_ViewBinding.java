/*
 * Wires a SickEvaluateChildAdapter.ViewHolder to its item layout. The constructor finds each text
 * view and the card by id, stores them in the holder's public fields, and sends card taps to the
 * holder's onSickEvaluate. unbind undoes this by clearing the fields and the click listener, and
 * it may run only once per binding.
 */
package com.lannorex.android.hospitaloutside.view2.manage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SickEvaluateChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickEvaluateChildAdapter.ViewHolder target;

  /**
   * Keeps the card view itself so unbind can still detach the click listener after the holder's
   * cardView field has been nulled.
   */
  public View viewCardView;

  @UiThread
  public SickEvaluateChildAdapter$ViewHolder_ViewBinding(final SickEvaluateChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
    target.txvEvaluateLevel = Utils.findRequiredViewAsType(source, R.id.txvEvaluateLevel, "field 'txvEvaluateLevel'", TextView.class);
    target.txvCreateTime = Utils.findRequiredViewAsType(source, R.id.txvCreateTime, "field 'txvCreateTime'", TextView.class);
    target.txvAnswer1 = Utils.findRequiredViewAsType(source, R.id.txvAnswer1, "field 'txvAnswer1'", TextView.class);
    target.txvAnswer = Utils.findRequiredViewAsType(source, R.id.txvAnswer, "field 'txvAnswer'", TextView.class);
    // The card is looked up once and used for both the field and the click listener, so the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onSickEvaluate'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    viewCardView = view;
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSickEvaluate(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickEvaluateChildAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvContent = null;
    target.txvEvaluateLevel = null;
    target.txvCreateTime = null;
    target.txvAnswer1 = null;
    target.txvAnswer = null;
    target.cardView = null;

    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
