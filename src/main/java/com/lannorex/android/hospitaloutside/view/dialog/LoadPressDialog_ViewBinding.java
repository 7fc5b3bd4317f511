/*
 * Assigns the LoadPressDialog's CirclePressView from the inflated layout and clears it on unbind.
 * A missing viewPress id fails at bind time.
 */
package com.lannorex.android.hospitaloutside.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.CirclePressView;

public class LoadPressDialog_ViewBinding implements Unbinder {
  public LoadPressDialog target;

  @UiThread
  public LoadPressDialog_ViewBinding(LoadPressDialog target, View source) {
    this.target = target;

    target.viewPress = Utils.findRequiredViewAsType(source, R.id.viewPress, "field 'viewPress'", CirclePressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadPressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of silently repeating the work.
    this.target = null;

    target.viewPress = null;
  }
}
