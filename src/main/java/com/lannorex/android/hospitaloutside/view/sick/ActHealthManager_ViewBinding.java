/*
 * Connects ActHealthManager's view fields and click handlers to the inflated layout, and
 * disconnects them again. The constructor looks up each id in source and assigns the typed view to
 * the matching public field. For the five clickable views (back, doctor call, manager call,
 * message list, save message) it also installs a listener that forwards to the activity method.
 * unbind reverses both steps, and only once.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.hospitaloutside.view.custom.MoveTextView;

public class ActHealthManager_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  public ActHealthManager target;

  /**
   * Clickable views are also kept here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  public View viewImvBack;

  public View viewBtnDoctorContact;

  public View viewTxvNewsHint;

  public View viewTxvSaveMsg;

  /**
   * btn_manager_contact has no activity field, so this is the only reference to it.
   */
  public View viewManagerContact;

  @UiThread
  public ActHealthManager_ViewBinding(final ActHealthManager target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change that drops or retypes one of these views therefore fails at bind time.
    target.moveTextView = Utils.findRequiredViewAsType(source, R.id.move_textView, "field 'moveTextView'", MoveTextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // For views that are both a field and a click target, the lookup and the cast are split so the
    // same View can also take the listener. The description string names the field and the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not run returnPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.imvHeadMore = Utils.findRequiredViewAsType(source, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvOrg = Utils.findRequiredViewAsType(source, R.id.txv_org, "field 'txvOrg'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.viewManagerDivider = Utils.findRequiredView(source, R.id.view_manager_divider, "field 'viewManagerDivider'");
    target.imvDoctorHead = Utils.findRequiredViewAsType(source, R.id.imv_doctorHead, "field 'imvDoctorHead'", ImageView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txv_doctorName, "field 'txvDoctorName'", TextView.class);
    target.txvDoctorOrg = Utils.findRequiredViewAsType(source, R.id.txv_doctorOrg, "field 'txvDoctorOrg'", TextView.class);
    target.txvDoctorPhone = Utils.findRequiredViewAsType(source, R.id.txv_doctorPhone, "field 'txvDoctorPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_doctor_contact, "field 'btnDoctorContact' and method 'callDoctor'");
    target.btnDoctorContact = Utils.castView(view, R.id.btn_doctor_contact, "field 'btnDoctorContact'", Button.class);
    viewBtnDoctorContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDoctor(p0);
      }
    });
    target.groupManager = Utils.findRequiredViewAsType(source, R.id.group_manager, "field 'groupManager'", Group.class);
    target.cardManager = Utils.findRequiredViewAsType(source, R.id.card_manager, "field 'cardManager'", CardView.class);
    target.txvLabelName = Utils.findRequiredViewAsType(source, R.id.txv_labelName, "field 'txvLabelName'", TextView.class);
    target.cardViewLabel = Utils.findRequiredViewAsType(source, R.id.card_view_label, "field 'cardViewLabel'", CardView.class);
    view = Utils.findRequiredView(source, R.id.txv_newsHint, "field 'txvNewsHint' and method 'managerNews'");
    target.txvNewsHint = Utils.castView(view, R.id.txv_newsHint, "field 'txvNewsHint'", TextView.class);
    viewTxvNewsHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.managerNews(p0);
      }
    });
    target.txv2 = Utils.findRequiredViewAsType(source, R.id.txv_2, "field 'txv2'", TextView.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txv_saveMsg, "field 'txvSaveMsg' and method 'saveLeaveMsg'");
    target.txvSaveMsg = Utils.castView(view, R.id.txv_saveMsg, "field 'txvSaveMsg'", TextView.class);
    viewTxvSaveMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveLeaveMsg(p0);
      }
    });
    target.cardLeaveAMsg = Utils.findRequiredViewAsType(source, R.id.card_leave_a_msg, "field 'cardLeaveAMsg'", CardView.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scroll_child_layout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    // Bound only for its click; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_manager_contact, "method 'callSick'");
    viewManagerContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActHealthManager target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 27 bound fields so that the activity no longer holds the views.
    target.moveTextView = null;
    target.txvTitle = null;
    target.imvBack = null;
    target.imvHeadMore = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvOrg = null;
    target.txvPhone = null;
    target.viewManagerDivider = null;
    target.imvDoctorHead = null;
    target.txvDoctorName = null;
    target.txvDoctorOrg = null;
    target.txvDoctorPhone = null;
    target.btnDoctorContact = null;
    target.groupManager = null;
    target.cardManager = null;
    target.txvLabelName = null;
    target.cardViewLabel = null;
    target.txvNewsHint = null;
    target.txv2 = null;
    target.edtMsg = null;
    target.txvSaveMsg = null;
    target.cardLeaveAMsg = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.keyboardLayout = null;

    // Listeners are removed through the saved views, because the activity fields above are already
    // null.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewBtnDoctorContact.setOnClickListener(null);
    viewBtnDoctorContact = null;
    viewTxvNewsHint.setOnClickListener(null);
    viewTxvNewsHint = null;
    viewTxvSaveMsg.setOnClickListener(null);
    viewTxvSaveMsg = null;
    viewManagerContact.setOnClickListener(null);
    viewManagerContact = null;
  }
}
