/*
 * Connects the label-settings activity to its layout. The constructor fills the title, back image,
 * list and save button fields, and routes back and save clicks through debouncing listeners to
 * onReturnPage and onSaveLabel. unbind may run only once; it nulls those fields and detaches both
 * listeners.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActSickLabel_ViewBinding implements Unbinder {
  public ActSickLabel target;

  /**
   * Kept separately so unbind can clear the listeners after the activity's own fields have been
   * nulled.
   */
  public View viewImvBack;

  public View viewBtnSave;

  @UiThread
  public ActSickLabel_ViewBinding(final ActSickLabel target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The save button is fetched as a plain View, stored, then cast; a missing or non-Button view
    // under btn_save throws here.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveLabel'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveLabel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickLabel target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.btnSave = null;

    // Removing the listeners releases the captured activity from both views.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
