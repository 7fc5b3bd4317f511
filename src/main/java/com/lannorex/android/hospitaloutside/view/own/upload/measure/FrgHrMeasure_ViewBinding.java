/*
 * Connects FrgHrMeasure to its layout: the constructor assigns the list and wave views found in
 * the source view, and unbind clears both fields. A second unbind throws because the target has
 * already been cleared. Both ids must be present in frg_hr_measure, because findRequiredViewAsType
 * fails otherwise.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view2.linctop.wave.WaveView;

public class FrgHrMeasure_ViewBinding implements Unbinder {
    public FrgHrMeasure target;

    @UiThread
    public FrgHrMeasure_ViewBinding(FrgHrMeasure target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgHrMeasure target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.waveView = null;
    }
}
