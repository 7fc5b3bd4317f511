/*
 * Connects ActHtml's view fields to the inflated layout. The constructor looks up each id under
 * source, casts the view to the field's type, stores it on the target and routes taps on the back
 * image to returnPage. unbind reverses this once, nulling the target's view fields and detaching
 * the click listener.
 */
package com.lannorex.android.hospitaloutside.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActHtml_ViewBinding implements Unbinder {
    public ActHtml target;

    public View imvBackView;

    @UiThread
    public ActHtml_ViewBinding(final ActHtml target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout lacking any of these ids fails at bind
        // time rather than later with a null.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // imvBack is fetched untyped first because the same view serves both the field and the
        // click handler; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a double tap calls returnPage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });
        target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txvTypeName, "field 'txvTypeName'", TextView.class);
        target.txvKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.txvKnowledgeTitle, "field 'txvKnowledgeTitle'", TextView.class);
        target.txvSource = Utils.findRequiredViewAsType(source, R.id.txvSource, "field 'txvSource'", TextView.class);
        target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
        target.htmlTxv = Utils.findRequiredViewAsType(source, R.id.htmlTxv, "field 'htmlTxv'", HtmlTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActHtml target = this.target;
        if (target == null) {
            // Unbinding is one-shot: the first call clears target, so any later call reaches this
            // throw.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvTypeName = null;
        target.txvKnowledgeTitle = null;
        target.txvSource = null;
        target.txvDatetime = null;
        target.htmlTxv = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous handler's reference to the activity, which the
        // back view would otherwise keep.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
    }
}
