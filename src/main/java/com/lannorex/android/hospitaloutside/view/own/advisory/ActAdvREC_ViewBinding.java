/*
 * Binds ActAdvREC's views and clicks: it sets the title, back, question, department and
 * enter-button fields from the layout and wires the back and enter buttons to returnPage and
 * enterAdvisory. The two clickable views are also stored here so that unbind can null the activity
 * fields and detach both listeners. A missing id fails at bind time.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActAdvREC_ViewBinding implements Unbinder {
    public ActAdvREC target;
    /**
     * Held only for unbind; the activity keeps its own typed references in imvBack and
     * btnEnterAdvisory.
     */
    public View enterView;
    public View backView;

    @UiThread
    public ActAdvREC_ViewBinding(ActAdvREC target, View source) {
        this.target = target;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });
        // Plain fields with no click, so each needs just one typed lookup.
        target.txvAdvisoryContent = Utils.findRequiredViewAsType(source, R.id.txvAdvisoryContent, "field 'txvAdvisoryContent'", TextView.class);
        target.txvRecommendDept = Utils.findRequiredViewAsType(source, R.id.txvRecommendDept, "field 'txvRecommendDept'", TextView.class);
        // Cast to Button because the activity's field has that type; the same view receives the
        // enter listener.
        View view2 = Utils.findRequiredView(source, R.id.btnEnterAdvisory, "field 'btnEnterAdvisory' and method 'enterAdvisory'");
        target.btnEnterAdvisory = Utils.castView(view2, R.id.btnEnterAdvisory, "field 'btnEnterAdvisory'", Button.class);
        this.enterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enterAdvisory(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActAdvREC target = this.target;
        // A repeat unbind throws instead of dereferencing the view fields already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txvTitle = null;
            target.imvBack = null;
            target.txvAdvisoryContent = null;
            target.txvRecommendDept = null;
            target.btnEnterAdvisory = null;
            // Detaching each listener drops its reference to the activity through target.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.enterView.setOnClickListener(null);
            this.enterView = null;
        }
    }
}
