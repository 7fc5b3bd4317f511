/*
 * Connects the dialog's share and copy views to shareHK and copyHk through debounced click
 * listeners. Both views are kept so unbind can detach them. A missing id makes construction throw.
 * unbind clears target first, so a second call throws.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class HkMoreDialog_ViewBinding implements Unbinder {
  public HkMoreDialog target;

  public View shareView;

  public View copyView;

  @UiThread
  public HkMoreDialog_ViewBinding(final HkMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share, "method 'shareHK'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareHK(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'copyHk'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyHk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which
    // reference the dialog.
    shareView.setOnClickListener(null);
    shareView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
