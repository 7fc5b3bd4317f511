/*
 * Connects ActCollectBox's four view fields to the views in the layout and sends taps on the back
 * icon to returnPage. unbind undoes all of this. Each lookup is required, so a missing id fails at
 * bind time with the quoted field description. The back view is kept in imvBackView so unbind can
 * remove its listener.
 */
package com.lannorex.android.hospitaloutside.view2.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActCollectBox_ViewBinding implements Unbinder {
  public ActCollectBox target;

  public View imvBackView;

  @UiThread
  public ActCollectBox_ViewBinding(final ActCollectBox target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // This adds ButterKnife's own click debouncing on top of the 1000 ms ClickUtils check inside
    // returnPage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCollectBox target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Clearing the listener stops the view from holding the activity through the anonymous
    // listener.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
