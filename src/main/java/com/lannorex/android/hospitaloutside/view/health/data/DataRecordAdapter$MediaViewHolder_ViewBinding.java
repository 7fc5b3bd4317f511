package com.lannorex.android.hospitaloutside.view.health.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

/**
 * Binds MediaViewHolder fields only. No click listener is set, so unbind has nothing to detach.
 */
public class DataRecordAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  public DataRecordAdapter.MediaViewHolder target;

  @UiThread
  public DataRecordAdapter$MediaViewHolder_ViewBinding(DataRecordAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    target.txvDateYM = Utils.findRequiredViewAsType(source, R.id.txv_date_ym, "field 'txvDateYM'", TextView.class);
    // viewBg is looked up only to fill the field. No method is attached, unlike the RecordViewHolder
    // binding.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.txvDataType = Utils.findRequiredViewAsType(source, R.id.txv_data_type, "field 'txvDataType'", TextView.class);
    target.txvDataName = Utils.findRequiredViewAsType(source, R.id.txv_data_name, "field 'txvDataName'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRecordAdapter.MediaViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateYM = null;
    target.viewBg = null;
    target.txvDataType = null;
    target.txvDataName = null;
    target.txvDatetime = null;
  }
}
