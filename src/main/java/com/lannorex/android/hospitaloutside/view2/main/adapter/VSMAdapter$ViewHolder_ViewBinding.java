/*
 * Binds an adult monitoring row's ViewHolder to its views: the constructor fills name, bed status,
 * heart rate, breath rate, alarm, the colour label view and the avatar, then makes the item_adult
 * view call onClickItem. unbind reverses all of it and can run only once.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class VSMAdapter$ViewHolder_ViewBinding implements Unbinder {

    public VSMAdapter.ViewHolder target;
    public View clickView;

    @UiThread
    public VSMAdapter$ViewHolder_ViewBinding(VSMAdapter.ViewHolder target,
                                             View source) {

        this.target = target;
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name,
                "field 'txvName'", TextView.class);
        target.txvBedStatus = Utils.findRequiredViewAsType(source, R.id.txv_bed_status,
                "field 'txvBedStatus'", TextView.class);
        target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate,
                "field 'txvHeartRate'", TextView.class);
        target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate,
                "field 'txvBreathRate'", TextView.class);
        target.txvAlarm = Utils.findRequiredViewAsType(source, R.id.txv_alarm,
                "field 'txvAlarm'", TextView.class);
        // Kept as a plain View, so no type cast is checked for it.
        target.viewLabelColor = Utils.findRequiredView(source, R.id.view_label_color,
                "field 'viewLabelColor'");
        target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head,
                "field 'imvHead'", ImageView.class);
        // item_adult is wired for clicks only and not stored in the holder, so clickView is the
        // only reference to it here.
        clickView = Utils.findRequiredView(source, R.id.item_adult, "method 'onClickItem'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Goes to the holder passed in, whose onClickItem turns the tap into an adult row
                // click for the adapter's listener.
                target.onClickItem(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        VSMAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a second unbind throws instead of running on cleared fields.
        this.target = null;

        target.txvName = null;
        target.txvBedStatus = null;
        target.txvHeartRate = null;
        target.txvBreathRate = null;
        target.txvAlarm = null;
        target.viewLabelColor = null;
        target.imvHead = null;
        // Removing the listener drops the link from the row view back to the holder that this
        // constructor set up.
        clickView.setOnClickListener(null); clickView = null;
    }

}
