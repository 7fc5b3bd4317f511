/*
 * Wires ActAbout's title and back fields to their layout views and routes clicks on the back,
 * agreement and disclaimer views to the activity's handlers. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind also nulls the activity's fields and may run
 * only once.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActAbout_ViewBinding implements Unbinder {
  public ActAbout target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View viewBack;

  public View viewUserAgreement;

  public View viewUserDisclaimer;

  @UiThread
  public ActAbout_ViewBinding(final ActAbout target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // The back view is both a bound field and a click source, so it is looked up once and cast
    // separately; the description names both uses in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewBack = view;
    // Clicks pass through DebouncingOnClickListener before reaching the activity, which then
    // applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReturnPage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvUserAgreement, "method 'onUserAgreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserAgreement(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvUserDisclaimer, "method 'onUserDisclaimer'");
    viewUserDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserDisclaimer(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAbout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserDisclaimer.setOnClickListener(null);
    viewUserDisclaimer = null;
  }
}
