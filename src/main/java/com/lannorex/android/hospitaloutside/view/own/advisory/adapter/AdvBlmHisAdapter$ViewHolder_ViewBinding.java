/*
 * Binds the txv_problem text view of one AdvBlmHisAdapter row to the holder's txvProblem field and
 * sends its debounced clicks to problemAdvisory. unbind clears the field and then the listener,
 * and throws if it is called twice. The view is kept in this object as well, because the holder's
 * field is already null by the time the listener is removed.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AdvBlmHisAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdvBlmHisAdapter.ViewHolder target;

  public View viewTxvProblem;

  @UiThread
  public AdvBlmHisAdapter$ViewHolder_ViewBinding(final AdvBlmHisAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txv_problem, "field 'txvProblem' and method 'problemAdvisory'");
    target.txvProblem = Utils.castView(view, R.id.txv_problem, "field 'txvProblem'", TextView.class);
    // Saved so unbind can reach the view after target.txvProblem is cleared.
    viewTxvProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.problemAdvisory(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvBlmHisAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already released, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvProblem = null;

    viewTxvProblem.setOnClickListener(null);
    viewTxvProblem = null;
  }
}
