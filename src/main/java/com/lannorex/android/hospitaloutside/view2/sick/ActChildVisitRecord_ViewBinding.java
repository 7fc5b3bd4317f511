/*
 * Connects ActChildVisitRecord's annotated fields to the layout's title, back button, list and
 * refresh layout, and routes back-button taps to onReturnPage. unbind nulls those four fields,
 * detaches the single listener, and throws if it is called twice.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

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

public class ActChildVisitRecord_ViewBinding implements Unbinder {
  public ActChildVisitRecord target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  public View imvBackView;

  @UiThread
  public ActChildVisitRecord_ViewBinding(ActChildVisitRecord target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Fetched as a plain View first so the same reference serves the imvBack field, the debouncing
    // listener and imvBackView.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    // Throws at once if the layout lacks this id or holds another view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActChildVisitRecord target = this.target;
    // Guards against a second unbind; target is cleared right after, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
