/*
 * Connects an ActMeasureDevice to its layout. The constructor finds the title, back image and list
 * in the source view, assigns them to the activity's fields, and routes debounced clicks on the
 * back image to pageReturn. unbind clears those fields and the listener. It throws
 * IllegalStateException if called a second time, because the first call sets target to null.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class ActMeasureDevice_ViewBinding implements Unbinder {
  public ActMeasureDevice target;

  public View backView;

  @UiThread
  public ActMeasureDevice_ViewBinding(final ActMeasureDevice target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'pageReturn'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    // Held separately so unbind can still detach the click listener after nulling the target's
    // imvBack.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pageReturn(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActMeasureDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
