/*
 * Connects an ActDataDetail to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and routes back-arrow taps to returnPage. unbind reverses
 * this by clearing the fields and the click listener, and it works only once.
 */
package com.lannorex.android.hospitaloutside.view.health.data.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActDataDetail_ViewBinding implements Unbinder {
	public ActDataDetail target;

	/**
	 * Kept so unbind can take the listener off the back arrow.
	 */
	public View clickView;

	@UiThread
	public ActDataDetail_ViewBinding(final ActDataDetail target, View source) {
		this.target = target;

		target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
		// The lookup fails when the id is missing, and the message names both the field and the
		// method that depend on it.
		clickView = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
		target.imvBack = Utils.castView(clickView, R.id.imv_back, "field 'imvBack'", ImageView.class);
		// The debouncing listener ignores a repeat tap that arrives before the first one has been
		// handled.
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.returnPage(view);
			}
		});
		target.txvDate = Utils.findRequiredViewAsType(source, R.id.txv_date, "field 'txvDate'", TextView.class);
		target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ActDataDetail target = this.target;
		// A second unbind throws here instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txvTitle = null;
		target.imvBack = null;
		target.txvDate = null;
		target.txvTime = null;
		target.recyclerView = null;

		// Removing the listener drops the view's reference to the activity.
		clickView.setOnClickListener(null);
		clickView = null;
	}
}
