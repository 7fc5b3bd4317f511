/*
 * Connects ActHKDetail to its inflated layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners that call returnPage,
 * changeStarStatus and onHeadMore. The three clickable views are also kept here, so that unbind
 * can detach their listeners and clear every field the constructor set. unbind can succeed only
 * once.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActHKDetail_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  public ActHKDetail target;

  /**
   * imv_head_more has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  public View viewImvHeadMore;

  public View viewImvBack;

  public View viewImvCollect;

  @UiThread
  public ActHKDetail_ViewBinding(final ActHKDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time, not later.
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txv_type_name, "field 'txvTypeName'", TextView.class);
    target.txvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.txv_knowledge_title, "field 'txvKnowledgeTitle'", TextView.class);
    target.txvSource = Utils.findRequiredViewAsType(source, R.id.txv_source, "field 'txvSource'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.htmlTxv = Utils.findRequiredViewAsType(source, R.id.htmlTxv, "field 'htmlTxv'", HtmlTextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Lookup and cast are split because the same view is needed both for the field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap calls
    // returnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_collect, "field 'imvCollect' and method 'changeStarStatus'");
    target.imvCollect = Utils.castView(view, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    viewImvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeStarStatus(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_head_more, "method 'onHeadMore'");
    viewImvHeadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeadMore(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActHKDetail target = this.target;
    // Clearing target first makes any later call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTypeName = null;
    target.txvKnowledgeTitle = null;
    target.txvSource = null;
    target.txvDatetime = null;
    target.htmlTxv = null;
    target.txvTitle = null;
    target.imvBack = null;
    target.imvCollect = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImvCollect.setOnClickListener(null);
    viewImvCollect = null;
    viewImvHeadMore.setOnClickListener(null);
    viewImvHeadMore = null;
  }
}
