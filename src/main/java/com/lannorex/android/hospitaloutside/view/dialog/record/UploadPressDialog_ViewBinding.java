/*
 * Binds UploadPressDialog's progress circle to its viewPress field and clears it again in unbind,
 * which throws if run twice.
 */
package com.lannorex.android.hospitaloutside.view.dialog.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.CirclePressView;

public class UploadPressDialog_ViewBinding implements Unbinder {
  public UploadPressDialog target;

  @UiThread
  public UploadPressDialog_ViewBinding(UploadPressDialog target, View source) {
    this.target = target;

    // A missing view, or one that is not a CirclePressView, makes the lookup throw, naming the
    // field.
    target.viewPress = Utils.findRequiredViewAsType(source, R.id.viewPress, "field 'viewPress'", CirclePressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPressDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPress = null;
  }
}
