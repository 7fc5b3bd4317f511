/*
 * Connects the sick-detail activity to its inflated layout. The constructor looks up each required
 * view under source by id, stores it in the matching field of ActSickDetail, and attaches
 * debouncing click listeners that forward to the activity's handler methods. Views that carry a
 * handler are also kept in this object's own fields so that unbind can later detach those
 * listeners. unbind must come after the constructor and may run only once: it nulls every view
 * field on the activity, clears the listeners, and throws if called again.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.MoveTextView;

/**
 * Implements Unbinder so the owner can release every view reference and click listener through one
 * unbind call.
 */
public class ActSickDetail_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; unbind treats a null value here as proof that the bindings
   * were already cleared.
   */
  public ActSickDetail target;

  /**
   * Second reference to the back view, kept only to remove its click listener in unbind, because
   * the activity's imvBack field is nulled there before the listeners are cleared.
   */
  public View viewImvBack;

  /**
   * The remaining view fields follow the same pattern, one for each view that has a click handler,
   * eleven in all.
   */
  public View viewImvHeadMore;

  public View viewBtnContact;

  public View viewTxvEdtLabel;

  public View viewTxvHealthManager;

  public View viewTxvVisitRecord;

  public View viewTxvHealthAdv;

  public View viewTxvHealthRecord;

  public View viewTxvDateStart;

  public View viewTxvDateEnd;

  public View viewCardViewReport;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout that lacks one of these ids,
   * or holds a view of the wrong type under it, fails here with an exception whose message uses
   * the given description string, rather than leaving a null field.
   */
  @UiThread
  public ActSickDetail_ViewBinding(final ActSickDetail target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one call; views that also have a handler take the
    // two-step path below.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Clickable views are fetched once as a plain View, so the same object can be stored for the
    // listener and then cast for the typed field; the description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener. The debouncing base class filters rapid repeat taps
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    // The header more button forwards to moreFunc, using the same find, cast, store and listen
    // sequence as the back button.
    view = Utils.findRequiredView(source, R.id.imv_head_more, "field 'imvHeadMore' and method 'moreFunc'");
    target.imvHeadMore = Utils.castView(view, R.id.imv_head_more, "field 'imvHeadMore'", ImageView.class);
    viewImvHeadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreFunc(v);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    // The contact button forwards to onContact with the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onContact'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
    viewBtnContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContact(v);
      }
    });
    target.recyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recycler_view_disease, "field 'recyclerViewDisease'", RecyclerView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    // The four background views bind with no type argument, so they stay plain View fields on the
    // activity.
    target.viewBgRate = Utils.findRequiredView(source, R.id.view_bg_rate, "field 'viewBgRate'");
    target.viewBgBreath = Utils.findRequiredView(source, R.id.view_bg_breath, "field 'viewBgBreath'");
    target.viewBgBloodOxygen = Utils.findRequiredView(source, R.id.view_bg_blood_oxygen, "field 'viewBgBloodOxygen'");
    target.viewBgBodyTemp = Utils.findRequiredView(source, R.id.view_bg_body_temp, "field 'viewBgBodyTemp'");
    target.txvBedStatus = Utils.findRequiredViewAsType(source, R.id.txv_bed_status, "field 'txvBedStatus'", TextView.class);
    // Each vital sign binds two TextViews, one whose id ends in 1 and one without it; the binding
    // treats both alike.
    target.txvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate1, "field 'txvHeartRate1'", TextView.class);
    target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
    target.txvBreathRate1 = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate1, "field 'txvBreathRate1'", TextView.class);
    target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
    target.txvBloodOxygen1 = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen1, "field 'txvBloodOxygen1'", TextView.class);
    target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen, "field 'txvBloodOxygen'", TextView.class);
    target.txvBodyTemp1 = Utils.findRequiredViewAsType(source, R.id.txv_body_temp1, "field 'txvBodyTemp1'", TextView.class);
    target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txv_body_temp, "field 'txvBodyTemp'", TextView.class);
    // viewLabelColor is another untyped View, whereas cardViewSick must be a CardView.
    target.viewLabelColor = Utils.findRequiredView(source, R.id.view_label_color, "field 'viewLabelColor'");
    target.cardViewSick = Utils.findRequiredViewAsType(source, R.id.card_view_sick, "field 'cardViewSick'", CardView.class);
    // The label edit text forwards to mEditLabel; this view and the next four clickable text views
    // each forward to their own handler method.
    view = Utils.findRequiredView(source, R.id.txv_edt_label, "field 'txvEdtLabel' and method 'mEditLabel'");
    target.txvEdtLabel = Utils.castView(view, R.id.txv_edt_label, "field 'txvEdtLabel'", TextView.class);
    viewTxvEdtLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEditLabel(v);
      }
    });
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recyclerViewLabel'", RecyclerView.class);
    target.cardViewLabel = Utils.findRequiredViewAsType(source, R.id.card_view_label, "field 'cardViewLabel'", CardView.class);
    view = Utils.findRequiredView(source, R.id.txv_health_manager, "field 'txvHealthManager' and method 'mManagerTeam'");
    target.txvHealthManager = Utils.castView(view, R.id.txv_health_manager, "field 'txvHealthManager'", TextView.class);
    viewTxvHealthManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mManagerTeam(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_visit_record, "field 'txvVisitRecord' and method 'mVisitRecord'");
    target.txvVisitRecord = Utils.castView(view, R.id.txv_visit_record, "field 'txvVisitRecord'", TextView.class);
    viewTxvVisitRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mVisitRecord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_health_adv, "field 'txvHealthAdv' and method 'mHealthAdv'");
    target.txvHealthAdv = Utils.castView(view, R.id.txv_health_adv, "field 'txvHealthAdv'", TextView.class);
    viewTxvHealthAdv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHealthAdv(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_health_record, "field 'txvHealthRecord' and method 'mHealthRecord'");
    target.txvHealthRecord = Utils.castView(view, R.id.txv_health_record, "field 'txvHealthRecord'", TextView.class);
    viewTxvHealthRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHealthRecord(v);
      }
    });
    target.txvNewsCount = Utils.findRequiredViewAsType(source, R.id.txv_news_count, "field 'txvNewsCount'", TextView.class);
    target.cardViewHelper = Utils.findRequiredViewAsType(source, R.id.card_view_helper, "field 'cardViewHelper'", CardView.class);
    // The start and end date views each get their own handler, optionTimeStart and optionTimeEnd.
    // txvDate1 is bound between them as a plain TextView with no listener.
    view = Utils.findRequiredView(source, R.id.txv_date_start, "field 'txvDateStart' and method 'optionTimeStart'");
    target.txvDateStart = Utils.castView(view, R.id.txv_date_start, "field 'txvDateStart'", TextView.class);
    viewTxvDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionTimeStart(v);
      }
    });
    target.txvDate1 = Utils.findRequiredViewAsType(source, R.id.txv_date1, "field 'txvDate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_date_end, "field 'txvDateEnd' and method 'optionTimeEnd'");
    target.txvDateEnd = Utils.castView(view, R.id.txv_date_end, "field 'txvDateEnd'", TextView.class);
    viewTxvDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionTimeEnd(v);
      }
    });
    target.cardViewDate = Utils.findRequiredViewAsType(source, R.id.card_view_date, "field 'cardViewDate'", CardView.class);
    target.txvSignHint = Utils.findRequiredViewAsType(source, R.id.txv_sign_hint, "field 'txvSignHint'", TextView.class);
    target.recyclerSigns = Utils.findRequiredViewAsType(source, R.id.recycler_signs, "field 'recyclerSigns'", RecyclerView.class);
    target.txvExHint = Utils.findRequiredViewAsType(source, R.id.txv_ex_hint, "field 'txvExHint'", TextView.class);
    target.recyclerSignsEx = Utils.findRequiredViewAsType(source, R.id.recycler_signs_ex, "field 'recyclerSignsEx'", RecyclerView.class);
    // refreshLayout and moveTextView use library and app view classes; a layout that puts a
    // different view type under these ids fails the cast here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.moveTextView = Utils.findRequiredViewAsType(source, R.id.move_text_view, "field 'moveTextView'", MoveTextView.class);
    target.cardViewDisease = Utils.findRequiredViewAsType(source, R.id.card_view_disease, "field 'cardViewDisease'", CardView.class);
    target.recyclerViewReport = Utils.findRequiredViewAsType(source, R.id.recycler_view_report, "field 'recyclerViewReport'", RecyclerView.class);
    // The report card is the only CardView with a click handler, and it forwards to onSleepReport.
    view = Utils.findRequiredView(source, R.id.card_view_report, "field 'cardViewReport' and method 'onSleepReport'");
    target.cardViewReport = Utils.castView(view, R.id.card_view_report, "field 'cardViewReport'", CardView.class);
    viewCardViewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSleepReport(v);
      }
    });
  }

  /**
   * Releases the activity's views and listeners. CallSuper requires any overriding unbind to call
   * this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActSickDetail target = this.target;
    // Copying target into a local and nulling the field first makes a repeated unbind fail fast
    // with IllegalStateException instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null here. A new binding needs its reset
    // added too, or the activity keeps that view after unbind.
    target.txvTitle = null;
    target.imvBack = null;
    target.imvHeadMore = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.btnContact = null;
    target.recyclerViewDisease = null;
    target.txvAddress = null;
    target.viewBgRate = null;
    target.viewBgBreath = null;
    target.viewBgBloodOxygen = null;
    target.viewBgBodyTemp = null;
    target.txvBedStatus = null;
    target.txvHeartRate1 = null;
    target.txvHeartRate = null;
    target.txvBreathRate1 = null;
    target.txvBreathRate = null;
    target.txvBloodOxygen1 = null;
    target.txvBloodOxygen = null;
    target.txvBodyTemp1 = null;
    target.txvBodyTemp = null;
    target.viewLabelColor = null;
    target.cardViewSick = null;
    target.txvEdtLabel = null;
    target.recyclerViewLabel = null;
    target.cardViewLabel = null;
    target.txvHealthManager = null;
    target.txvVisitRecord = null;
    target.txvHealthAdv = null;
    target.txvHealthRecord = null;
    target.txvNewsCount = null;
    target.cardViewHelper = null;
    target.txvDateStart = null;
    target.txvDate1 = null;
    target.txvDateEnd = null;
    target.cardViewDate = null;
    target.txvSignHint = null;
    target.recyclerSigns = null;
    target.txvExHint = null;
    target.recyclerSignsEx = null;
    target.refreshLayout = null;
    target.moveTextView = null;
    target.cardViewDisease = null;
    target.recyclerViewReport = null;
    target.cardViewReport = null;

    // Removing each listener drops the view's reference to the anonymous class, and through it to
    // the activity; the stored view field is then nulled as well.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImvHeadMore.setOnClickListener(null);
    viewImvHeadMore = null;
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
    viewTxvEdtLabel.setOnClickListener(null);
    viewTxvEdtLabel = null;
    viewTxvHealthManager.setOnClickListener(null);
    viewTxvHealthManager = null;
    viewTxvVisitRecord.setOnClickListener(null);
    viewTxvVisitRecord = null;
    viewTxvHealthAdv.setOnClickListener(null);
    viewTxvHealthAdv = null;
    viewTxvHealthRecord.setOnClickListener(null);
    viewTxvHealthRecord = null;
    viewTxvDateStart.setOnClickListener(null);
    viewTxvDateStart = null;
    viewTxvDateEnd.setOnClickListener(null);
    viewTxvDateEnd = null;
    viewCardViewReport.setOnClickListener(null);
    viewCardViewReport = null;
  }
}
