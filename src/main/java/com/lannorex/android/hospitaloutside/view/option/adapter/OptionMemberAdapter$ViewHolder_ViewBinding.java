/*
 * Wires one member row's views into an OptionMemberAdapter.ViewHolder through ButterKnife's Utils
 * lookups and sends taps on the background view to the holder's optionMember. The constructor
 * fills the holder's fields and keeps the clickable view in viewBgView. unbind then nulls those
 * same fields and detaches the listener, and it may run only once per binding.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which marks the binding as cleared.
   */
  public OptionMemberAdapter.ViewHolder target;

  /**
   * Kept apart from target.viewBg so unbind can still remove the click listener after the holder's
   * fields are nulled.
   */
  public View viewBgView;

  @UiThread
  public OptionMemberAdapter$ViewHolder_ViewBinding(final OptionMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row layout lacks viewBg, and its message names both the field
    // and the click method it serves.
    view = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg' and method 'optionMember'");
    target.viewBg = view;
    viewBgView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick, so a burst
    // of taps leads to one optionMember call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionMember(p0);
      }
    });
    target.txvNameLast = Utils.findRequiredViewAsType(source, R.id.txvNameLast, "field 'txvNameLast'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvRelation = Utils.findRequiredViewAsType(source, R.id.txvRelation, "field 'txvRelation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionMemberAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.txvNameLast = null;
    target.txvName = null;
    target.txvRelation = null;

    // The listener is removed through the saved view because target.viewBg was already nulled
    // above.
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
