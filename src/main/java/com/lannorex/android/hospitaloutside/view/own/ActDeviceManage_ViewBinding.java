/*
 * Wires ActDeviceManage's annotated fields and click handlers to the inflated layout, and later
 * releases them. The constructor looks up each required view in source and casts it to the field's
 * type. For imvBack and btnAdd it installs debouncing click listeners that forward to returnPage
 * and addDevice, and it keeps those two views so unbind can detach their listeners. unbind works
 * once: it nulls every bound field on the target, and a second call throws IllegalStateException.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.MoveTextView;

public class ActDeviceManage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already released.
   */
  public ActDeviceManage target;

  /**
   * Held only so unbind can remove the listener installed on it.
   */
  public View viewImvBack;

  public View viewBtnAdd;

  @UiThread
  public ActDeviceManage_ViewBinding(final ActDeviceManage target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // findRequiredView throws, naming the field and method, if the layout lacks this id, so a
    // missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // DebouncingOnClickListener drops a rapid repeated click, so a double tap calls returnPage
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imvHeadMore, "field 'imvHeadMore'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.groupContent, "field 'groupContent'", Group.class);
    target.imvUnBind = Utils.findRequiredViewAsType(source, R.id.imvUnBind, "field 'imvUnBind'", ImageView.class);
    target.txvUnData = Utils.findRequiredViewAsType(source, R.id.txvUnData, "field 'txvUnData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'addDevice'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addDevice(clicked);
      }
    });
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.groupEmpty, "field 'groupEmpty'", Group.class);
    target.moveTextView = Utils.findRequiredViewAsType(source, R.id.moveTextView, "field 'moveTextView'", MoveTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the lines below can still reach the
    // activity.
    ActDeviceManage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHeadMore = null;
    target.recyclerView = null;
    target.groupContent = null;
    target.imvUnBind = null;
    target.txvUnData = null;
    target.btnAdd = null;
    target.groupEmpty = null;
    target.moveTextView = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
