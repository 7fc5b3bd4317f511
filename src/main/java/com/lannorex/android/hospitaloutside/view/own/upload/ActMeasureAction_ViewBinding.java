package com.lannorex.android.hospitaloutside.view.own.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActMeasureAction_ViewBinding implements Unbinder {
  public ActMeasureAction target;

  public View backView;

  public View enterDataView;

  @UiThread
  public ActMeasureAction_ViewBinding(final ActMeasureAction target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, 2131362870, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131362189, "field 'imvBack' and method 'pageReturn'");
    target.imvBack = Utils.castView(view, 2131362189, "field 'imvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageReturn(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131362379, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131361916, "method 'inputEnterData'");
    enterDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputEnterData(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMeasureAction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    enterDataView.setOnClickListener(null);
    enterDataView = null;
  }
}
