/*
 * Wires an ActFamilyManage to its inflated layout, in the form ButterKnife.bind uses. The
 * constructor finds each required view by id, stores it in the activity's public fields, and
 * attaches debouncing click listeners that call returnPage, scanAddMember and createAddMember.
 * unbind undoes all of this: it nulls those fields and detaches the listeners, and it may be
 * called only once.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view2.custom.MoveImageView;

public class ActFamilyManage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  public ActFamilyManage target;

  /**
   * Kept only so unbind can remove the click listeners; the scan and create views have no matching
   * field on the activity.
   */
  public View imvBackView, scanAddMemberView, createAddMemberView;

  @UiThread
  public ActFamilyManage_ViewBinding(final ActFamilyManage target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // imv_back is both a bound field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // Click events reach the activity through ButterKnife's debouncing listener rather than being
    // attached directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
    target.imvUnBind = Utils.findRequiredViewAsType(source, R.id.imv_un_bind, "field 'imvUnBind'", ImageView.class);
    target.txvUnData = Utils.findRequiredViewAsType(source, R.id.txv_un_data, "field 'txvUnData'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
    target.moveImgView = Utils.findRequiredViewAsType(source, R.id.moveImgView, "field 'moveImgView'", MoveImageView.class);
    target.lilAddMember = Utils.findRequiredViewAsType(source, R.id.lil_add_member, "field 'lilAddMember'", LinearLayout.class);
    // btn_add_scan and lin_create_a are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.btn_add_scan, "method 'scanAddMember'");
    scanAddMemberView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanAddMember(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_create_a, "method 'createAddMember'");
    createAddMemberView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAddMember(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActFamilyManage target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.txvTitle = null;
    target.imvBack = null;
    target.imvHeadMore = null;
    target.recyclerView = null;
    target.groupContent = null;
    target.imvUnBind = null;
    target.txvUnData = null;
    target.btnAdd = null;
    target.groupEmpty = null;
    target.moveImgView = null;
    target.lilAddMember = null;

    // Each listener is detached before its view reference is released.
    imvBackView.setOnClickListener(null);
    imvBackView= null;
    scanAddMemberView.setOnClickListener(null);
    scanAddMemberView= null;
    createAddMemberView.setOnClickListener(null);
    createAddMemberView = null;
  }
}
