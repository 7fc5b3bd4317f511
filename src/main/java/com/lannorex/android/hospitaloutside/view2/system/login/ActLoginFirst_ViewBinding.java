/*
 * Binds ActLoginFirst's phone field and agreement checkbox, and routes four clickable views to its
 * handlers through debouncing listeners. The clickable views are also kept here so unbind can
 * detach their listeners. unbind runs once: it nulls the target fields and listener references,
 * and throws IllegalStateException on a repeated call.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActLoginFirst_ViewBinding implements Unbinder {
  public ActLoginFirst target;

  public View getCodeView;

  public View idCardLoginView;

  public View agreementView;

  public View disclaimerView;

  @UiThread
  public ActLoginFirst_ViewBinding(final ActLoginFirst target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description when the id is absent or the view has
    // another type, so both fields are non-null once this constructor returns.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // Only the handler needs this view; the activity keeps no field for it, so getCodeView is the
    // reference unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_user_get_code, "method 'userGetCode'");
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userGetCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_id_card_login, "method 'onIdCardLogin'");
    idCardLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_login_agreement, "method 'onLoginAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_user_disclaimer, "method 'onUserDisclaimer'");
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserDisclaimer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a second call fails at the null check
    // instead of touching released views.
    ActLoginFirst target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.checkBox = null;

    // The listeners capture target, so detaching them cuts the path from these views back to the
    // activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    idCardLoginView.setOnClickListener(null);
    idCardLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
  }
}
