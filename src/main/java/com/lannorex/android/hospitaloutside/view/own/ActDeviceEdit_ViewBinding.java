/*
 * Connects ActDeviceEdit's @BindView fields to views found in the source view. It also attaches a
 * debouncing click listener for each @OnClick target: back, device name, device number, family,
 * the header's right button and save. Each clickable view is kept in a field of its own, so that
 * unbind can still remove every listener after nulling the activity's fields. unbind runs once and
 * throws on a second call.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActDeviceEdit_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it to mark the binding cleared.
   */
  public ActDeviceEdit target;

  /**
   * One saved reference per clickable view, used only by unbind.
   */
  public View backView;

  public View deviceNameView;

  public View deviceNoView;

  public View familyView;

  public View headRightView;

  public View saveView;

  @UiThread
  public ActDeviceEdit_ViewBinding(final ActDeviceEdit target, View source) {
    this.target = target;

    View view;
    // txvTitle has no click handler, so it is looked up directly as a TextView.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and castView then checks that the view is an
    // ImageView. In either error, the description names the field.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    // Device name and device number both route to scaleDeviceNo, so a tap on either starts a scan
    // in add mode.
    view = Utils.findRequiredView(source, R.id.txvDeviceName, "field 'txvDeviceName' and method 'scaleDeviceNo'");
    target.txvDeviceName = Utils.castView(view, R.id.txvDeviceName, "field 'txvDeviceName'", TextView.class);
    deviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scaleDeviceNo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvDeviceNo, "field 'txvDeviceNo' and method 'scaleDeviceNo'");
    target.txvDeviceNo = Utils.castView(view, R.id.txvDeviceNo, "field 'txvDeviceNo'", TextView.class);
    deviceNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scaleDeviceNo(p0);
      }
    });
    // The family field opens the member picker through selectorFamily.
    view = Utils.findRequiredView(source, R.id.txvFamily, "field 'txvFamily' and method 'selectorFamily'");
    target.txvFamily = Utils.castView(view, R.id.txvFamily, "field 'txvFamily'", TextView.class);
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorFamily(p0);
      }
    });
    // The header's right button triggers delDevice.
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'delDevice'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delDevice(p0);
      }
    });
    // The save view is never stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.saveView, "method 'saveDevice'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDeviceEdit target = this.target;
    // Refuses to clear the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvDeviceName = null;
    target.txvDeviceNo = null;
    target.txvFamily = null;
    target.txvHeadRight = null;

    // Listeners are removed through the saved references, because the activity's fields were
    // nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    deviceNameView.setOnClickListener(null);
    deviceNameView = null;
    deviceNoView.setOnClickListener(null);
    deviceNoView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
