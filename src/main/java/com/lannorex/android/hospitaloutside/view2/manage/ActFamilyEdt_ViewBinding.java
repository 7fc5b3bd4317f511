/*
 * Binds ActFamilyEdt's views from the inflated source and connects four views to the activity's
 * handlers: back, delete, relation and save. Each lookup goes through findRequiredView or
 * findRequiredViewAsType, which throw if a view is missing, and castView checks the type. Click
 * listeners are ButterKnife's DebouncingOnClickListener, which adds its own debouncing on top of
 * the handlers' ClickUtils check. unbind nulls every bound field and removes the four listeners,
 * using the views kept in this class's fields.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActFamilyEdt_ViewBinding implements Unbinder {
    public ActFamilyEdt target;
    /**
     * These four fields keep the clickable views so unbind can detach their listeners; save is
     * kept only here because the activity has no field for it.
     */
    public View backView;

    public View deleteView;

    public View relationView;

    public View saveView;

    @UiThread
    public ActFamilyEdt_ViewBinding(final ActFamilyEdt target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // This one local is reused for each view that also gets a click handler.
        View view;
        view =
                Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");

        target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.returnPage(clicked);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method "
                        + "'onDeleteFamily'");
        target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeleteFamily(clicked);
            }
        });
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
        target.txvIdNumber = Utils.findRequiredViewAsType(source, R.id.txvIdNumber, "field 'txvIdNumber'",
                TextView.class);
        view =
                Utils.findRequiredView(source, R.id.txvRelation, "field 'txvRelation' and method " +
                        "'optionRelation'");
        target.txvRelation = Utils.castView(view, R.id.txvRelation, "field 'txvRelation'", TextView.class);
        relationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.optionRelation(clicked);
            }
        });
        target.viewBg4 = Utils.findRequiredView(source, R.id.viewBg4, "field 'viewBg4'");
        target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.radioButtonYes, "field " +
                "'radioButtonYes'", RadioButton.class);
        target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.radioButtonNo, "field " +
                "'radioButtonNo'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field " +
                "'radioGroup'", RadioGroup.class);
        target.lilChild = Utils.findRequiredViewAsType(source, R.id.lilChild, "field 'lilChild'",
                LinearLayout.class);
        // The save view is bound only for its click method, so no target field is assigned.
        view = Utils.findRequiredView(source, R.id.save, "method 'onSaveFamily'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveFamily(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActFamilyEdt target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;
        target.txvName = null;
        target.txvIdNumber = null;
        target.txvRelation = null;
        target.viewBg4 = null;
        target.radioButtonYes = null;
        target.radioButtonNo = null;
        target.radioGroup = null;
        target.lilChild = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // classes that capture target.
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        relationView.setOnClickListener(null);
        relationView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
