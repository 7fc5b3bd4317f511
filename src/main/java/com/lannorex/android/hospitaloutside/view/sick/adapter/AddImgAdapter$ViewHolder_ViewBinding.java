/*
 * Binds one AddImgAdapter row. It finds the required image view, stores it in the holder's imvImg,
 * and sends its clicks to onImage. unbind undoes this exactly once.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AddImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddImgAdapter.ViewHolder target;

  public View viewImvImg;

  @UiThread
  public AddImgAdapter$ViewHolder_ViewBinding(final AddImgAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_img, "field 'imvImg' and method 'onImage'");
    target.imvImg = Utils.castView(view, R.id.imv_img, "field 'imvImg'", ImageView.class);
    viewImvImg = view;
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
    AddImgAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImg = null;

    // Removing the listener drops the view's reference back to the holder.
    viewImvImg.setOnClickListener(null);
    viewImvImg = null;
  }
}
