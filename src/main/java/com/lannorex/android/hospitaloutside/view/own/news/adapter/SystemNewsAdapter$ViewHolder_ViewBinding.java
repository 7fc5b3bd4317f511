/*
 * Wires one SystemNewsAdapter.ViewHolder to its layout by filling the title, date-time, hint and
 * count text views, and sends debounced taps on the card view to onClickSystemNews. The card is
 * bound only for its click, so no holder field receives it and unbind has only this listener to
 * remove. unbind can run once.
 */
package com.lannorex.android.hospitaloutside.view.own.news.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SystemNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SystemNewsAdapter.ViewHolder target;

  /**
   * The only reference to the card view, needed so unbind can detach its listener.
   */
  public View clickCardView;

  @UiThread
  public SystemNewsAdapter$ViewHolder_ViewBinding(final SystemNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    // The field name differs from the layout id txv_hint_msg; the error description uses the field
    // name.
    target.txvHintText = Utils.findRequiredViewAsType(source, R.id.txv_hint_msg, "field 'txvHintText'", TextView.class);
    target.txvNewsNum = Utils.findRequiredViewAsType(source, R.id.txv_news_num, "field 'txvNewsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardView, "method 'onClickSystemNews'");
    clickCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSystemNews(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNewsAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvDatetime = null;
    target.txvHintText = null;
    target.txvNewsNum = null;

    // Detaching the listener drops its hold on the released holder.
    clickCardView.setOnClickListener(null);
    clickCardView = null;
  }
}
