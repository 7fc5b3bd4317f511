/*
 * Binds SendRecordDialog: it assigns the animation image and length text fields, and routes clicks
 * on the close, play and send buttons to closeDialog, playVoice and senRecord. unbind clears the
 * fields and click listeners once and throws if called again.
 */
package com.lannorex.android.hospitaloutside.view.dialog.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class SendRecordDialog_ViewBinding implements Unbinder {
  public SendRecordDialog target;

  public View viewClose;

  public View viewPlay;

  public View viewSend;

  @UiThread
  public SendRecordDialog_ViewBinding(final SendRecordDialog target, View source) {
    this.target = target;

    // Both fields are required; a missing or wrongly typed view makes the lookup throw with the
    // given description.
    target.imvAnimation = Utils.findRequiredViewAsType(source, R.id.imvAnimation, "field 'imvAnimation'", ImageView.class);
    target.txvLongtime = Utils.findRequiredViewAsType(source, R.id.txvLongtime, "field 'txvLongtime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.id_btn_close, "method 'closeDialog'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_play, "method 'playVoice'");
    viewPlay = view;
    // Each button gets its own debouncing listener, so rapid repeated taps run the target method
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVoice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_send, "method 'senRecord'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.senRecord(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind hits the null check and throws.
    SendRecordDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imvAnimation = null;
    target.txvLongtime = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
