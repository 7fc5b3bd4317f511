/*
 * Binds one DataDetailAdapter row. The constructor looks up the background, the text fields, the
 * exception button and the line chart in the row view, stores them in the holder and routes button
 * taps to lookOverEx. unbind clears each of those fields and the button listener, and it throws if
 * the binding was already cleared.
 */
package com.lannorex.android.hospitaloutside.view.health.data.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lannorex.android.hospitaloutside.R;

public class DataDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
	public DataDetailAdapter.ViewHolder target;

	/**
	 * The exception button, kept so unbind can remove its click listener.
	 */
	public View clickView;

	@UiThread
	public DataDetailAdapter$ViewHolder_ViewBinding(final DataDetailAdapter.ViewHolder target, View source) {
		this.target = target;

		// viewBg only has to be a View, so it is looked up without a type check.
		target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
		target.txvDataName = Utils.findRequiredViewAsType(source, R.id.txv_data_name, "field 'txvDataName'", TextView.class);
		target.txvDataSource = Utils.findRequiredViewAsType(source, R.id.txv_data_source, "field 'txvDataSource'", TextView.class);
		// A missing id fails here when the row is created, with a message naming the field and the
		// method tied to the button.
		clickView = Utils.findRequiredView(source, R.id.btn_ex, "field 'btnEx' and method 'lookOverEx'");
		target.btnEx = Utils.castView(clickView, R.id.btn_ex, "field 'btnEx'", Button.class);
		// Debounced, so a fast repeat tap on the button does not fire lookOverEx twice.
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.lookOverEx(view);
			}
		});
		target.txvExNum = Utils.findRequiredViewAsType(source, R.id.txv_ex_num, "field 'txvExNum'", TextView.class);
		target.txvFrequencyValue = Utils.findRequiredViewAsType(source, R.id.txv_frequency_value, "field 'txvFrequencyValue'", TextView.class);
		target.txvFrequencyUnit = Utils.findRequiredViewAsType(source, R.id.txv_frequency_unit, "field 'txvFrequencyUnit'", TextView.class);
		target.txvRangeUnit = Utils.findRequiredViewAsType(source, R.id.txv_range_unit, "field 'txvRangeUnit'", TextView.class);
		target.txvRangeValue = Utils.findRequiredViewAsType(source, R.id.txv_range_value, "field 'txvRangeValue'", TextView.class);
		// Must resolve to a LineChart, because the adapter draws each record's series into it.
		target.lineChat = Utils.findRequiredViewAsType(source, R.id.line_chat, "field 'lineChat'", LineChart.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		DataDetailAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeated unbind fail the check above.
		this.target = null;

		target.viewBg = null;
		target.txvDataName = null;
		target.txvDataSource = null;
		target.btnEx = null;
		target.txvExNum = null;
		target.txvFrequencyValue = null;
		target.txvFrequencyUnit = null;
		target.txvRangeUnit = null;
		target.txvRangeValue = null;
		target.lineChat = null;

		// Removing the listener drops the button's reference to the holder.
		clickView.setOnClickListener(null);
		clickView = null;
	}
}
