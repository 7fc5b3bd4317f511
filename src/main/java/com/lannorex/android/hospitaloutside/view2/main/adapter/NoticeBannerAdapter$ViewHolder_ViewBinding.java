/*
 * Connects a notice row's ViewHolder to its views: txv_notice is stored in txvNotice and made to
 * call onClickNotice, and unbind clears both; a second unbind throws IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class NoticeBannerAdapter$ViewHolder_ViewBinding implements Unbinder {

    public NoticeBannerAdapter.ViewHolder target;
    public View clickView;

    @UiThread
    public NoticeBannerAdapter$ViewHolder_ViewBinding(NoticeBannerAdapter.ViewHolder target,
                                                      View source) {

        this.target = target;
        // This is a required lookup, so a layout without txv_notice fails at bind time with a
        // message naming the field and method.
        View view = Utils.findRequiredView(source, R.id.txv_notice,
                "field 'txvNotice' and method 'onClickNotice'");
        target.txvNotice = Utils.castView(view, R.id.txv_notice,
                "field 'txvNotice'", TextView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // This calls the holder passed to the constructor, not this.target, so nulling
                // target alone would not stop clicks; that is why unbind also removes the
                // listener.
                target.onClickNotice(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        NoticeBannerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvNotice = null;
        clickView.setOnClickListener(null); clickView = null;
    }

}
