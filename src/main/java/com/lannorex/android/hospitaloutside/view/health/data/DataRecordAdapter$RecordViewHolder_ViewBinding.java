/*
 * Wires a RecordViewHolder to its item layout. The constructor looks up six views by id, stores
 * them in the holder's fields, and routes clicks on view_bg through a debouncing listener to
 * dataRecordDetail. unbind reverses this by nulling the fields and detaching the listener, and it
 * can run only once per binding.
 */
package com.lannorex.android.hospitaloutside.view.health.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

/**
 * Connects RecordViewHolder fields to its views and sends clicks on view_bg to dataRecordDetail.
 */
public class DataRecordAdapter$RecordViewHolder_ViewBinding implements Unbinder {
  public DataRecordAdapter.RecordViewHolder target;

  public View viewBgView;

  @UiThread
  public DataRecordAdapter$RecordViewHolder_ViewBinding(
      final DataRecordAdapter.RecordViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvDateYM = Utils.findRequiredViewAsType(source, R.id.txv_date_ym, "field 'txvDateYM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'dataRecordDetail'");
    target.viewBg = view;
    // A separate reference to view_bg is kept so that unbind can still detach the listener after
    // target.viewBg has been nulled.
    viewBgView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has run its posted reset, so a quick double tap calls dataRecordDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.dataRecordDetail(clickedView);
      }
    });
    target.txvDataType = Utils.findRequiredViewAsType(source, R.id.txv_data_type, "field 'txvDataType'", TextView.class);
    target.txvDataName = Utils.findRequiredViewAsType(source, R.id.txv_data_name, "field 'txvDataName'", TextView.class);
    target.txvSource = Utils.findRequiredViewAsType(source, R.id.txv_source, "field 'txvSource'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRecordAdapter.RecordViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateYM = null;
    target.viewBg = null;
    target.txvDataType = null;
    target.txvDataName = null;
    target.txvSource = null;
    target.txvDatetime = null;

    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}
