/*
 * Wires an ActSetting's views and click handlers, and undoes that wiring later. The constructor
 * looks up each required view under the given root and stores it into the matching ActSetting
 * field. For clickable views it also attaches a debouncing listener that forwards the clicked view
 * to an ActSetting method. Those clickable views are kept in this object's own fields so unbind
 * can detach their listeners. unbind must run at most once: it clears the target fields, removes
 * every listener and drops the references, so the activity is no longer reachable through its
 * views.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActSetting_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  public ActSetting target;

  /**
   * Each of these view fields holds a clickable view so unbind can remove the listener attached to
   * it.
   */
  public View backView;

  public View passwordView;

  public View aboutView;

  public View logoutView;

  public View signOutView;

  public View socialCardView;

  @UiThread
  public ActSetting_ViewBinding(final ActSetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so a layout change shows up at bind time rather than later as a null
    // field.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // One lookup serves both the field and the click handler: the view is found once, cast for
    // imvBack, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; the handler
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.txvSwitchUser = Utils.findRequiredViewAsType(source, R.id.txv_switch_user, "field 'txvSwitchUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_password, "field 'txvPassword' and method 'passwordSetting'");
    target.txvPassword = Utils.castView(view, R.id.txv_password, "field 'txvPassword'", TextView.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordSetting(p0);
      }
    });
    target.txvNewsSetting = Utils.findRequiredViewAsType(source, R.id.txv_news_setting, "field 'txvNewsSetting'", TextView.class);
    target.txvVersionName = Utils.findRequiredViewAsType(source, R.id.txv_version_name, "field 'txvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_about, "field 'txvAbout' and method 'onAbout'");
    target.txvAbout = Utils.castView(view, R.id.txv_about, "field 'txvAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onUserLogout'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'systemSignOut'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.systemSignOut(p0);
      }
    });
    // This view is bound only for its click; the target keeps no field for it, so socialCardView
    // is the only reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.txv_social_card, "method 'socialCardSetting'");
    socialCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.socialCardSetting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvSwitchUser = null;
    target.txvPassword = null;
    target.txvNewsSetting = null;
    target.txvVersionName = null;
    target.txvAbout = null;
    target.btnLogout = null;
    target.btnSignOut = null;

    // Each anonymous listener captures target, so without removing them the views would keep a
    // path back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    socialCardView.setOnClickListener(null);
    socialCardView = null;
  }
}
