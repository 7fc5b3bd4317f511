/*
 * Connects an ActSignsDetail to its layout: the constructor looks up each bound view by id under
 * the source view, casts it to its field type and stores it on the target. The back, contact and
 * more views also get click listeners that call returnPage, callSick and optionMore. unbind
 * reverses this by clearing every field and listener, and may run only once.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.view.scroll.LNestedScrollview;
import com.lannorex.android.hospitaloutside.R;

public class ActSignsDetail_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  public ActSignsDetail target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  public View imvBackView;
  public View btnContactView;
  public View imvHeadMoreView;

  @UiThread
  public ActSignsDetail_ViewBinding(final ActSignsDetail target, View source) {
    this.target = target;

    View view;
    // Throws with the given field description if the id is absent or the view is not a TextView.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Fetched as a plain View first because the same view is needed both for the field cast and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap runs returnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    target.incHeadLayout = Utils.findRequiredViewAsType(source, R.id.inc_head_layout, "field 'incHeadLayout'", ConstraintLayout.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    // Same pattern for the contact button, whose click dials through callSick.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'callSick'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callSick(p0);
      }
    });
    target.recyclerDisease = Utils.findRequiredViewAsType(source, R.id.recycler_disease, "field 'recyclerDisease'", RecyclerView.class);
    target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
    target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txv_body_temp, "field 'txvBodyTemp'", TextView.class);
    // No type is given, so the field receives the view as a plain View.
    target.viewBgBreath = Utils.findRequiredView(source, R.id.view_bg_breath, "field 'viewBgBreath'");
    target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
    target.txvBloodOxygen1 = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen_1, "field 'txvBloodOxygen1'", TextView.class);
    target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen, "field 'txvBloodOxygen'", TextView.class);
    target.txvBloodPressure = Utils.findRequiredViewAsType(source, R.id.txv_blood_pressure, "field 'txvBloodPressure'", TextView.class);
    target.cardSigns = Utils.findRequiredViewAsType(source, R.id.card_signs, "field 'cardSigns'", CardView.class);
    target.recyclerSigns = Utils.findRequiredViewAsType(source, R.id.recycler_signs, "field 'recyclerSigns'", RecyclerView.class);
    target.txvHint3 = Utils.findRequiredViewAsType(source, R.id.txv_hint_3, "field 'txvHint3'", TextView.class);
    target.recyclerSignsEx = Utils.findRequiredViewAsType(source, R.id.recycler_signs_ex, "field 'recyclerSignsEx'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LNestedScrollview.class);
    target.clsSignsUser = Utils.findRequiredViewAsType(source, R.id.cls_signs_user, "field 'clsSignsUser'", ConstraintLayout.class);
    target.txvManager = Utils.findRequiredViewAsType(source, R.id.txv_manager, "field 'txvManager'", TextView.class);
    target.txvManagerName = Utils.findRequiredViewAsType(source, R.id.txv_manager_name, "field 'txvManagerName'", TextView.class);
    target.txvDoctor = Utils.findRequiredViewAsType(source, R.id.txv_doctor, "field 'txvDoctor'", TextView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txv_doctor_name, "field 'txvDoctorName'", TextView.class);
    // Same pattern for the more icon, whose click opens the option dialog.
    view = Utils.findRequiredView(source, R.id.imv_head_more, "field 'imvHeadMore' and method 'optionMore'");
    target.imvHeadMore = Utils.castView(view, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    imvHeadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionMore(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSignsDetail target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the object is marked unbound before the fields are reset.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.incHeadLayout = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.btnContact = null;
    target.recyclerDisease = null;
    target.txvHeartRate = null;
    target.txvBodyTemp = null;
    target.viewBgBreath = null;
    target.txvBreathRate = null;
    target.txvBloodOxygen1 = null;
    target.txvBloodOxygen = null;
    target.txvBloodPressure = null;
    target.cardSigns = null;
    target.recyclerSigns = null;
    target.txvHint3 = null;
    target.recyclerSignsEx = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.clsSignsUser = null;
    target.txvManager = null;
    target.txvManagerName = null;
    target.txvDoctor = null;
    target.txvDoctorName = null;
    target.imvHeadMore = null;

    // Removing the listeners drops the inner classes' reference to the activity held through
    // target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    imvHeadMoreView.setOnClickListener(null);
    imvHeadMoreView = null;
  }
}
