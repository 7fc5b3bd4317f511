/*
 * Wires a banner row's ViewHolder to its layout: the constructor finds the banner image, stores it
 * in imvBannerImg and routes its clicks to onImageBanner, and unbind undoes both and may run only
 * once.
 */
package com.lannorex.android.hospitaloutside.view2.main.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ImageBannerAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ImageBannerAdapter.ViewHolder target;
    public View clickView;

    @UiThread
    public ImageBannerAdapter$ViewHolder_ViewBinding(ImageBannerAdapter.ViewHolder target,
                                                     View source) {

        this.target = target;
        // This is a required lookup, so a layout without imv_banner_img fails here with an error
        // naming the field and method.
        View view = Utils.findRequiredView(source, R.id.imv_banner_img,
                "field 'imvBannerImg' and method 'onImageBanner'");
        target.imvBannerImg = Utils.castView(view, R.id.imv_banner_img,
                "field 'imvBannerImg'", ImageView.class);
        // Kept so unbind can remove the listener from the same view.
        clickView = view;
        // The debouncing listener drops further clicks that arrive before the main thread
        // re-enables clicking after the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImageBanner(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        ImageBannerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBannerImg = null;
        clickView.setOnClickListener(null); clickView = null;
    }

}
