/*
 * Binds an EditDialog's title text, edit field and two buttons from an inflated view, and routes
 * taps on the buttons to the dialog's buttonCancel and buttonConfirm handlers. The constructor
 * stores each view in the dialog's fields and keeps its own references to the button views so
 * unbind can detach their listeners. Unbind can succeed only once: a second call throws because
 * target has already been cleared.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class EditDialog_ViewBinding implements Unbinder {
  public EditDialog target;

  public View btnCancelView;

  public View btnConfirmView;

  @UiThread
  public EditDialog_ViewBinding(EditDialog target, View source) {
    this.target = target;

    View view;
    target.txvConfirmTitle = Utils.findRequiredViewAsType(source, R.id.txv_confirm_title, "field 'txvConfirmTitle'", TextView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edt_text, "field 'edtText'", EditText.class);
    // One lookup supplies both the field and the click target, and the description names both so a
    // missing id reports every member that needed it.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'buttonCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap does not call buttonCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonCancel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'buttonConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonConfirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above instead
    // of nulling fields on a dialog that is already detached.
    this.target = null;

    target.txvConfirmTitle = null;
    target.edtText = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Removing the listeners lets the kept views stop referring back to the dialog through the
    // anonymous click classes.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
