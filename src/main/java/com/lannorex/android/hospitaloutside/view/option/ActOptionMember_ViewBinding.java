/*
 * Connects the member-choice screen to its layout. The constructor looks up the title, back image
 * and list by id in the source view, fails if any is absent or of the wrong type, and routes
 * clicks on the back image to returnPage. unbind reverses this by nulling the screen's view fields
 * and detaching the click listener, and it may run only once.
 */
package com.lannorex.android.hospitaloutside.view.option;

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

public class ActOptionMember_ViewBinding implements Unbinder {
  private ActOptionMember target;

  private View imvBackView;

  @UiThread
  public ActOptionMember_ViewBinding(ActOptionMember target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // Kept so that unbind can later remove the click listener from this same view.
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.request_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOptionMember target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
