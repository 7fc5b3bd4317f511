/*
 * Connects an ArticleViewHolder to the views of one article row. Each view is looked up by id, and
 * the image, video badge and three text views are stored in the holder. Clicks on the image go to
 * playVideo and clicks on the knowledge button go to onClickKnowledge. The two clicked views are
 * kept in fields so unbind can detach their listeners. unbind may run only once, because it clears
 * target.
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

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.hk.HKDataAdapter.ArticleViewHolder;

public class HKDataAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  public ArticleViewHolder target;

  public View imvImageView;

  public View btnKnowledgeView;

  @UiThread
  public HKDataAdapter$ArticleViewHolder_ViewBinding(final ArticleViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description text names both the field and
    // the method, so that error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.imv_image, "field 'imvImage' and method 'playVideo'");
    target.imvImage = Utils.castView(view, R.id.imv_image, "field 'imvImage'", ImageView.class);
    imvImageView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled, so quick taps on the image reach playVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideo(p0);
      }
    });
    target.imvVideo = Utils.findRequiredViewAsType(source, R.id.imv_video, "field 'imvVideo'", ImageView.class);
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txv_type_name, "field 'txvTypeName'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvPublisher = Utils.findRequiredViewAsType(source, R.id.txv_publisher, "field 'txvPublisher'", TextView.class);
    // The knowledge button is only clicked and never stored in the holder, so only this binding
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.btn_knowledge, "method 'onClickKnowledge'");
    btnKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKnowledge(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImage = null;
    target.imvVideo = null;
    target.txvTypeName = null;
    target.txvTitle = null;
    target.txvPublisher = null;

    // Removing the listeners stops the row views from holding the anonymous listeners, which
    // reference the holder.
    imvImageView.setOnClickListener(null);
    imvImageView = null;
    btnKnowledgeView.setOnClickListener(null);
    btnKnowledgeView = null;
  }
}
