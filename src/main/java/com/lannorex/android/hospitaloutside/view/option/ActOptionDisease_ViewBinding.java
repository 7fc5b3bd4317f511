/*
 * Wires ActOptionDisease's annotated fields and click methods to views by id, and releases them on
 * unbind. The back image is assigned to imvBack and also forwards clicks to returnPage. The
 * confirm button is looked up only to attach a debouncing listener that calls bindDisease, since
 * the activity has no field for it. Both clicked views are kept here so unbind can detach their
 * listeners.
 */
package com.lannorex.android.hospitaloutside.view.option;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActOptionDisease_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  public ActOptionDisease target;

  public View imvBackView;
  public View btnConfirmView;

  @UiThread
  public ActOptionDisease_ViewBinding(final ActOptionDisease target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only a method depends on this id, so the view must exist but is never cast or stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'bindDisease'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindDisease(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOptionDisease target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.edtSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners stops these views from calling into the activity after release.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
