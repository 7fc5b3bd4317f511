/*
 * Connects ActSickSignsEx's ten view fields to the layout and routes back-button clicks to
 * onReturnPage; unbind undoes both. Each id must be present with the expected type, or the lookup
 * throws during binding.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActSickSignsEx_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which makes a second unbind throw.
   */
  public ActSickSignsEx target;

  /**
   * Kept so unbind can clear the back button's listener after the activity's imvBack field has
   * been nulled.
   */
  public View viewImvBack;

  @UiThread
  public ActSickSignsEx_ViewBinding(final ActSickSignsEx target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The back button is looked up as a plain View first, so the same reference can take both the
    // cast into imvBack and the click listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The debouncing listener ignores a second click that comes in quick succession, so a double
    // tap does not run onReturnPage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    // Each of these lookups throws if the id is missing or the view is not of the given type, so a
    // layout change that breaks one fails as soon as the screen opens.
    target.txvExDatetime = Utils.findRequiredViewAsType(source, R.id.txv_ex_datetime, "field 'txvExDatetime'", TextView.class);
    target.txvExValue = Utils.findRequiredViewAsType(source, R.id.txv_ex_value, "field 'txvExValue'", TextView.class);
    target.txvExKeepTime = Utils.findRequiredViewAsType(source, R.id.txv_ex_keepTime, "field 'txvExKeepTime'", TextView.class);
    target.txvExDevice = Utils.findRequiredViewAsType(source, R.id.txv_ex_device, "field 'txvExDevice'", TextView.class);
    target.txvExDeviceNo = Utils.findRequiredViewAsType(source, R.id.txv_ex_deviceNo, "field 'txvExDeviceNo'", TextView.class);
    target.cardViewDetail = Utils.findRequiredViewAsType(source, R.id.card_view_detail, "field 'cardViewDetail'", CardView.class);
    target.txvAlarmText = Utils.findRequiredViewAsType(source, R.id.txv_alarmText, "field 'txvAlarmText'", TextView.class);
    target.cardViewEx = Utils.findRequiredViewAsType(source, R.id.card_view_ex, "field 'cardViewEx'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickSignsEx target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten bound fields so that the activity no longer holds the views.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvExDatetime = null;
    target.txvExValue = null;
    target.txvExKeepTime = null;
    target.txvExDevice = null;
    target.txvExDeviceNo = null;
    target.cardViewDetail = null;
    target.txvAlarmText = null;
    target.cardViewEx = null;

    // The listener is removed through the saved view, because imvBack has already been nulled
    // above.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}
