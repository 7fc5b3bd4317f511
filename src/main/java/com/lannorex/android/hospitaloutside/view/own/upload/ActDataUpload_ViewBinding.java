/*
 * Connects ActDataUpload to its layout. The constructor finds each view by id and assigns the ones
 * the activity keeps as fields. It also attaches click handlers that call the matching activity
 * method. findRequiredView and castView throw if an id is missing or a view has the wrong type, so
 * every listed view must be in the layout. The handlers are DebouncingOnClickListener instances,
 * which ignore a click that comes right after another handled click. unbind sets the fields to
 * null, removes every click listener and releases every stored view, and it can run only once.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActDataUpload_ViewBinding implements Unbinder {
  public ActDataUpload target;

  /**
   * These views are kept only so unbind can remove their click listeners later.
   */
  public View imvBackView;
  public View txvHeadRightView;
  public View uploadPictureView;
  public View uploadAudioView;
  public View uploadDeviceView;
  public View uploadOtherView;

  @UiThread
  public ActDataUpload_ViewBinding(final ActDataUpload target, View source) {
    this.target = target;

    // The title has a field but no click handler.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    View view;
    // The description string is used only in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'pageReturn'");
    // The same view serves both as a field and as the pageReturn click target, and castView checks
    // its type.
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pageReturn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'healthFile'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.healthFile(clicked);
      }
    });
    // The four upload entries have click handlers only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.uploadPicture, "method 'uploadPicture'");
    uploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadPicture(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadAudio, "method 'uploadAudio'");
    uploadAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadAudio(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadDevice, "method 'uploadDevice'");
    uploadDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadDevice(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadOther, "method 'uploadOther'");
    uploadOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadOther(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDataUpload target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;

    // Removing each listener drops the handler's link to the activity, so the views no longer
    // reach it after unbind.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    uploadPictureView.setOnClickListener(null);
    uploadPictureView = null;
    uploadAudioView.setOnClickListener(null);
    uploadAudioView = null;
    uploadDeviceView.setOnClickListener(null);
    uploadDeviceView = null;
    uploadOtherView.setOnClickListener(null);
    uploadOtherView = null;
  }
}
