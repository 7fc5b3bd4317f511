/*
 * Connects the date, notify icon, background, title and content views of one message row to the
 * fields of ManagerNewsAdapter.ViewHolder. No click handling is wired. unbind nulls the fields and
 * may run only once.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ManagerNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ManagerNewsAdapter.ViewHolder target;

  @UiThread
  public ManagerNewsAdapter$ViewHolder_ViewBinding(ManagerNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.imvNotify = Utils.findRequiredViewAsType(source, R.id.imv_notify, "field 'imvNotify'", ImageView.class);
    // view_bg is looked up as a plain View, because no widget type is needed for it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerNewsAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views alive after unbind.
    target.txvDatetime = null;
    target.imvNotify = null;
    target.viewBg = null;
    target.txvTitle = null;
    target.txvContent = null;
  }
}
