/*
 * Connects an ActDataEx to its layout. The constructor fills the activity's title, back-arrow,
 * header-right, header-more and list fields from the source view and routes back-arrow taps to
 * returnPage. unbind clears those fields, removes the listener and throws if it is called again.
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

public class ActDataEx_ViewBinding implements Unbinder {
	public ActDataEx target;

	/**
	 * Held only so unbind can take the listener off the back arrow.
	 */
	public View clickView;

	@UiThread
	public ActDataEx_ViewBinding(final ActDataEx target, View source) {
		this.target = target;

		target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
		// Fails when the id is absent, with a message naming both the field and the method tied to
		// it.
		clickView = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
		target.imvBack = Utils.castView(clickView, R.id.imv_back, "field 'imvBack'", ImageView.class);
		// Debounced, so a quick second tap does not call returnPage twice.
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.returnPage(view);
			}
		});
		target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
		target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		ActDataEx target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind fail the check above.
		this.target = null;

		target.txvTitle = null;
		target.imvBack = null;
		target.txvHeadRight = null;
		target.imvHeadMore = null;
		target.recyclerView = null;

		clickView.setOnClickListener(null);
		clickView = null;
	}
}
