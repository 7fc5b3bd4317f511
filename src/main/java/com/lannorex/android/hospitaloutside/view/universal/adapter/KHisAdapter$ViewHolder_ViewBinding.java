/*
 * Links the row holder's txvProblem field to the txv_problem view and sends that view's clicks to
 * problemAdvisory. The constructor makes both links, and unbind removes them and can run only once
 * per binding.
 */
package com.lannorex.android.hospitaloutside.view.universal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class KHisAdapter$ViewHolder_ViewBinding implements Unbinder {
  public KHisAdapter.ViewHolder target;

  public View txvProblemView;

  @UiThread
  public KHisAdapter$ViewHolder_ViewBinding(final KHisAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no txv_problem view, and the text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.txv_problem, "field 'txvProblem' and method 'problemAdvisory'");
    target.txvProblem = Utils.castView(view, R.id.txv_problem, "field 'txvProblem'", TextView.class);
    txvProblemView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one tap reaches
    // problemAdvisory only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.problemAdvisory(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KHisAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvProblem = null;

    // Removing the listener stops the view from keeping the holder reachable through the anonymous
    // click listener.
    txvProblemView.setOnClickListener(null);
    txvProblemView = null;
  }
}
