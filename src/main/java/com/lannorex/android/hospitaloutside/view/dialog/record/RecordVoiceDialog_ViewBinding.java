/*
 * Binds RecordVoiceDialog's views and handlers: it assigns the dialog's diffusionView and
 * imgRecordVoice fields, routes touches on the image to recordVoiceOnTouch and routes clicks on
 * the close button to closeDialog. unbind reverses all of this and can run only once.
 */
package com.lannorex.android.hospitaloutside.view.dialog.record;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shawbe.androidx.basicframe.view.diffusion.CircleDiffusionView;
import com.lannorex.android.hospitaloutside.R;

public class RecordVoiceDialog_ViewBinding implements Unbinder {
  public RecordVoiceDialog target;

  public View viewClose;

  public View viewRecordVoice;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public RecordVoiceDialog_ViewBinding(final RecordVoiceDialog target, View source) {
    this.target = target;

    target.diffusionView = Utils.findRequiredViewAsType(source, R.id.diffusionView, "field 'diffusionView'", CircleDiffusionView.class);
    // One lookup serves both the field and the touch handler; a missing view makes
    // findRequiredView throw with the given description.
    View view = Utils.findRequiredView(source, R.id.imgRecordVoice, "field 'imgRecordVoice' and method 'recordVoiceOnTouch'");
    target.imgRecordVoice = Utils.castView(view, R.id.imgRecordVoice, "field 'imgRecordVoice'", ImageView.class);
    viewRecordVoice = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.recordVoiceOnTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_btn_close, "method 'closeDialog'");
    viewClose = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks, so closeDialog runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw; the listeners are removed before the view
    // references are dropped.
    RecordVoiceDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.diffusionView = null;
    target.imgRecordVoice = null;

    viewRecordVoice.setOnTouchListener(null);
    viewRecordVoice = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
