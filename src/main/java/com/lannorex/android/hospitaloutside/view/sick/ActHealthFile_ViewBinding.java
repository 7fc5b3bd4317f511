/*
 * Fills the @BindView fields of an ActHealthFile target from the source view and sends debounced
 * clicks on the back image to onReturnPage. unbind clears those seven fields and the single
 * listener, and throws if it is called a second time.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActHealthFile_ViewBinding implements Unbinder {

    public ActHealthFile target;

    public View backView;

    @UiThread
    public ActHealthFile_ViewBinding(final ActHealthFile target, View source) {
        this.target = target;

        target.txvTitle     = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // The back image is looked up untyped, cast for imvBack, and kept in backView so unbind
        // can reach it. A missing id or wrong class throws here, with the field and method named
        // in the message.
        View view           = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack      = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnPage(v);
            }
        });

        target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
        target.imvHeadMore  = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);

        // viewTabBg is a plain View on the target, so no cast is needed.
        target.viewTabBg    = Utils.findRequiredView(source, R.id.viewTabBg, "field 'viewTabBg'");
        target.tabLayout    = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager    = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ActHealthFile boundTarget = target;
        // Nulling target before the fields are cleared is what makes a repeated call throw.
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        boundTarget.txvTitle        = null;
        boundTarget.imvBack         = null;
        boundTarget.txvHeadRight    = null;
        boundTarget.imvHeadMore     = null;
        boundTarget.viewTabBg       = null;
        boundTarget.tabLayout       = null;
        boundTarget.viewPager       = null;

        // The listener captures target, so it is detached too, leaving the back view with no path
        // back to the target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
