/*
 * Binds ActPwdSetting's title, back arrow and three password entries to their layout views, and
 * routes clicks on the back arrow and the confirm view to returnPage and confirmPwd. The two
 * clickable views are kept so unbind can clear their listeners. unbind nulls all five activity
 * fields and throws if called twice.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActPwdSetting_ViewBinding implements Unbinder {
  public ActPwdSetting target;

  public View viewBack;

  public View viewConfirm;

  @UiThread
  public ActPwdSetting_ViewBinding(final ActPwdSetting target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // The back arrow is both a field and a click source, so it is found once, cast to ImageView
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    target.edtOldPwd = Utils.findRequiredViewAsType(source, R.id.edtOldPwd, "field 'edtOldPwd'", EditText.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edtNewPwd, "field 'edtNewPwd'", EditText.class);
    target.edtConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edtConfirmPwd, "field 'edtConfirmPwd'", EditText.class);
    // The confirm view has no field in the activity; it is looked up only so the click handler can
    // be attached.
    view = Utils.findRequiredView(source, R.id.txvConfirm, "method 'confirmPwd'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmPwd(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPwdSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtConfirmPwd = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
