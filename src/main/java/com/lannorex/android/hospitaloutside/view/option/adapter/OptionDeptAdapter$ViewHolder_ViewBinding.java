/*
 * Binds one department row. The check icon and name views are looked up by id and must exist with
 * the stated types. Clicks on the row's root go to onModifySelected through a listener that
 * ignores rapid repeats. unbind nulls both fields, detaches the listener and forgets the target,
 * so a second call throws.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionDeptAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionDeptAdapter.ViewHolder target;

  private View rootView;

  @UiThread
  public OptionDeptAdapter$ViewHolder_ViewBinding(final OptionDeptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onModifySelected'");
    // Held so that unbind can detach the click listener from this exact view.
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifySelected(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDeptAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvOption = null;
    target.txvName = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
