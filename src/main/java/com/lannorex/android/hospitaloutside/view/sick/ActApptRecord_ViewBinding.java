/*
 * Binds an ActApptRecord target to a title text, a back image, a SmartRefreshLayout and a
 * RecyclerView found in the source view, and sends debounced clicks on the back image to
 * returnPage. unbind may run once; it clears those four target fields and removes the single
 * listener.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

public class ActApptRecord_ViewBinding implements Unbinder {

    public ActApptRecord target;

    public View backView;

    @UiThread
    public ActApptRecord_ViewBinding(final ActApptRecord target, View source) {
        this.target = target;

        target.txvTitle     = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // The back image is fetched untyped, cast for the target field, and kept in backView so
        // its listener can be removed in unbind. A missing id or wrong class throws here.
        View view           = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
        target.imvBack      = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        backView = view;
        backView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) { target.returnPage(v); }
        });

        target.refreshLayout= Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ActApptRecord boundTarget = target;
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        boundTarget.txvTitle = null;
        boundTarget.imvBack = null;

        boundTarget.refreshLayout = null;
        boundTarget.recyclerView = null;

        // The listener captures target, so it is detached as well; backView is non-null here
        // because the constructor always sets it.
        backView.setOnClickListener(null);
        backView = null;
    }
}
