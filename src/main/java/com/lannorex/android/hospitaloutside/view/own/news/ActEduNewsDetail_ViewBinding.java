/*
 * Fills the activity's annotated view fields from the inflated layout and connects the back icon
 * to returnPage. unbind undoes both steps. The constructor must run after the layout exists, and
 * unbind may run only once for each instance.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Keeps the activity so unbind can clear its view fields and the back icon's click listener.
 */
public class ActEduNewsDetail_ViewBinding implements Unbinder {

  private ActEduNewsDetail target;

  /**
   * The same view object as imvBack. It is kept here so unbind can remove its click listener after
   * the activity field has been nulled.
   */
  private View backView;

  @UiThread
  public ActEduNewsDetail_ViewBinding(final ActEduNewsDetail target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // Looked up once as a plain View because it serves both a field and a click method, so the
    // error text names both uses if the id is missing.
    View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on back reaches returnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnPage(clickedView);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    // Every lookup here is required, so the layout must contain each of these ids with a matching
    // type or construction throws.
    target.htmlTxv = Utils.findRequiredViewAsType(source, R.id.htmlTxv, "field 'htmlTxv'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActEduNewsDetail target = this.target;
    // A second unbind fails here, before it can touch the backView that the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.htmlTxv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
