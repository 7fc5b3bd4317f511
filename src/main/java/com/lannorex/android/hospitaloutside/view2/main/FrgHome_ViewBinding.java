/*
 * Connects a FrgHome instance to its inflated layout. The constructor looks up two Banner widgets,
 * a RecyclerView and a SmartRefreshLayout into the fragment's own fields, and wires four clickable
 * views to handler methods on the fragment. Those clickable views are kept in this object's fields
 * so that unbind can later detach their listeners and drop every reference. unbind can succeed
 * only once per binding.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.to.aboomy.pager2banner.Banner;
import com.lannorex.android.hospitaloutside.R;

public class FrgHome_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public FrgHome target;

  /**
   * Kept only so unbind can remove the click listener set on it; the fragment itself never holds
   * these views.
   */
  public View healthFileView;

  public View visitRecordView;

  public View healthRecordView;

  public View managerTeamView;

  @UiThread
  public FrgHome_ViewBinding(final FrgHome target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.bannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'bannerImg'", Banner.class);
    target.bannerNotice = Utils.findRequiredViewAsType(source, R.id.banner_notice, "field 'bannerNotice'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.health_file, "method 'mHealthFile'");
    healthFileView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHealthFile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visit_record, "method 'mVisitRecord'");
    visitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mVisitRecord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_record, "method 'mHealthRecord'");
    healthRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHealthRecord(v);
      }
    });
    // The own_health_manager view is routed to mManagerTeam, not to a method named after its id.
    view = Utils.findRequiredView(source, R.id.own_health_manager, "method 'mManagerTeam'");
    managerTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mManagerTeam(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgHome target = this.target;
    // A second unbind fails fast instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImg = null;
    target.bannerNotice = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the anonymous listener classes, which capture target, from
    // keeping the fragment reachable through the view tree.
    healthFileView.setOnClickListener(null);
    healthFileView = null;
    visitRecordView.setOnClickListener(null);
    visitRecordView = null;
    healthRecordView.setOnClickListener(null);
    healthRecordView = null;
    managerTeamView.setOnClickListener(null);
    managerTeamView = null;
  }
}
