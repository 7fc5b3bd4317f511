/*
 * Binds and releases FrgTempMeasure's RecyclerView: the constructor looks it up by id in the
 * inflated view, and unbind clears the field and the held fragment.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.measure;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FrgTempMeasure_ViewBinding implements Unbinder {
    public FrgTempMeasure target;

    @UiThread
    public FrgTempMeasure_ViewBinding(FrgTempMeasure target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgTempMeasure target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
