/*
 * Wires an ActApptRecordDetail target to the views of a layout and routes clicks on four of them
 * to its handler methods. The constructor resolves each id against the source view and stores the
 * result in the matching public field of the target. For the back image and the three contact
 * buttons it also keeps the raw view in a field of its own and attaches a listener that forwards
 * to onReturnPage, onContact, onContactManager or onContactFixed. unbind undoes all of this
 * exactly once by clearing every target field and those four listeners, so it must follow the
 * constructor and cannot be called again.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActApptRecordDetail_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled first thing in unbind; a null here is how unbind tells
     * that the bindings were already cleared.
     */
    public ActApptRecordDetail target;

    /**
     * The four clickable views are held here, apart from the typed fields on the target, so that
     * unbind can still reach them to remove their listeners after it has nulled the target's
     * fields.
     */
    public View backView;
    public View contactView;
    public View contactManagerView;
    public View contactFixedView;

    @UiThread
    public ActApptRecordDetail_ViewBinding(final ActApptRecordDetail target, View source) {
        this.target = target;

        target.txvTitle         = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // The clickable views are fetched untyped first and then cast, because the same View
        // object is both stored as the target's typed field and given the click listener. The
        // description also names the method, so a missing id reports the handler that needs it.
        View view               = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack          = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the
        // main thread has run, so a rapid double tap reaches onReturnPage once.
        backView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) { target.onReturnPage(v); }
        });
        target.txvHeadRight     = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
        target.imvHeadMore      = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
        target.txvFirstName     = Utils.findRequiredViewAsType(source, R.id.txvFirstName, "field 'txvFirstName'", TextView.class);
        target.imvHead          = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
        target.txvName          = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
        target.txvSex           = Utils.findRequiredViewAsType(source, R.id.txvSex, "field 'txvSex'", TextView.class);
        target.txvAge           = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
        target.txvPhone         = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
        // Same untyped-then-cast pattern as the back view; clicks on this button reach
        // target.onContact, and contactView keeps the view for unbind.
        view                    = Utils.findRequiredView(source, R.id.btnContact, "field 'btnContact' and method 'onContact'");
        target.btnContact       = Utils.castView(view, R.id.btnContact, "field 'btnContact'", Button.class);
        contactView = view;
        contactView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) { target.onContact(v); }
        });
        target.txvAddress       = Utils.findRequiredViewAsType(source, R.id.txvAddress, "field 'txvAddress'", TextView.class);
        // viewLabelColor is declared as a plain View on the target, so findRequiredView is enough
        // and no cast or class check is made.
        target.viewLabelColor   = Utils.findRequiredView(source, R.id.viewLabelColor, "field 'viewLabelColor'");
        target.cardViewSick     = Utils.findRequiredViewAsType(source, R.id.cardViewSick, "field 'cardViewSick'", CardView.class);
        target.txvRes1          = Utils.findRequiredViewAsType(source, R.id.txvRes1, "field 'txvRes1'", TextView.class);
        target.txvDescription   = Utils.findRequiredViewAsType(source, R.id.txvDescription, "field 'txvDescription'", TextView.class);
        target.recyclerView     = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cardViewContent  = Utils.findRequiredViewAsType(source, R.id.cardViewContent, "field 'cardViewContent'", CardView.class);
        target.txvHealthManager1    = Utils.findRequiredViewAsType(source, R.id.txvHealthManager1, "field 'txvHealthManager1'", TextView.class);
        target.txvManager1          = Utils.findRequiredViewAsType(source, R.id.txvManager1, "field 'txvManager1'", TextView.class);
        target.txvManagerPhone      = Utils.findRequiredViewAsType(source, R.id.txvManagerPhone, "field 'txvManagerPhone'", TextView.class);
        target.txvManagerName       = Utils.findRequiredViewAsType(source, R.id.txvManagerName, "field 'txvManagerName'", TextView.class);
        // Same pattern again: clicks reach onContactManager, and contactManagerView keeps the view
        // for unbind.
        view                        = Utils.findRequiredView(source, R.id.btnContactManager, "field 'btnContactManager' and method 'onContactManager'");
        target.btnContactManager    = Utils.castView(view, R.id.btnContactManager, "field 'btnContactManager'", Button.class);
        contactManagerView = view;
        contactManagerView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) { target.onContactManager(v); }
        });
        target.txvFixed1        = Utils.findRequiredViewAsType(source, R.id.txvFixed1, "field 'txvFixed1'", TextView.class);
        target.txvFixedPhone    = Utils.findRequiredViewAsType(source, R.id.txvFixedPhone, "field 'txvFixedPhone'", TextView.class);
        target.txvFixedName     = Utils.findRequiredViewAsType(source, R.id.txvFixedName, "field 'txvFixedName'", TextView.class);
        // Last clickable view; clicks reach onContactFixed, and contactFixedView keeps the view
        // for unbind.
        view                    = Utils.findRequiredView(source, R.id.btnContactFixed, "field 'btnContactFixed' and method 'onContactFixed'");
        target.btnContactFixed  = Utils.castView(view, R.id.btnContactFixed, "field 'btnContactFixed'", Button.class);
        contactFixedView = view;
        contactFixedView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) { target.onContactFixed(v); }
        });
        target.cardViewManager  = Utils.findRequiredViewAsType(source, R.id.cardViewManager, "field 'cardViewManager'", CardView.class);

        // The remaining lookups only fill display fields on the target and attach no listeners, so
        // unbind has nothing to detach for them.
        target.txvAppt1             = Utils.findRequiredViewAsType(source, R.id.txvAppt1, "field 'txvAppt1'", TextView.class);
        target.txvOrg1              = Utils.findRequiredViewAsType(source, R.id.txvOrg1, "field 'txvOrg1'", TextView.class);
        target.txvOrgName           = Utils.findRequiredViewAsType(source, R.id.txvOrgName, "field 'txvOrgName'", TextView.class);
        target.txvDept1             = Utils.findRequiredViewAsType(source, R.id.txvDept1, "field 'txvDept1'", TextView.class);
        target.txvDeptName          = Utils.findRequiredViewAsType(source, R.id.txvDeptName, "field 'txvDeptName'", TextView.class);
        target.txvStatus1           = Utils.findRequiredViewAsType(source, R.id.txvStatus1, "field 'txvStatus1'", TextView.class);
        target.txvStatusText        = Utils.findRequiredViewAsType(source, R.id.txvStatusText, "field 'txvStatusText'", TextView.class);
        target.txvDoctor1           = Utils.findRequiredViewAsType(source, R.id.txvDoctor1, "field 'txvDoctor1'", TextView.class);
        target.txvDoctorName        = Utils.findRequiredViewAsType(source, R.id.txvDoctorName, "field 'txvDoctorName'", TextView.class);
        target.txvRezTime1          = Utils.findRequiredViewAsType(source, R.id.txvRezTime1, "field 'txvRezTime1'", TextView.class);
        target.txvRezTime           = Utils.findRequiredViewAsType(source, R.id.txvRezTime, "field 'txvRezTime'", TextView.class);
        target.cardViewAppt         = Utils.findRequiredViewAsType(source, R.id.cardViewAppt, "field 'cardViewAppt'", CardView.class);

        target.txvNote              = Utils.findRequiredViewAsType(source, R.id.txvNote, "field 'txvNote'", TextView.class);
        target.recyclerViewNote     = Utils.findRequiredViewAsType(source, R.id.recyclerViewNote, "field 'recyclerViewNote'", RecyclerView.class);
        target.txvPublisher         = Utils.findRequiredViewAsType(source, R.id.txvPublisher, "field 'txvPublisher'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copying target to a local and nulling the field before anything else makes a repeated
        // unbind fail fast with IllegalStateException instead of clearing fields twice.
        ActApptRecordDetail boundTarget = target;
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling each field the constructor filled means the target no longer holds references
        // into the view tree. This list must match the constructor's lookups, or a field added
        // there stays set after unbind.
        boundTarget.txvTitle            = null;
        boundTarget.imvBack             = null;
        boundTarget.txvHeadRight        = null;
        boundTarget.imvHeadMore         = null;
        boundTarget.txvFirstName        = null;
        boundTarget.imvHead             = null;
        boundTarget.txvName             = null;
        boundTarget.txvSex              = null;
        boundTarget.txvAge              = null;
        boundTarget.txvPhone            = null;
        boundTarget.btnContact          = null;
        boundTarget.txvAddress          = null;
        boundTarget.viewLabelColor      = null;
        boundTarget.cardViewSick        = null;
        boundTarget.txvRes1             = null;
        boundTarget.txvDescription      = null;
        boundTarget.recyclerView        = null;
        boundTarget.cardViewContent     = null;
        boundTarget.txvHealthManager1   = null;
        boundTarget.txvManager1         = null;
        boundTarget.txvManagerPhone     = null;
        boundTarget.txvManagerName      = null;
        boundTarget.btnContactManager   = null;
        boundTarget.txvFixed1           = null;
        boundTarget.txvFixedPhone       = null;
        boundTarget.txvFixedName        = null;
        boundTarget.btnContactFixed     = null;
        boundTarget.cardViewManager     = null;
        boundTarget.txvAppt1            = null;
        boundTarget.txvOrg1             = null;
        boundTarget.txvOrgName          = null;
        boundTarget.txvDept1            = null;
        boundTarget.txvDeptName         = null;
        boundTarget.txvStatus1          = null;
        boundTarget.txvStatusText       = null;
        boundTarget.txvDoctor1          = null;
        boundTarget.txvDoctorName       = null;
        boundTarget.txvRezTime1         = null;
        boundTarget.txvRezTime          = null;
        boundTarget.cardViewAppt        = null;
        boundTarget.txvNote             = null;
        boundTarget.recyclerViewNote    = null;
        boundTarget.txvPublisher        = null;

        // Each listener's anonymous class captures target, so it is removed as well as the field
        // being cleared; otherwise the view would keep the target reachable and could still call
        // its handlers. All four fields are non-null here because the constructor sets each of
        // them.
        backView.setOnClickListener(null);
        backView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        contactManagerView.setOnClickListener(null);
        contactManagerView = null;
        contactFixedView.setOnClickListener(null);
        contactFixedView = null;
    }
}
