/*
 * Wires ActHealthFile1's views by resource ID, and its back arrow to returnPage through a
 * debounced click listener. unbind reverses this once: it nulls the fields and removes the
 * listener, and it throws if the bindings were already cleared.
 */
package com.lannorex.android.hospitaloutside.view.health;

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

public class ActHealthFile1_ViewBinding implements Unbinder {
  public ActHealthFile1 target;

  public View viewImvBack;

  @UiThread
  public ActHealthFile1_ViewBinding(final ActHealthFile1 target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // Kept so unbind can detach the click listener after the target's field has been nulled.
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActHealthFile1 target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops its reference to the activity captured in the anonymous class.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
