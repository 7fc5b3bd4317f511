/*
 * Binds one SickRecordAdapter row. It fills the holder's type, time and content text fields and
 * its image field from required views, and it sends image clicks to onImage. unbind nulls all four
 * fields and the listener, and it throws if called again.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SickRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickRecordAdapter.ViewHolder target;

  public View viewImvImage;

  @UiThread
  public SickRecordAdapter$ViewHolder_ViewBinding(final SickRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // A shared local, because the image view is both stored as a field and given a click listener.
    View view;
    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    // The lookup fails if the layout has no imv_image view. castView then checks that the view is
    // an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.imv_image, "field 'imvImage' and method 'onImage'");
    target.imvImage = Utils.castView(view, R.id.imv_image, "field 'imvImage'", ImageView.class);
    viewImvImage = view;
    // The debouncing listener collapses rapid repeated taps into one onImage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvType = null;
    target.txvTime = null;
    target.txvContent = null;
    target.imvImage = null;

    // Only the image view has a listener, so only its listener is removed before the reference is
    // dropped.
    viewImvImage.setOnClickListener(null);
    viewImvImage = null;
  }
}
