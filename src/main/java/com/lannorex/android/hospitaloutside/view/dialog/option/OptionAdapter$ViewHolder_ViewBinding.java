/*
 * Binds one option row's views for OptionAdapter.ViewHolder: it looks up the divider and the title
 * in the row view and sends debounced title clicks to the holder's onOption. unbind nulls both
 * view fields and removes the click listener. A second unbind throws, because target is already
 * null.
 */
package com.lannorex.android.hospitaloutside.view.dialog.option;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionAdapter$ViewHolder_ViewBinding implements Unbinder {

  public OptionAdapter.ViewHolder target;

  public View clickView;

  @UiThread
  public OptionAdapter$ViewHolder_ViewBinding(OptionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.viewDivider = Utils.findRequiredView(source, R.id.tools_view_divider, "field 'viewDivider'");

    // The title view is looked up once and used twice: as the txvOptionName field and as the click
    // source. Its reference is kept in clickView so unbind can detach the listener later.
    View clickView = Utils.findRequiredView(source, R.id.tools_txv_title, "field 'txvOptionName' and method 'onOption'");

    target.txvOptionName = Utils.castView(clickView, R.id.tools_txv_title, "field 'txvOptionName'", TextView.class);

    this.clickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOption(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so the bindings cannot be cleared again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewDivider = null;
    target.txvOptionName = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into a holder whose fields are now null.
    clickView.setOnClickListener(null);
    clickView = null;

  }
}
