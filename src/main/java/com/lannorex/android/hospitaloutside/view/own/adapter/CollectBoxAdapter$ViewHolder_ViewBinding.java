/*
 * Connects the views of one collection row to the fields of CollectBoxAdapter.ViewHolder and sends
 * card taps to collectBoxDetail. unbind nulls the fields and removes the listener. It may run only
 * once, because it clears the target before releasing anything.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class CollectBoxAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CollectBoxAdapter.ViewHolder target;

  public View viewCardView;

  @UiThread
  public CollectBoxAdapter$ViewHolder_ViewBinding(final CollectBoxAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvVideoFrame = Utils.findRequiredViewAsType(source, R.id.imv_videoFrame, "field 'imvVideoFrame'", ImageView.class);
    target.imvVideoPlay = Utils.findRequiredViewAsType(source, R.id.imv_videoPlay, "field 'imvVideoPlay'", ImageView.class);
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txv_typeName, "field 'txvTypeName'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvDate = Utils.findRequiredViewAsType(source, R.id.txv_date, "field 'txvDate'", TextView.class);
    // The card is needed only for the click. No holder field refers to it, so viewCardView is the
    // one reference kept so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.card_view, "method 'collectBoxDetail'");
    viewCardView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one quick double tap calls
    // collectBoxDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectBoxDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectBoxAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvVideoFrame = null;
    target.imvVideoPlay = null;
    target.txvTypeName = null;
    target.txvTitle = null;
    target.txvDate = null;

    // Removing the listener breaks the link from the card view back to the holder.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
