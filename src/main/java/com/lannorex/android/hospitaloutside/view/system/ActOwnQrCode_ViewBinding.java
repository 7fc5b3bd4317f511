/*
 * Assigns ActOwnQrCode's four views to its fields and routes taps on the back image to returnPage,
 * and unbind undoes both. Utils fails the constructor if a required id is missing or has the wrong
 * type. unbind works once: it clears target, so a second call throws.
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

import com.lannorex.android.hospitaloutside.R;

public class ActOwnQrCode_ViewBinding implements Unbinder
{
    private ActOwnQrCode target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View backView;

    @UiThread
    public ActOwnQrCode_ViewBinding(final ActOwnQrCode target, View source)
    {
        this.target = target;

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
        target.imQrCode = Utils.findRequiredViewAsType(source, R.id.im_qr_code, "field 'imQrCode'", ImageView.class);
        target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {

        ActOwnQrCode target = this.target;
        // Null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.imQrCode = null;
        target.imvLogo = null;

        // Removing the listener stops a late tap from calling returnPage on an activity whose
        // fields are already cleared.
        backView.setOnClickListener(null);
        this.backView = null;
    }
}
