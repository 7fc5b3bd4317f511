/*
 * Connects an AdvImAdapter.AnswerCallViewHolder to its row views. The constructor stores the row's
 * date, name and content TextViews in the holder, and unbind() sets them back to null.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AdvImAdapter$AnswerCallViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.AnswerCallViewHolder target;

  /**
   * Each lookup throws IllegalStateException naming the field if source lacks that id or the view
   * found is not a TextView.
   */
  @UiThread
  public AdvImAdapter$AnswerCallViewHolder_ViewBinding(AdvImAdapter.AnswerCallViewHolder target,
      View source) {
    this.target = target;

    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
  }

  /**
   * Can run only once: target is cleared before the fields are, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.AnswerCallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.txvContent = null;
  }
}
