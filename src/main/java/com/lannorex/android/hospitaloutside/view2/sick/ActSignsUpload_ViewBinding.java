/*
 * Connects ActSignsUpload to its layout. The constructor looks up each view by id, assigns it to
 * the activity's field, and attaches debounced click listeners that call returnPage, mReset and
 * mConfirm. unbind reverses this: it nulls the activity's view fields and detaches the listeners,
 * and a second call throws.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;

public class ActSignsUpload_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  public ActSignsUpload target;

  /**
   * The click-wired views are kept so unbind can detach their listeners; the reset and confirm
   * buttons have no field in the activity, so these are their only references here.
   */
  public View imvBackView;

  public View resetView;

  public View confirmView;

  @UiThread
  public ActSignsUpload_ViewBinding(final ActSignsUpload target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails during binding with a message naming the field if the id is
    // missing or has the wrong type.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // ButterKnife's debouncing listener drops a further click until a reset it posts to the main
    // thread has run; the activity's ClickUtils check applies on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webFrameLayout = Utils.findRequiredViewAsType(source, R.id.webFrameLayout, "field 'webFrameLayout'", FrameLayout.class);
    target.txvUploadName = Utils.findRequiredViewAsType(source, R.id.txvUploadName, "field 'txvUploadName'", TextView.class);
    target.txvKey1 = Utils.findRequiredViewAsType(source, R.id.txvKey1, "field 'txvKey1'", TextView.class);
    target.edtValue1 = Utils.findRequiredViewAsType(source, R.id.edtValue1, "field 'edtValue1'", EditText.class);
    target.txvKey2 = Utils.findRequiredViewAsType(source, R.id.txvKey2, "field 'txvKey2'", TextView.class);
    target.edtValue2 = Utils.findRequiredViewAsType(source, R.id.edtValue2, "field 'edtValue2'", EditText.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scrollChildLayout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    // The reset button is bound for its click method only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'mReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mReset(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'mConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mConfirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSignsUpload target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.progressBar = null;
    // Because webView becomes null here, onDestroy and onPageFinished check it for null.
    target.webView = null;
    target.webFrameLayout = null;
    target.txvUploadName = null;
    target.txvKey1 = null;
    target.edtValue1 = null;
    target.txvKey2 = null;
    target.edtValue2 = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.keyboardLayout = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
