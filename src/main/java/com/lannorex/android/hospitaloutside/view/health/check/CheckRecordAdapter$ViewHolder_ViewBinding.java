/*
 * Binds one check-record row's views by resource ID into a CheckRecordAdapter.ViewHolder. The row
 * background view_bg also gets a debounced click listener that calls the holder's clickCheck.
 * unbind undoes both: it nulls the holder's fields and detaches the listener, and a second call
 * throws.
 */
package com.lannorex.android.hospitaloutside.view.health.check;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class CheckRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CheckRecordAdapter.ViewHolder target;

  public View viewBg;

  @UiThread
  public CheckRecordAdapter$ViewHolder_ViewBinding(final CheckRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvDateYM = Utils.findRequiredViewAsType(source, R.id.txv_date_ym, "field 'txvDateYM'", TextView.class);
    // view_bg is used as a plain View, so it needs no castView step, unlike the text fields.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'clickCheck'");
    target.viewBg = view;
    // Held here as well as in the holder, so unbind can still reach the view after target.viewBg
    // has been nulled.
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCheck(clicked);
      }
    });
    target.txvCheckType = Utils.findRequiredViewAsType(source, R.id.txv_checktype, "field 'txvCheckType'", TextView.class);
    target.txvCheckName = Utils.findRequiredViewAsType(source, R.id.txv_checkname, "field 'txvCheckName'", TextView.class);
    target.txvHospitalName = Utils.findRequiredViewAsType(source, R.id.txv_hospitalName, "field 'txvHospitalName'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRecordAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice, since target is nulled on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateYM = null;
    target.viewBg = null;
    target.txvCheckType = null;
    target.txvCheckName = null;
    target.txvHospitalName = null;
    target.txvDatetime = null;

    // Detaching the listener breaks the link from the row view back to the holder.
    viewBg.setOnClickListener(null);
    viewBg = null;
  }
}
