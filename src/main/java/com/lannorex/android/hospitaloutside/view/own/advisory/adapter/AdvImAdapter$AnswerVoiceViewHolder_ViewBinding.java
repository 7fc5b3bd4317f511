/*
 * Connects an AdvImAdapter.AnswerVoiceViewHolder to its row. The date, name and duration
 * TextViews, the voice icon and the voice LinearLayout go into the holder, and taps on that layout
 * call the holder's openVoice. unbind() clears the five fields and the listener.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class AdvImAdapter$AnswerVoiceViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.AnswerVoiceViewHolder target;

  /**
   * The tapped layout, kept here so unbind() can still reach it to remove the listener after the
   * holder's lilVoice field is nulled.
   */
  public View viewLilVoice;

  @UiThread
  public AdvImAdapter$AnswerVoiceViewHolder_ViewBinding(
      final AdvImAdapter.AnswerVoiceViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.imvVoice = Utils.findRequiredViewAsType(source, R.id.imvVoice, "field 'imvVoice'", ImageView.class);
    target.txvVoice = Utils.findRequiredViewAsType(source, R.id.txvVoice, "field 'txvVoice'", TextView.class);
    // If lilVoice is missing this throws IllegalStateException, and the message names both the
    // field and openVoice because both depend on it.
    view = Utils.findRequiredView(source, R.id.lilVoice, "field 'lilVoice' and method 'openVoice'");
    target.lilVoice = Utils.castView(view, R.id.lilVoice, "field 'lilVoice'", LinearLayout.class);
    viewLilVoice = view;
    // Wrapped in ButterKnife's debouncing listener. openVoice then applies its own ClickUtils
    // check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openVoice(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.AnswerVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.imvVoice = null;
    target.txvVoice = null;
    target.lilVoice = null;

    // Clearing the listener releases its captured reference to the holder.
    viewLilVoice.setOnClickListener(null);
    viewLilVoice = null;
  }
}
