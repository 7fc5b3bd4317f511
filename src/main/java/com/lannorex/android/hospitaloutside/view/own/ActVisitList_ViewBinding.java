/*
 * Binds the visit list screen's layout views to ActVisitList fields through ButterKnife, and sends
 * clicks on the back image to returnPage. Only the back view gets a listener, so it is the one
 * view kept here for unbind to detach. unbind nulls the target's fields and throws if it is called
 * a second time.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActVisitList_ViewBinding implements Unbinder {
  public ActVisitList target;

  /**
   * Kept only so unbind can remove the back listener after the target's imvBack field is nulled.
   */
  public View imvBackView;

  @UiThread
  public ActVisitList_ViewBinding(ActVisitList target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not the stated type,
    // and the error names the field from the quoted text. Every @BindView field of ActVisitList is
    // looked up here, so the layout must contain all of them.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's target parameter, not this.target, so only removing this listener
        // in unbind stops further calls.
        target.returnPage(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    target.txvHint1 = Utils.findRequiredViewAsType(source, R.id.txv_hint_1, "field 'txvHint1'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.txv_1, "field 'txv1'", TextView.class);
    target.txvOverDay = Utils.findRequiredViewAsType(source, R.id.txv_over_day, "field 'txvOverDay'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVisitList target = this.target;
    // target doubles as the bound flag: it is non-null until the first unbind and null after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.txvHint1 = null;
    target.txvName = null;
    target.txv1 = null;
    target.txvOverDay = null;
    target.txvPhone = null;
    target.cardView = null;

    // Detached after the fields are cleared; without this, a tap after unbind would still reach
    // returnPage.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
