/*
 * Connects FrgEgcMeasure to its layout: the constructor finds each annotated view in the inflated
 * source view, assigns it to the fragment's field and attaches click listeners for the two option
 * buttons. unbind reverses that. It clears the fragment's fields and removes the listeners so the
 * views and the fragment no longer hold each other.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view2.linctop.wave.WaveSurfaceView;

public class FrgEgcMeasure_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    public FrgEgcMeasure target;

    /**
     * These views are kept so that unbind can remove their listeners after the fragment's button
     * fields have been cleared.
     */
    public View viewBtnBasicTime;
    public View viewBtnBasicBuff;

    @UiThread
    public FrgEgcMeasure_ViewBinding(final FrgEgcMeasure target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing from the layout, so
        // every id used here must exist in frg_egc_measure.
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveSurfaceView.class);
        target.txvFingerStatus = Utils.findRequiredViewAsType(source, R.id.txv_finger_status, "field 'txvFingerStatus'", TextView.class);
        target.txvSqStatus = Utils.findRequiredViewAsType(source, R.id.txv_sq_status, "field 'txvSqStatus'", TextView.class);
        target.txvSecond = Utils.findRequiredViewAsType(source, R.id.txv_second, "field 'txvSecond'", TextView.class);
        target.txvRR = Utils.findRequiredViewAsType(source, R.id.txv_rr, "field 'txvRR'", TextView.class);
        target.txvHrv = Utils.findRequiredViewAsType(source, R.id.txv_hrv, "field 'txvHrv'", TextView.class);
        target.txvMood = Utils.findRequiredViewAsType(source, R.id.txv_mood, "field 'txvMood'", TextView.class);
        target.txvHeartBeat = Utils.findRequiredViewAsType(source, R.id.txv_heart_beat, "field 'txvHeartBeat'", TextView.class);
        target.txvTress = Utils.findRequiredViewAsType(source, R.id.txv_tress, "field 'txvTress'", TextView.class);
        target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
        target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
        target.txvHeartAge = Utils.findRequiredViewAsType(source, R.id.txv_heart_age, "field 'txvHeartAge'", TextView.class);
        target.txvRhr = Utils.findRequiredViewAsType(source, R.id.txv_rhr, "field 'txvRhr'", TextView.class);
        // The button is looked up once as a plain View so that one reference both fills the field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_basic_time, "field 'btnBasicTime' and method 'clickBasicTime'");
        target.btnBasicTime = Utils.castView(view, R.id.btn_basic_time, "field 'btnBasicTime'", Button.class);
        viewBtnBasicTime = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still being handled, so a quick double tap opens only one option dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBasicTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_basic_buff, "field 'btnBasicBuff' and method 'clickBasicBuff'");
        target.btnBasicBuff = Utils.castView(view, R.id.btn_basic_buff, "field 'btnBasicBuff'", Button.class);
        viewBtnBasicBuff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBasicBuff(v);
            }
        });
        target.groupBreath = Utils.findRequiredViewAsType(source, R.id.group_breath, "field 'groupBreath'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgEgcMeasure target = this.target;
        // Calling unbind twice throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waveView = null;
        target.txvFingerStatus = null;
        target.txvSqStatus = null;
        target.txvSecond = null;
        target.txvRR = null;
        target.txvHrv = null;
        target.txvMood = null;
        target.txvHeartBeat = null;
        target.txvTress = null;
        target.txvHeartRate = null;
        target.txvBreathRate = null;
        target.txvHeartAge = null;
        target.txvRhr = null;
        target.btnBasicTime = null;
        target.btnBasicBuff = null;
        target.groupBreath = null;

        // Removing the listeners drops the anonymous classes that reference the fragment.
        viewBtnBasicTime.setOnClickListener(null);
        viewBtnBasicTime = null;
        viewBtnBasicBuff.setOnClickListener(null);
        viewBtnBasicBuff = null;
    }
}
