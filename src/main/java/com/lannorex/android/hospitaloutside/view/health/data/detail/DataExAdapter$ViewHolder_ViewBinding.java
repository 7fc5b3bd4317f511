/*
 * Binds one DataExAdapter row. The constructor stores the background and four text views found in
 * the row view into the holder, and unbind nulls them again, throwing if it was already called. No
 * click handler is set, so there is no listener to remove.
 */
package com.lannorex.android.hospitaloutside.view.health.data.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class DataExAdapter$ViewHolder_ViewBinding implements Unbinder {
	public DataExAdapter.ViewHolder target;

	@UiThread
	public DataExAdapter$ViewHolder_ViewBinding(DataExAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup fails when the row is created if its id is missing from the row layout.
		target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
		target.txvFrequency = Utils.findRequiredViewAsType(source, R.id.txv_frequency, "field 'txvFrequency'", TextView.class);
		target.txvRange = Utils.findRequiredViewAsType(source, R.id.txv_range, "field 'txvRange'", TextView.class);
		target.txvKeepTime = Utils.findRequiredViewAsType(source, R.id.txv_keep_time, "field 'txvKeepTime'", TextView.class);
		target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		DataExAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields so that a repeated unbind fails the check above.
		this.target = null;

		target.viewBg = null;
		target.txvFrequency = null;
		target.txvRange = null;
		target.txvKeepTime = null;
		target.txvDatetime = null;
	}
}
