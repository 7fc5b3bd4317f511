/*
 * Binds ActLoginFourth's user-info text view and sends clicks on the confirm button, through a
 * debouncing listener, to onConfirmUserInfo. unbind clears the field, detaches and drops the
 * listener, and throws IllegalStateException if called again.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActLoginFourth_ViewBinding implements Unbinder {
  public ActLoginFourth target;

  public View confirmView;

  @UiThread
  public ActLoginFourth_ViewBinding(final ActLoginFourth target, View source) {
    this.target = target;

    View view;
    target.txvUserInfo = Utils.findRequiredViewAsType(source, R.id.txv_user_info, "field 'txvUserInfo'", TextView.class);
    // The button has no field on the activity; confirmView keeps it only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm_user_info, "method 'onConfirmUserInfo'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmUserInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLoginFourth target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvUserInfo = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
