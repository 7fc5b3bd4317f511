/*
 * Connects ActAddSigns's five view fields to the layout and sends taps on four views to
 * returnPage, addLabel, mIMgRecord and mRecordVoice; unbind undoes all of this. Each lookup is
 * required, so a missing id fails at bind time with the quoted description. The two record icons
 * have no field in the activity and are looked up here only as click targets. Every clickable view
 * is kept in a field of this class so unbind can remove its listener.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActAddSigns_ViewBinding implements Unbinder {
  public ActAddSigns target;

  public View imvBackView;

  public View txvHeadRightView;

  public View imvRecordView;

  public View imvRecordVoiceView;

  @UiThread
  public ActAddSigns_ViewBinding(final ActAddSigns target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The back icon is fetched once as a plain View, so the same reference serves both the cast
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    // The header text gets both a field and a click handler, so it is looked up the same way as
    // the back icon.
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'addLabel'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addLabel(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewBt = Utils.findRequiredViewAsType(source, R.id.recycler_view_bt, "field 'recyclerViewBt'", RecyclerView.class);
    // Only the method is bound for this id; the activity has no matching field.
    view = Utils.findRequiredView(source, R.id.imv_record, "method 'mIMgRecord'");
    imvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mIMgRecord(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_record_voice, "method 'mRecordVoice'");
    imvRecordVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mRecordVoice(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAddSigns target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.recyclerView = null;
    target.recyclerViewBt = null;

    // Clearing each listener stops these views from holding the activity through the anonymous
    // listeners.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    imvRecordView.setOnClickListener(null);
    imvRecordView = null;
    imvRecordVoiceView.setOnClickListener(null);
    imvRecordVoiceView = null;
  }
}
