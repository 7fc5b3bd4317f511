/*
 * Wires a ResOutpatientDialog's views from its inflated layout and sends taps on the close icon,
 * department text, time text and reserve button to mCloseDialog, optionDept, optionDatetime and
 * onResOut. The constructor assigns each view to the dialog and keeps the four clickable views so
 * unbind can remove their listeners. Unbind nulls the dialog's fields and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ResOutpatientDialog_ViewBinding implements Unbinder {
  public ResOutpatientDialog target;

  public View imvCloseView;

  public View txvDeptNameView;

  public View txvResDatetimeView;

  public View btnResOutpatientView;

  @UiThread
  public ResOutpatientDialog_ViewBinding(ResOutpatientDialog target, View source) {
    this.target = target;

    View view;
    // viewBg is declared as a plain View, so it needs no type check.
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // A single lookup feeds both the field cast and the listener, and its description names both
    // members for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.imvClose, "field 'imvClose' and method 'mCloseDialog'");
    target.imvClose = Utils.castView(view, R.id.imvClose, "field 'imvClose'", ImageView.class);
    imvCloseView = view;
    // Debouncing drops a second tap before the first is handled, so the dialog is not dismissed
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mCloseDialog(clickedView);
      }
    });
    // txvHint has no click handler, so no view reference is kept for it.
    target.txvHint = Utils.findRequiredViewAsType(source, R.id.txvHint, "field 'txvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvDeptName, "field 'txvDeptName' and method 'optionDept'");
    target.txvDeptName = Utils.castView(view, R.id.txvDeptName, "field 'txvDeptName'", TextView.class);
    txvDeptNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.optionDept(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvResDatetime, "field 'txvResDatetime' and method 'optionDatetime'");
    target.txvResDatetime = Utils.castView(view, R.id.txvResDatetime, "field 'txvResDatetime'", TextView.class);
    txvResDatetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.optionDatetime(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResOutpatient, "field 'btnResOutpatient' and method 'onResOut'");
    target.btnResOutpatient = Utils.castView(view, R.id.btnResOutpatient, "field 'btnResOutpatient'", Button.class);
    btnResOutpatientView = view;
    // A rapid double tap cannot submit the reservation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResOut(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResOutpatientDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a repeated unbind fail at the check above.
    this.target = null;

    target.viewBg = null;
    target.txvTitle = null;
    target.imvClose = null;
    target.txvHint = null;
    target.txvDeptName = null;
    target.txvResDatetime = null;
    target.btnResOutpatient = null;

    // Each kept clickable view drops its listener so the anonymous classes no longer hold the
    // dialog.
    imvCloseView.setOnClickListener(null);
    imvCloseView = null;
    txvDeptNameView.setOnClickListener(null);
    txvDeptNameView = null;
    txvResDatetimeView.setOnClickListener(null);
    txvResDatetimeView = null;
    btnResOutpatientView.setOnClickListener(null);
    btnResOutpatientView = null;
  }
}
