/*
 * Binds ActAdvBlm's views and clicks: it fills the activity's view fields from the layout and
 * routes taps on back, replace and clear to returnPage, oftenProblemReplace and
 * clearProblemRecord. Each clickable view is also kept in a field of its own so that unbind can
 * detach its listener after nulling the activity's fields. Lookups fail fast when an id is
 * missing.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActAdvBlm_ViewBinding implements Unbinder {
    public ActAdvBlm target;
    /**
     * The three view fields exist only so unbind can remove the listeners; replace and clear have
     * no counterpart field on the activity.
     */
    public View backView;
    public View clearView;
    public View replaceView;

    @UiThread
    public ActAdvBlm_ViewBinding(ActAdvBlm target, View source) {
        this.target = target;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // imvBack is both a field and a click target, so one lookup is cast to ImageView and also
        // given the back listener.
        View view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.recyclerViewOften = Utils.findRequiredViewAsType(source, R.id.recyclerViewOften, "field 'recyclerViewOften'", RecyclerView.class);
        target.recyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecord, "field 'recyclerViewRecord'", RecyclerView.class);
        // Looked up only for its click; the description names just the method because no field
        // receives this view.
        View view2 = Utils.findRequiredView(source, R.id.txvReplace, "method 'oftenProblemReplace'");
        this.replaceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oftenProblemReplace(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.clearProblemRecord, "method 'clearProblemRecord'");
        this.clearView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearProblemRecord(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActAdvBlm target = this.target;
        // Guards against unbinding twice, which would otherwise fail on the nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txvTitle = null;
            target.imvBack = null;
            target.edtSearch = null;
            target.recyclerViewOften = null;
            target.recyclerViewRecord = null;
            // Listeners are removed after the activity fields are nulled; each holds a reference
            // to the activity through target.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.replaceView.setOnClickListener(null);
            this.replaceView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
        }
    }
}
