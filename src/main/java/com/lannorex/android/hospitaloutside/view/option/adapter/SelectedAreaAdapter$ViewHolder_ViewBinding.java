/*
 * Binds an area row's views into SelectedAreaAdapter.ViewHolder: the background view, both divider
 * views and the name text, with taps on the background sent to mClickArea. The constructor keeps
 * the clickable view in viewBgView. unbind uses it to clear the listener after nulling the
 * holder's four fields, and unbind refuses a second call.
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

public class SelectedAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectedAreaAdapter.ViewHolder target;

  public View viewBgView;

  @UiThread
  public SelectedAreaAdapter$ViewHolder_ViewBinding(final SelectedAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the row layout lacks viewBg, naming the field and the click method.
    view = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg' and method 'mClickArea'");
    target.viewBg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClickArea(p0);
      }
    });
    // Plain View lookups with no cast, since the adapter only toggles the dividers' visibility.
    target.viewDividerTop = Utils.findRequiredView(source, R.id.viewDividerTop, "field 'viewDividerTop'");
    target.viewDividerBottom = Utils.findRequiredView(source, R.id.viewDividerBottom, "field 'viewDividerBottom'");
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedAreaAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.viewDividerTop = null;
    target.viewDividerBottom = null;
    target.txvName = null;

    // Uses the saved reference because target.viewBg is already null at this point.
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
