/*
 * Binds ActLoginIdCard's ID-number field, password field and agreement checkbox, and routes clicks
 * on four views to its handlers through debouncing listeners. The clickable views are stored here
 * as well so unbind can detach their listeners. unbind may run once: it nulls target first, then
 * the three fields, then each listener and view reference. A repeat call throws
 * IllegalStateException.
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

public class ActLoginIdCard_ViewBinding implements Unbinder {
  public ActLoginIdCard target;

  public View idCardLoginView;

  public View codeLoginView;

  public View agreementView;

  public View disclaimerView;

  @UiThread
  public ActLoginIdCard_ViewBinding(final ActLoginIdCard target, View source) {
    this.target = target;

    View view;
    // The view with id edt_job_no fills edtIdCard; a missing view or wrong type fails here with
    // the quoted description.
    target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_job_no, "field 'edtIdCard'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // None of the four clickable views has a field on the activity; each is looked up only to
    // attach its listener and kept in this class for unbind.
    view = Utils.findRequiredView(source, R.id.btn_id_card_login, "method 'onIdCardLogin'");
    idCardLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdCardLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_code_login, "method 'onCodeLogin'");
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeLogin(p0);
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
    ActLoginIdCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtIdCard = null;
    target.edtPassword = null;
    target.checkBox = null;

    // Each listener captures target, so removing them leaves the views with no path back to the
    // activity.
    idCardLoginView.setOnClickListener(null);
    idCardLoginView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
  }
}
