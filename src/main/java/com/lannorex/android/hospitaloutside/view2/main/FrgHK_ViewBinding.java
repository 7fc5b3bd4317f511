/*
 * Connects FrgHK to its inflated layout. The constructor fills the fragment's tabLayout,
 * bannerSearch, refreshLayout and viewPager fields from source and routes taps on hkSearch to
 * FrgHK.hkSearch. unbind clears those fields and removes the click listener. Each required lookup
 * fails with its description string when the view is missing or has the wrong type.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.to.aboomy.pager2banner.Banner;
import com.lannorex.android.hospitaloutside.R;

public class FrgHK_ViewBinding implements Unbinder {
  private FrgHK target;

  private View hkSearchView;

  @UiThread
  public FrgHK_ViewBinding(final FrgHK target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.bannerSearch = Utils.findRequiredViewAsType(source, R.id.bannerSearch, "field 'bannerSearch'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hkSearch, "method 'hkSearch'");
    hkSearchView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread has handled
    // the first; hkSearch then applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hkSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgHK target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.bannerSearch = null;
    target.refreshLayout = null;
    target.viewPager = null;

    hkSearchView.setOnClickListener(null);
    hkSearchView = null;
  }
}
