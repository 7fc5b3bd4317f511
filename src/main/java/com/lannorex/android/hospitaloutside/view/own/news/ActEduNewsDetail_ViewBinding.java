package com.lannorex.android.hospitaloutside.view.own.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Keeps the activity so unbind can clear its view fields; no click listener is registered, so
 * unbind only nulls fields.
 */
public class ActEduNewsDetail_ViewBinding implements Unbinder {

  private ActEduNewsDetail target;

  @UiThread
  public ActEduNewsDetail_ViewBinding(ActEduNewsDetail target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imvBack, "field 'imvBack'", ImageView.class);
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    target.htmlTxv = Utils.findRequiredViewAsType(source, R.id.htmlTxv, "field 'htmlTxv'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActEduNewsDetail target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.htmlTxv = null;
  }
}
