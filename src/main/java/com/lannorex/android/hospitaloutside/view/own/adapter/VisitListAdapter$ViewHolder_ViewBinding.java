/*
 * Binds one visit-list row's views to its ViewHolder fields and routes taps on the evaluate text
 * to the holder's toEvaluate method. The constructor looks up each view by id in the row's root
 * view, fails if one is absent, and wires a debounced click listener. unbind reverses this by
 * nulling the holder's fields and detaching the listener.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class VisitListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public VisitListAdapter.ViewHolder target;
    /**
     * Kept only so that unbind can remove the click listener it set on the evaluate view.
     */
    public View evaluateView;

    @UiThread
    public VisitListAdapter$ViewHolder_ViewBinding(VisitListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
        target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
        // One lookup serves both the field and the click binding; the description string appears
        // in the error thrown if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.txvEvaluate, "field 'txvEvaluate' and method 'toEvaluate'");
        target.txvEvaluate = Utils.castView(view, R.id.txvEvaluate, "field 'txvEvaluate'", TextView.class);
        this.evaluateView = view;
        // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
        // double tap reaches toEvaluate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toEvaluate(v);
            }
        });
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView_inspection, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitListAdapter.ViewHolder target = this.target;
        // A second unbind throws here rather than failing later on a nulled evaluateView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txvName = null;
            target.txvDatetime = null;
            target.txvEvaluate = null;
            target.cardView = null;
            this.evaluateView.setOnClickListener(null);
            this.evaluateView = null;
        }
    }
}
