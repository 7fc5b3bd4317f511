/*
 * Stores the date, name and content TextViews of an AdvImAdapter.AnswerTextViewHolder row in the
 * holder, and unbind() clears them again.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AdvImAdapter$AnswerTextViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.AnswerTextViewHolder target;

  @UiThread
  public AdvImAdapter$AnswerTextViewHolder_ViewBinding(AdvImAdapter.AnswerTextViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the missing field if the inflated layout lacks one of
    // the three ids.
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.AnswerTextViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.txvContent = null;
  }
}
