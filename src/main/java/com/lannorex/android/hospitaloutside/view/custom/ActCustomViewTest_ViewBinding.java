/*
 * Connects ActCustomViewTest's fields and back-click handler to the views of the inflated layout,
 * and undoes that in unbind. The constructor looks up each required view by id and type, keeps the
 * back view so its listener can be removed later, and forwards its clicks to pageReturn. unbind
 * clears the fields and that listener and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.stick.StickFigureView;

public class ActCustomViewTest_ViewBinding implements Unbinder {
  public ActCustomViewTest target;

  public View backView;

  @UiThread
  public ActCustomViewTest_ViewBinding(final ActCustomViewTest target, View source) {
    this.target = target;

    View view;
    target.stickFigureView = Utils.findRequiredViewAsType(source, R.id.stickFigureView, "field 'stickFigureView'", StickFigureView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'pageReturn'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // Kept here so unbind can still remove the click listener after the target's imvBack field has
    // been cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.pageReturn(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCustomViewTest target = this.target;
    // A second unbind finds target already null and fails here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickFigureView = null;
    target.txvTitle = null;
    target.imvBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
