/*
 * Connects ActManualUpload's fields and click handlers to the views of its layout on behalf of
 * ButterKnife.bind. The constructor finds each view by id in source and stores it in the matching
 * target field. For each clickable view it installs a DebouncingOnClickListener that forwards to
 * the activity's @OnClick method, and keeps that view in a field here. unbind uses those fields to
 * detach the listeners, clears the target's fields, and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActManualUpload_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its marker that the bindings
     * were already cleared.
     */
    public ActManualUpload target;

    /**
     * These views are kept so unbind can remove their listeners; most of them have no matching
     * field in the activity.
     */
    public View imvBackView;
    public View txvHeadRightView;
    public View bodyTempView;
    public View heartRateView;
    public View breathRateView;
    public View systolicView;
    public View diastolicView;
    public View bloodSugarView;
    public View bloodSugarAfterView;
    public View bloodOxygenView;
    public View uploadDataView;

    /**
     * Must run on the UI thread after the layout is set, because every lookup is required:
     * findRequiredView throws an IllegalStateException naming the described field or method when
     * an id is absent from source.
     */
    @UiThread
    public ActManualUpload_ViewBinding(ActManualUpload target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // imv_back serves both as the imvBack field and as the returnPage click target, so it is
        // looked up once, cast, and given a listener.
        View view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap calls returnPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });
        target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
        target.txvSystolic = Utils.findRequiredViewAsType(source, R.id.txv_systolic, "field 'txvSystolic'", TextView.class);
        target.txvDiastolic = Utils.findRequiredViewAsType(source, R.id.txv_diastolic, "field 'txvDiastolic'", TextView.class);
        target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
        target.txvBloodSugar = Utils.findRequiredViewAsType(source, R.id.txv_blood_sugar, "field 'txvBloodSugar'", TextView.class);
        target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen, "", TextView.class);
        target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txv_body_temp, "field 'txvBodyTemp'", TextView.class);
        target.txvBloodSugarAfter = Utils.findRequiredViewAsType(source, R.id.txv_blood_sugar_after, "field 'txvBloodSugarAfter'", TextView.class);
        // Same pattern for the header's right text, whose clicks go to createLabel.
        view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'createLabel'");
        target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
        txvHeadRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createLabel(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // These entry views have no field in the activity and serve only as click targets for the
        // per-sign dialog methods.
        view = Utils.findRequiredView(source, R.id.txv_body_temp_enter, "method 'enterBodyTemp'");
        bodyTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterBodyTemp(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_heart_rate_enter, "method 'enterHeartRate'");
        heartRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterHeartRate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_breath_rate_enter, "method 'enterBreathRate'");
        breathRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterBreathRate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blood_pressure_high, "method 'enterSystolic'");
        systolicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterSystolic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blood_pressure_low, "method 'enterDiastolic'");
        diastolicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterDiastolic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_blood_sugar_enter, "method 'enterBloodSugar'");
        bloodSugarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterBloodSugar(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_blood_sugar_after_enter, "method 'enterBloodSugarAfter'");
        bloodSugarAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterBloodSugarAfter(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_blood_oxygen_enter, "method 'enterBloodOxygen'");
        bloodOxygenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterBloodOxygen(v);
            }
        });
        // The upload button leads to uploadData, which builds and sends the record.
        view = Utils.findRequiredView(source, R.id.button, "method 'uploadData'");
        uploadDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadData(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActManualUpload target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views of the finished layout; any
        // later use of them in the activity meets null.
        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeartRate = null;
        target.txvSystolic = null;
        target.txvDiastolic = null;
        target.txvBreathRate = null;
        target.txvBloodSugar = null;
        target.txvBloodOxygen = null;
        target.txvBodyTemp = null;
        target.txvBloodSugarAfter = null;
        target.txvHeadRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each stored click view has its listener removed before the reference is dropped, so
        // these views no longer hold listeners that point at target.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        txvHeadRightView.setOnClickListener(null);
        txvHeadRightView = null;
        bodyTempView.setOnClickListener(null);
        bodyTempView = null;
        heartRateView.setOnClickListener(null);
        heartRateView = null;
        breathRateView.setOnClickListener(null);
        breathRateView = null;
        systolicView.setOnClickListener(null);
        systolicView = null;
        diastolicView.setOnClickListener(null);
        diastolicView = null;
        bloodSugarView.setOnClickListener(null);
        bloodSugarView = null;
        bloodSugarAfterView.setOnClickListener(null);
        bloodSugarAfterView = null;
        bloodOxygenView.setOnClickListener(null);
        bloodOxygenView = null;
        uploadDataView.setOnClickListener(null);
        uploadDataView = null;
    }
}
