/*
 * Assigns the message center's header, tab and pager views from the inflated layout, and routes
 * back-icon clicks to returnPage through a debounced listener. unbind nulls every assigned field
 * and detaches that listener. The constructor needs a layout that holds all six ids, and unbind
 * may be called only once.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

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

public class ActNewsCenter_ViewBinding implements Unbinder {

  private ActNewsCenter target;

  /**
   * The back icon, kept here so its listener can be removed after target.imvBack is cleared.
   */
  private View backView;

  @UiThread
  public ActNewsCenter_ViewBinding(ActNewsCenter target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // A single lookup serves both the imvBack field and the returnPage click, which is why the
    // error text mentions both.
    View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    backView = view;
    // The debounce means two quick taps on back produce one returnPage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnPage(clickedView);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    // tabLayout and viewPager must be present before ActNewsCenter.initView runs, because it links
    // them immediately after binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActNewsCenter target = this.target;
    // Clearing target first makes any later call fail at this check rather than on a nulled
    // backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.tabLayout = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
