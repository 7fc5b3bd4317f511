/*
 * Connects an AdvImAdapter.AnswerPhotoViewHolder to its row. The date and name TextViews and the
 * image view go into the holder, and a click on the image calls the holder's openBigImg. unbind()
 * undoes both.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AdvImAdapter$AnswerPhotoViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.AnswerPhotoViewHolder target;

  /**
   * Kept so unbind() can still reach the clicked view to remove its listener after the holder's
   * imvImage field has been nulled.
   */
  public View viewImvImage;

  @UiThread
  public AdvImAdapter$AnswerPhotoViewHolder_ViewBinding(
      final AdvImAdapter.AnswerPhotoViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    // Looked up once as a plain View and used for both the typed field and the listener. castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imvImage, "field 'imvImage' and method 'openBigImg'");
    target.imvImage = Utils.castView(view, R.id.imvImage, "field 'imvImage'", ImageView.class);
    viewImvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openBigImg(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.AnswerPhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.imvImage = null;

    // Removing the listener also drops the anonymous listener's reference to the holder.
    viewImvImage.setOnClickListener(null);
    viewImvImage = null;
  }
}
