/*
 * Binds MainActivity's viewPager and tabLayout fields to views found by id inside the given source
 * view, and clears them again on request. The constructor looks up each required view with a type
 * check, and unbind nulls both fields and the stored activity.
 */
package com.lannorex.android.hospitaloutside;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.shawbe.androidx.basicframe.view.scroll.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity activity = this.activity;
    // The activity reference is cleared on the first call, so a second unbind fails here instead
    // of silently doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.viewPager = null;
    activity.tabLayout = null;
  }
}
