/*
 * Binds ActSickEvaluate's title, back button, tab layout and view pager fields to views found
 * under a source view, and wires the back button to the activity's onReturnPage. Each lookup goes
 * through Utils and fails if the id is missing or the view has another type. unbind clears the
 * fields and the listener, and it throws on a second call because it nulls target first.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActSickEvaluate_ViewBinding implements Unbinder {
  public ActSickEvaluate target;

  public View viewImvBack;

  @UiThread
  public ActSickEvaluate_ViewBinding(final ActSickEvaluate target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // Stored separately from target.imvBack because unbind clears that field before it removes the
    // listener.
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickEvaluate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
