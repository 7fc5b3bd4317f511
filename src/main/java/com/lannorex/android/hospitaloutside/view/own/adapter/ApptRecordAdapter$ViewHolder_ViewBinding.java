/*
 * Connects the views of one appointment-record row to the fields of ApptRecordAdapter.ViewHolder
 * and sends card taps to its onDetail method. unbind undoes both. The constructor runs on the UI
 * thread, with the row's root view as source. unbind may run only once; it clears the target
 * reference first, so a second call fails.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ApptRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ApptRecordAdapter.ViewHolder target;

  public View viewCardView;

  @UiThread
  public ApptRecordAdapter$ViewHolder_ViewBinding(final ApptRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvDescription = Utils.findRequiredViewAsType(source, R.id.txv_description, "field 'txvDescription'", TextView.class);
    target.txvTime = Utils.findRequiredViewAsType(source, R.id.txv_time, "field 'txvTime'", TextView.class);
    target.txvPublisher = Utils.findRequiredViewAsType(source, R.id.txv_publisher, "field 'txvPublisher'", TextView.class);
    target.txvStatus = Utils.findRequiredViewAsType(source, R.id.txv_status, "field 'txvStatus'", TextView.class);
    // The card is looked up once and serves as both the cardView field and the click source. The
    // lookup throws if the layout lacks the id, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onDetail'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    viewCardView = view;
    // DebouncingOnClickListener drops quick repeat taps, so one fast double tap does not open the
    // detail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApptRecordAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDescription = null;
    target.txvTime = null;
    target.txvPublisher = null;
    target.txvStatus = null;
    target.cardView = null;

    // The listener is removed from the stored card view so the view no longer refers back to the
    // holder through the anonymous listener.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
