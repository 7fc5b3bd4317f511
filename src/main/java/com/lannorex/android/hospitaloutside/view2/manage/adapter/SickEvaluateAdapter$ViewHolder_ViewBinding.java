/*
 * Fills SickEvaluateAdapter.ViewHolder's title, status, time and card fields from views under the
 * item view, and forwards card clicks to onSickEvaluate. Each required view must exist with the
 * expected type, or construction fails. unbind clears the fields and the card listener and throws
 * on a repeat call.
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

public class SickEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickEvaluateAdapter.ViewHolder target;

  public View viewCardView;

  @UiThread
  public SickEvaluateAdapter$ViewHolder_ViewBinding(final SickEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.txv_evaluate_status, "field 'txvEvaluateStatus'", TextView.class);
    // The holder's txvCreateTime field is bound to the view with id txv_create_date.
    target.txvCreateTime = Utils.findRequiredViewAsType(source, R.id.txv_create_date, "field 'txvCreateTime'", TextView.class);
    // The card is both a field and the click source, so one lookup serves castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onSickEvaluate'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSickEvaluate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickEvaluateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvEvaluateStatus = null;
    target.txvCreateTime = null;
    target.cardView = null;

    // Detaching the listener releases the handler that captured the holder.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
