/*
 * Butterknife view binding for ActApptClinic. The constructor looks up each required view in the
 * source hierarchy, assigns it to the matching field on the target activity, and wires three click
 * handlers. unbind reverses all of this. The binding keeps the target and the three clickable
 * views so that unbind can null the target's fields and detach the listeners. The constructor must
 * run after the activity's layout is inflated, and unbind may run only once.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;

public class ActApptClinic_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  public ActApptClinic target;

  /**
   * Kept only so unbind can remove the back button's click listener; the two view fields below
   * exist for the same reason.
   */
  public View imvBackView;

  public View txvResDatetimeView;

  public View confirmView;

  @UiThread
  public ActApptClinic_ViewBinding(final ActApptClinic target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source hierarchy or the view is
    // not of the requested class, so a layout missing any of these ids fails at bind time rather
    // than later through a null field.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The back view is both a field and a click target, so it is found once, cast separately for
    // the field, and its raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // Clicks pass through Butterknife's debouncing listener before reaching the activity's handler
    // along with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReturnPage(clickedView);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.recyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recycler_view_disease, "field 'recyclerViewDisease'", RecyclerView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.viewLabelColor = Utils.findRequiredView(source, R.id.view_label_color, "field 'viewLabelColor'");
    view = Utils.findRequiredView(source, R.id.txv_res_datetime, "field 'txvResDatetime' and method 'onSelectedTime'");
    target.txvResDatetime = Utils.castView(view, R.id.txv_res_datetime, "field 'txvResDatetime'", TextView.class);
    txvResDatetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectedTime(clickedView);
      }
    });
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scroll_child_layout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    // The confirm button has no field on the target; it is looked up only to attach onConfirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActApptClinic target = this.target;
    // The target is cleared on the first pass, so a second call throws here instead of nulling
    // fields of an activity the binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.recyclerViewDisease = null;
    target.txvAddress = null;
    target.viewLabelColor = null;
    target.txvResDatetime = null;
    target.edtMsg = null;
    target.recyclerViewImg = null;
    target.scrollChildLayout = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.keyboardLayout = null;

    // Listeners are detached so these views stop holding anonymous classes that capture the target
    // activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvResDatetimeView.setOnClickListener(null);
    txvResDatetimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
