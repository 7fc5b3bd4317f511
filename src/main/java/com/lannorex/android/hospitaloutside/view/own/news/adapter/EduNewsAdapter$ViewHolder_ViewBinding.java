/*
 * Binds the views of one EduNewsAdapter.ViewHolder from its item layout and sends taps on the card
 * to the holder's newsDetail method. The constructor fills the holder's fields and keeps the card
 * view in clickCardView so that unbind can later detach the listener. unbind clears the fields and
 * the listener, and can run only once per binding.
 */
package com.lannorex.android.hospitaloutside.view.own.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class EduNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EduNewsAdapter.ViewHolder target;

  /**
   * Kept apart from target.cardView because unbind nulls the holder's fields before it removes the
   * listener from this view.
   */
  public View clickCardView;

  @UiThread
  public EduNewsAdapter$ViewHolder_ViewBinding(final EduNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvVideoFrame = Utils.findRequiredViewAsType(source, R.id.imvVideoFrame, "field 'imvVideoFrame'", ImageView.class);
    target.imvVideoPlay = Utils.findRequiredViewAsType(source, R.id.imvVideoPlay, "field 'imvVideoPlay'", ImageView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txvTypeName, "field 'txvTypeName'", TextView.class);
    target.viewNews = Utils.findRequiredView(source, R.id.viewNews, "field 'viewNews'");
    // One lookup serves both the field and the click binding, so the error description names both
    // uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'newsDetail'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    clickCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newsDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduNewsAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvVideoFrame = null;
    target.imvVideoPlay = null;
    target.txvTitle = null;
    target.txvTypeName = null;
    target.viewNews = null;
    target.cardView = null;

    // Removing the listener drops the anonymous listener's reference to the released holder.
    clickCardView.setOnClickListener(null);
    clickCardView = null;
  }
}
