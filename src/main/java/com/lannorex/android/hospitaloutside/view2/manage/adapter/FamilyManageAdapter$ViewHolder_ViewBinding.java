/*
 * Attaches the member row's avatar, name, relation, show flag, device count and device container
 * fields to views under the item view, and sends clicks on the card to the holder's onEdtItem.
 * Every view is required, so a missing id or a wrong type fails during construction. unbind nulls
 * the holder's fields, removes the card listener, and throws if the bindings were already cleared.
 */
package com.lannorex.android.hospitaloutside.view2.manage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FamilyManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FamilyManageAdapter.ViewHolder target;

  public View viewCardView;

  @UiThread
  public FamilyManageAdapter$ViewHolder_ViewBinding(final FamilyManageAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvRelation = Utils.findRequiredViewAsType(source, R.id.txv_relation, "field 'txvRelation'", TextView.class);
    target.txvSignShow = Utils.findRequiredViewAsType(source, R.id.txv_sign_show, "field 'txvSignShow'", TextView.class);
    target.txvDeviceNum = Utils.findRequiredViewAsType(source, R.id.txv_device_num, "field 'txvDeviceNum'", TextView.class);
    target.lilDevice = Utils.findRequiredViewAsType(source, R.id.lil_device, "field 'lilDevice'", LinearLayout.class);
    // The card has no field on the holder; it is looked up only to receive the click handler, so
    // viewCardView is its sole reference here.
    view = Utils.findRequiredView(source, R.id.cardView, "method 'onEdtItem'");
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdtItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHead = null;
    target.txvName = null;
    target.txvRelation = null;
    target.txvSignShow = null;
    target.txvDeviceNum = null;
    target.lilDevice = null;

    // Removing the listener drops the view's reference to the anonymous handler and, through it,
    // to the captured holder.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
