/*
 * Connects one BtSignsAdapter row holder to its inflated row: it fills the device name and address
 * text fields and sends debounced taps on the card to the holder's connectDevice. The card is not
 * stored in the holder; it is kept only here so unbind can remove its listener. unbind nulls
 * target first, so a second call throws.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class BtSignsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BtSignsAdapter.ViewHolder target;

  public View connectView;

  @UiThread
  public BtSignsAdapter$ViewHolder_ViewBinding(final BtSignsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvDeviceName = Utils.findRequiredViewAsType(source, R.id.txvDeviceName, "field 'txvDeviceName'", TextView.class);
    target.txvDeviceMac = Utils.findRequiredViewAsType(source, R.id.txvDeviceMac, "field 'txvDeviceMac'", TextView.class);
    // The card has no matching holder field, so it is looked up only to attach the click method.
    view = Utils.findRequiredView(source, R.id.cardView, "method 'connectDevice'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.connectDevice(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BtSignsAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared; repeated unbind calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDeviceName = null;
    target.txvDeviceMac = null;

    // connectView is the only remaining reference to the card, so the listener must be removed
    // here before dropping it.
    connectView.setOnClickListener(null);
    connectView = null;
  }
}
