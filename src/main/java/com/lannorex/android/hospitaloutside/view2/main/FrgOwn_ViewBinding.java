/*
 * Attaches a FrgOwn to its inflated view. Three views are both cast into the fragment's fields and
 * given a click listener, while the remaining rows only get listeners that call the matching
 * handler method. All thirteen clickable views are kept here so unbind can detach each listener
 * and null every reference. The avatar, name and phone views all share the single userInfo
 * handler.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class FrgOwn_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  public FrgOwn target;

  /**
   * View references held only for unbind, including the three that also sit in the fragment's
   * fields, so the listeners can still be removed after those fields are nulled.
   */
  public View headView;

  public View nameView;

  public View phoneNumberView;

  public View systemSettingView;

  public View deviceManagerView;

  public View familyManagerView;

  public View healthFileView;

  public View newsCenterView;

  public View collectionBoxView;

  public View ownQrCodeView;

  public View ownHealthManagerView;

  public View ownHealthMVisitView;

  public View apptRecordView;

  /**
   * Must run on the UI thread with source holding the fragment's layout; any missing id throws at
   * once, and listeners set by earlier steps stay attached.
   */
  @UiThread
  public FrgOwn_ViewBinding(final FrgOwn target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description text names both
    // for the not-found error.
    view = Utils.findRequiredView(source, R.id.imv_head, "field 'imvHead' and method 'userInfo'");
    // castView throws if the view at imv_head is not an ImageView.
    target.imvHead = Utils.castView(view, R.id.imv_head, "field 'imvHead'", ImageView.class);
    headView = view;
    // The debouncing listener ignores clicks that come before the main thread re-enables it, so
    // rapid taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo(v);
      }
    });
    // Same userInfo target as the avatar, so all three profile views open the same screen.
    view = Utils.findRequiredView(source, R.id.txv_name, "field 'txvName' and method 'userInfo'");
    target.txvName = Utils.castView(view, R.id.txv_name, "field 'txvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_phone_number, "field 'txvPhoneNumber' and method 'userInfo'");
    target.txvPhoneNumber = Utils.castView(view, R.id.txv_phone_number, "field 'txvPhoneNumber'", TextView.class);
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo(v);
      }
    });
    // From here on, views are not stored in the fragment; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.ll_system_setting, "method 'systemSetting'");
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.systemSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_manager, "method 'deviceManager'");
    deviceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceManager(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_manager, "method 'familyManager'");
    familyManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.familyManager(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_file, "method 'healthFile'");
    healthFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.healthFile(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_center, "method 'newsCenter'");
    newsCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.newsCenter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_box, "method 'collectionBox'");
    collectionBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectionBox(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_own_qr_code, "method 'ownQrCode'");
    ownQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ownQrCode(v);
      }
    });
    // The same own_health_manager id that FrgHome routes to mManagerTeam is mapped here to
    // ownHealthManager on this fragment.
    view = Utils.findRequiredView(source, R.id.own_health_manager, "method 'ownHealthManager'");
    ownHealthManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ownHealthManager(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_health_m_visit, "method 'ownHealthMVisit'");
    ownHealthMVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ownHealthMVisit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.appt_record, "method 'apptRecord'");
    apptRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.apptRecord(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgOwn target = this.target;
    // A second call fails fast rather than calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means later uses of imvHead, txvName or txvPhoneNumber in
    // FrgOwn see null rather than a detached view.
    target.imvHead = null;
    target.txvName = null;
    target.txvPhoneNumber = null;

    // Removing each listener breaks the link from the view tree to the anonymous listeners, which
    // capture target.
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
    deviceManagerView.setOnClickListener(null);
    deviceManagerView = null;
    familyManagerView.setOnClickListener(null);
    familyManagerView = null;
    healthFileView.setOnClickListener(null);
    healthFileView = null;
    newsCenterView.setOnClickListener(null);
    newsCenterView = null;
    collectionBoxView.setOnClickListener(null);
    collectionBoxView = null;
    ownQrCodeView.setOnClickListener(null);
    ownQrCodeView = null;
    ownHealthManagerView.setOnClickListener(null);
    ownHealthManagerView = null;
    ownHealthMVisitView.setOnClickListener(null);
    ownHealthMVisitView = null;
    apptRecordView.setOnClickListener(null);
    apptRecordView = null;
  }
}
