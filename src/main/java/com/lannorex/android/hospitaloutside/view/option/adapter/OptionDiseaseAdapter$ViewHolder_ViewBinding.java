/*
 * Binds one disease row. It fills the check icon and name fields from the row, and fails if a view
 * is missing or of another type. Clicks on the root view go to modifyOption through a listener
 * that drops quick repeated clicks. unbind nulls the fields, removes the listener and clears the
 * target, so calling it again throws an IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class OptionDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionDiseaseAdapter.ViewHolder target;

  private View rootView;

  @UiThread
  public OptionDiseaseAdapter$ViewHolder_ViewBinding(final OptionDiseaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'modifyOption'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyOption(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDiseaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvOption = null;
    target.txvName = null;

    // Detaching the listener stops a later click from reaching a holder whose fields are already
    // null.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
