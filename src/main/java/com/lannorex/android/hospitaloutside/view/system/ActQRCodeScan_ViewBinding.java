/*
 * Assigns ActQRCodeScan's five views (scanner, title, back image, right header text and more icon)
 * to its fields and routes back-image taps to returnPage. Utils fails the constructor if any of
 * these ids is missing from the layout or has the wrong type. unbind clears the fields and the
 * listener and throws if it is called a second time.
 */
package com.lannorex.android.hospitaloutside.view.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lannorex.android.hospitaloutside.R;

public class ActQRCodeScan_ViewBinding implements Unbinder
{
    private ActQRCodeScan target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View backView;

    @UiThread
    public ActQRCodeScan_ViewBinding(final ActQRCodeScan target, View source)
    {
        this.target = target;

        target.zxingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingView'", ZXingView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeat taps before returnPage is called.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.returnPage(p0);
            }
        });
        // The layout must contain both header views, because each is looked up as required.
        target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
        target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {

        ActQRCodeScan target = this.target;
        // Null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.zxingView = null;
        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;
        target.imvHeadMore = null;

        // Removing the listener stops a late tap from reaching an activity whose fields are
        // already cleared.
        backView.setOnClickListener(null);
        this.backView = null;
    }
}
