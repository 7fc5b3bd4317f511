/*
 * Connects the name, serial number and user views of one device row to the fields of
 * DeviceManageAdapter.ViewHolder and sends card taps to onEdtItem. The constructor runs on the UI
 * thread. unbind reverses the wiring and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class DeviceManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeviceManageAdapter.ViewHolder target;

  public View viewCardView;

  @UiThread
  public DeviceManageAdapter$ViewHolder_ViewBinding(final DeviceManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvDeviceName = Utils.findRequiredViewAsType(source, R.id.txv_deviceName, "field 'txvDeviceName'", TextView.class);
    target.txvDeviceNo = Utils.findRequiredViewAsType(source, R.id.txv_deviceNo, "field 'txvDeviceNo'", TextView.class);
    target.txvUserName = Utils.findRequiredViewAsType(source, R.id.txv_userName, "field 'txvUserName'", TextView.class);
    // The card is needed only for the click, so viewCardView keeps it solely for detaching the
    // listener in unbind. The lookup throws if the layout has no card_view.
    view = Utils.findRequiredView(source, R.id.card_view, "method 'onEdtItem'");
    viewCardView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap calls onEdtItem
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdtItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDeviceName = null;
    target.txvDeviceNo = null;
    target.txvUserName = null;

    // Detaching the listener removes the card view's reference back to the holder.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
