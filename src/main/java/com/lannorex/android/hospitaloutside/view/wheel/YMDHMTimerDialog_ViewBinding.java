/*
 * Binds the dialog's ten view fields from its layout and wires the cancel and finish texts to
 * timerCancel and timerConfirm through debouncing click listeners. The two clickable views are
 * also kept in fields of their own so that unbind can remove their listeners. unbind nulls every
 * bound field and the kept views, and it throws if called a second time. The fields must be bound
 * before the dialog's init methods, which write into the wheels.
 */
package com.lannorex.android.hospitaloutside.view.wheel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lannorex.android.hospitaloutside.R;

public class YMDHMTimerDialog_ViewBinding implements Unbinder {
  public YMDHMTimerDialog target;

  public View tvCancelView;

  public View tvFinishView;

  @UiThread
  public YMDHMTimerDialog_ViewBinding(final YMDHMTimerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a WheelView, so
    // layout mismatches fail right away.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.wheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheelYear'", WheelView.class);
    target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheelMonth'", WheelView.class);
    target.wheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelDay'", WheelView.class);
    target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
    target.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // The shared local view holds each clickable view long enough to cast it, store it and attach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'timerCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener ignores rapid repeat taps so that timerCancel runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timerCancel(p0);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'timerConfirm'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // The same debouncing applies to timerConfirm, so one tap sends one onTimeSelected call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timerConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YMDHMTimerDialog target = this.target;
    // The null check on target guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.wheelYear = null;
    target.wheelMonth = null;
    target.wheelDay = null;
    target.wheelHour = null;
    target.wheelMinute = null;
    target.viewBottom = null;
    target.tvCancel = null;
    target.viewDivider = null;
    target.tvFinish = null;

    // Removing both click listeners stops the views from keeping the dialog reachable through the
    // anonymous listeners.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
