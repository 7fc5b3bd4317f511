/*
 * Links the banner holder's txvSearch field to the txv_search view and sends its clicks to
 * onClickSearch. unbind undoes both links and throws if called a second time.
 */
package com.lannorex.android.hospitaloutside.view.universal.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SearchBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchBannerAdapter.ViewHolder target;

  public View txvSearchView;

  @UiThread
  public SearchBannerAdapter$ViewHolder_ViewBinding(final SearchBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when txv_search is absent, and the description names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.txv_search, "field 'txvSearch' and method 'onClickSearch'");
    target.txvSearch = Utils.castView(view, R.id.txv_search, "field 'txvSearch'", TextView.class);
    txvSearchView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps so that onClickSearch runs once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBannerAdapter.ViewHolder target = this.target;
    // The null check on target guards against clearing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvSearch = null;

    // Detaching the listener breaks the view's reference back to the holder.
    txvSearchView.setOnClickListener(null);
    txvSearchView = null;
  }
}
