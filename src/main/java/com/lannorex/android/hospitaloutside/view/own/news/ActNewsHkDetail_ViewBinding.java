/*
 * Assigns the detail screen's header views and HTML text view from the layout, and connects the
 * back icon to returnPage through a debounced listener. unbind reverses this and throws if it is
 * called a second time. Construction needs all five ids to be present with the expected types.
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

public class ActNewsHkDetail_ViewBinding implements Unbinder {

  private ActNewsHkDetail target;

  /**
   * The back icon's view, kept so unbind can detach its listener.
   */
  private View backView;

  @UiThread
  public ActNewsHkDetail_ViewBinding(ActNewsHkDetail target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // One lookup serves both the imvBack field and the returnPage binding, so the error message
    // names both.
    View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    backView = view;
    // Repeated fast taps are debounced into one returnPage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnPage(clickedView);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    target.htmlTxv = Utils.findRequiredViewAsType(source, R.id.htmlTxv, "field 'htmlTxv'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActNewsHkDetail target = this.target;
    // Nulling target right after this check makes a second call fail before it reaches the cleared
    // backView.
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
