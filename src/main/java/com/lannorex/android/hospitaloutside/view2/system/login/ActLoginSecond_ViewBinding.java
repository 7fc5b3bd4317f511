/*
 * Binds ActLoginSecond's views. The constructor finds each view by id in source, stores it in the
 * target's fields and attaches debounced click handlers. unbind clears those fields and handlers
 * so the activity's views can be released. Construct it after the layout is set, and call unbind
 * only once.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

/** The binding ButterKnife's processor would generate for ActLoginSecond's @BindView/@OnClick members. */
public class ActLoginSecond_ViewBinding implements Unbinder {
  public ActLoginSecond target;

  public View viewTxvSecond;

  public View viewBtnUserLogin;

  @UiThread
  public ActLoginSecond_ViewBinding(final ActLoginSecond target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is not in source, naming the field in the message.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    target.txvMssAddress = Utils.findRequiredViewAsType(source, R.id.txv_mss_address, "field 'txvMssAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_second, "field 'txvSecond' and method 'sendCode'");
    target.txvSecond = Utils.castView(view, R.id.txv_second, "field 'txvSecond'", TextView.class);
    // Kept only so unbind can remove its click listener.
    viewTxvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendCode(v);
      }
    });
    // This button gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.btn_user_login, "method 'userGetCode'");
    viewBtnUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userGetCode(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLoginSecond target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCode = null;
    target.txvMssAddress = null;
    target.txvSecond = null;

    viewTxvSecond.setOnClickListener(null);
    viewTxvSecond = null;
    viewBtnUserLogin.setOnClickListener(null);
    viewBtnUserLogin = null;
  }
}
