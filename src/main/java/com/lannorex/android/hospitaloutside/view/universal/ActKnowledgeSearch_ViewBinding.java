/*
 * Connects ActKnowledgeSearch to its layout. The search box, mic icon and two lists become fields,
 * and taps on mic, cancel, more and clear go to startVoice, returnPage, oftenProblemReplace and
 * clearProblemRecord. Each tapped view is kept in its own field so unbind can remove its listener.
 * unbind also nulls the four view fields and throws if it runs a second time.
 */
package com.lannorex.android.hospitaloutside.view.universal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActKnowledgeSearch_ViewBinding implements Unbinder {
  public ActKnowledgeSearch target;

  public View viewImvMic;

  public View viewTvCancel;

  public View viewTvMore;

  public View viewTvClear;

  @UiThread
  public ActKnowledgeSearch_ViewBinding(final ActKnowledgeSearch target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // The mic icon is looked up once and serves both its field and its click handler.
    view = Utils.findRequiredView(source, R.id.imvMic, "field 'imvMic' and method 'startVoice'");
    target.imvMic = Utils.castView(view, R.id.imvMic, "field 'imvMic'", ImageView.class);
    viewImvMic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVoice(p0);
      }
    });
    target.recyclerViewOften = Utils.findRequiredViewAsType(source, R.id.recyclerViewOften, "field 'recyclerViewOften'", RecyclerView.class);
    target.recyclerViewRecord = Utils.findRequiredViewAsType(source, R.id.recyclerViewRecord, "field 'recyclerViewRecord'", RecyclerView.class);
    // Cancel, more and clear have no field on the activity; only their click handlers are bound,
    // and the views are kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'returnPage'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'oftenProblemReplace'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oftenProblemReplace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'clearProblemRecord'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearProblemRecord(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActKnowledgeSearch target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.imvMic = null;
    target.recyclerViewOften = null;
    target.recyclerViewRecord = null;

    // Detaching every listener means these views no longer call into the activity after unbind.
    viewImvMic.setOnClickListener(null);
    viewImvMic = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
