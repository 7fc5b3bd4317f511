/*
 * Connects ActHkVideoDetail to its layout. It looks up the player, refresh layout and text views
 * and stores them in the activity's fields, and attaches debounced click listeners for collect,
 * back and the more menu. Back and more have no activity fields, so only this class holds those
 * views, and it needs them in unbind to detach their listeners. unbind clears every field the
 * constructor set and throws if called a second time.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lannorex.android.hospitaloutside.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActHkVideoDetail_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  public ActHkVideoDetail target;

  public View viewImvHeadMore;

  public View viewImvCollect;

  public View viewImvBack;

  @UiThread
  public ActHkVideoDetail_ViewBinding(final ActHkVideoDetail target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The collect view is both stored on the activity and kept here, so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.imv_collect, "field 'imvCollect' and method 'changeStarStatus'");
    target.imvCollect = Utils.castView(view, R.id.imv_collect, "field 'imvCollect'", ImageView.class);
    viewImvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeStarStatus(v);
      }
    });
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txv_type_name, "field 'txvTypeName'", TextView.class);
    target.txvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.txv_knowledge_title, "field 'txvKnowledgeTitle'", TextView.class);
    target.txvSource = Utils.findRequiredViewAsType(source, R.id.txv_source, "field 'txvSource'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    // Throws at bind time if detail_player is missing or is not a StandardGSYVideoPlayer.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", StandardGSYVideoPlayer.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.htmlTxv = Utils.findRequiredViewAsType(source, R.id.htmlTxv, "field 'htmlTxv'", HtmlTextView.class);
    // imv_back is bound to the returnPage method only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'returnPage'");
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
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
    ActHkVideoDetail target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvCollect = null;
    target.txvTypeName = null;
    target.txvKnowledgeTitle = null;
    target.txvSource = null;
    target.txvDatetime = null;
    target.detailPlayer = null;
    target.refreshLayout = null;
    target.htmlTxv = null;

    // Detaching the listeners stops the views from calling the activity after unbinding.
    viewImvCollect.setOnClickListener(null);
    viewImvCollect = null;
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImvHeadMore.setOnClickListener(null);
    viewImvHeadMore = null;
  }
}
