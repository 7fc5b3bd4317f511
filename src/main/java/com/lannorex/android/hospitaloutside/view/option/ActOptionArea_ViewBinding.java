/*
 * Connects ActOptionArea's annotated fields and click handlers to views found by id in source, and
 * undoes that on unbind. The constructor assigns each required view into the activity's public
 * fields and checks its type. It attaches debouncing click listeners that forward the back image
 * to onReturnPage and the header right text to confirmOption. Those two clickable views are also
 * kept here, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.lannorex.android.hospitaloutside.view.option;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActOptionArea_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public ActOptionArea target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    public View imvBackView;
    public View txvHeadRightView;

    @UiThread
    public ActOptionArea_ViewBinding(final ActOptionArea target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler. The description string names
        // both, so an error for a missing id says what depends on it.
        view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // The debouncing listener drops clicks that follow in quick succession, so a fast double
        // tap calls onReturnPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturnPage(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'confirmOption'");
        target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
        txvHeadRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmOption(p0);
            }
        });
        target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
        target.viewBgEdt = Utils.findRequiredView(source, R.id.viewBgEdt, "field 'viewBgEdt'");
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.txv1 = Utils.findRequiredViewAsType(source, R.id.txv1, "field 'txv1'", TextView.class);
        target.recyclerViewSelected = Utils.findRequiredViewAsType(source, R.id.recyclerViewSelected, "field 'recyclerViewSelected'", RecyclerView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.txvOptionHint = Utils.findRequiredViewAsType(source, R.id.txvOptionHint, "field 'txvOptionHint'", TextView.class);
        target.recyclerViewOption = Utils.findRequiredViewAsType(source, R.id.recyclerViewOption, "field 'recyclerViewOption'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActOptionArea target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;
        target.imvHeadMore = null;
        target.viewBgEdt = null;
        target.edtSearch = null;
        target.txv1 = null;
        target.recyclerViewSelected = null;
        target.viewDivider = null;
        target.txvOptionHint = null;
        target.recyclerViewOption = null;

        // Removing the listeners stops these views from calling back into the activity after
        // release.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        txvHeadRightView.setOnClickListener(null);
        txvHeadRightView = null;
    }
}
