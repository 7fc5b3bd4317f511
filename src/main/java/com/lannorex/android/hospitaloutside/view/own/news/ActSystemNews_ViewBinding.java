/*
 * Assigns the system message screen's title, back icon and content views from the layout, and
 * routes back-icon clicks to returnPage through a debounced listener. Unlike the other screens, it
 * binds no txvHeadRight or imvHeadMore. unbind nulls the three fields, detaches the listener, and
 * rejects a second call.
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

public class ActSystemNews_ViewBinding implements Unbinder {

  private ActSystemNews target;

  /**
   * The back icon, kept so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public ActSystemNews_ViewBinding(ActSystemNews target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // One required lookup supplies both the imvBack field and the returnPage click target.
    View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    backView = view;
    // Quick repeated taps are merged into one returnPage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnPage(clickedView);
      }
    });
    // Must be set before ActSystemNews.readArguments writes the message body into it.
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSystemNews target = this.target;
    // A second unbind throws here instead of reaching the already-nulled backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvContent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
