/*
 * Binds a child monitoring row's ViewHolder to its views: the constructor fills imvHead, txvName,
 * txvSex, txvAge and cardView from the row and forwards card taps to onClickItem, and unbind nulls
 * those fields and detaches the tap listener. Every lookup is required, so a missing id stops
 * binding with an error naming the field.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class VSMAdapter$ChildViewHolder_ViewBinding implements Unbinder {

    public VSMAdapter.ChildViewHolder target;
    public View clickView;

    @UiThread
    public VSMAdapter$ChildViewHolder_ViewBinding(VSMAdapter.ChildViewHolder target,
                                                  View source) {

        this.target = target;
        // Each view is looked up and cast to the declared type in one step, so a view of another
        // type fails with a message naming the field.
        target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head,
                "field 'imvHead'", ImageView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name,
                "field 'txvName'", TextView.class);
        target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex,
                "field 'txvSex'", TextView.class);
        target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age,
                "field 'txvAge'", TextView.class);
        // The card is first fetched as a plain View and kept in clickView for unbind, then cast
        // for the field.
        clickView = Utils.findRequiredView(source, R.id.card_view,
                "field 'cardView' and method 'onClickItem'");
        target.cardView = Utils.castView(clickView, R.id.card_view,
                "field 'cardView'", CardView.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickItem(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        VSMAdapter.ChildViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.imvHead  = null;
        target.txvName  = null;
        target.txvSex   = null;
        target.txvAge   = null;
        target.cardView = null;

        clickView.setOnClickListener(null); clickView = null;
    }

}
