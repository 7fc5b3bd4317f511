/*
 * Assigns the news list screen's header views and RecyclerView from the layout, and connects the
 * back icon to returnPage with a debounced click listener. unbind clears those fields and the
 * listener, and throws if it is called again. The constructor needs each id to be present with a
 * matching view type.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActRvNews_ViewBinding implements Unbinder {
  private ActRvNews target;

  /**
   * The back icon, kept so its listener can be removed once the activity fields are cleared.
   */
  private View backView;

  @UiThread
  public ActRvNews_ViewBinding(ActRvNews target, View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // Fetched as a plain View first because it backs both a field and a click method.
    View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    backView = view;
    // Debouncing turns a burst of taps into one returnPage call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.returnPage(clickedView);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    // ActRvNews.setupRecycler uses this field right after binding, so it must be set here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActRvNews target = this.target;
    // A cleared target means unbind already ran, so the call stops before using backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
