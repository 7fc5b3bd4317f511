/*
 * Fills OptionLeftDialog's recyclerView field from its inflated layout and checks that the view is
 * a RecyclerView. unbind nulls the field, and a second call throws.
 */
package com.lannorex.android.hospitaloutside.view.dialog.option;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionLeftDialog_ViewBinding implements Unbinder {

  public OptionLeftDialog target;

  @UiThread
  public OptionLeftDialog_ViewBinding(OptionLeftDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tools_lv_options, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionLeftDialog target = this.target;
    if (target == null) {
      // A null target means the field was already cleared by an earlier unbind.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the field keeps the dialog from holding on to the RecyclerView after unbinding.
    target.recyclerView = null;
  }
}
