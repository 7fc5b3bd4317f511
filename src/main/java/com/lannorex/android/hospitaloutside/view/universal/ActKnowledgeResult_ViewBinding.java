/*
 * Connects ActKnowledgeResult's annotated fields to views in the inflated layout and sends taps on
 * the back icon to returnPage. The constructor finds each required view by id and casts it to the
 * field's type. unbind reverses this by nulling the fields and the back icon's listener, and it
 * can run only once.
 */
package com.lannorex.android.hospitaloutside.view.universal;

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

public class ActKnowledgeResult_ViewBinding implements Unbinder {
  public ActKnowledgeResult target;

  public View viewImvBack;

  @UiThread
  public ActKnowledgeResult_ViewBinding(final ActKnowledgeResult target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // The back icon is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    // The view is kept here so unbind can detach its listener later.
    viewImvBack = view;
    // The debouncing listener drops rapid repeat taps before they reach returnPage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActKnowledgeResult target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    // After unbind the activity's view fields are null.
    target.refreshLayout = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
