/*
 * Binds one area row. It fetches the name text view from the row and fails if that view is absent.
 * Clicks on the row's root view go to mClickArea through a listener that drops rapid repeated
 * clicks. unbind clears the field and the listener, and throws if it is called a second time.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionAreaAdapter.ViewHolder target;

  private View rootView;

  @UiThread
  public OptionAreaAdapter$ViewHolder_ViewBinding(final OptionAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'mClickArea'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClickArea(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionAreaAdapter.ViewHolder target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails instead of detaching the
    // listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
