/*
 * Fills OptionDialog's three view fields from its inflated layout. findRequiredView fails if any
 * of the ids is missing. unbind nulls the fields again and throws if it is called a second time.
 */
package com.lannorex.android.hospitaloutside.view.dialog.option;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionDialog_ViewBinding implements Unbinder {

  public OptionDialog target;

  @UiThread
  public OptionDialog_ViewBinding(OptionDialog target, View source) {
    this.target = target;

    target.viewBgTopSubscript = Utils.findRequiredView(source, R.id.tools_view_bgTopSubscript, "field 'viewBgTopSubscript'");
    target.viewBgContent = Utils.findRequiredView(source, R.id.tools_view_bgContent, "field 'viewBgContent'");
    // The type is checked here, so a view with this id that is not a RecyclerView fails at bind
    // time instead of at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tools_lv_options, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.viewBgTopSubscript = null;
    target.viewBgContent = null;
    target.recyclerView = null;
  }
}
