/*
 * Connects one RVNewsAdapter.ViewHolder to its row layout. The constructor looks up seven display
 * views and two tap targets, and routes debounced clicks on the video-call and voice-call text
 * views to the holder's videoCall and voiceCall methods. The two clickable views are also kept
 * here, so unbind can remove their listeners after it has nulled every holder field. unbind clears
 * target first, so it can run only once per binding.
 */
package com.lannorex.android.hospitaloutside.view.own.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.hospitaloutside.R;

public class RVNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RVNewsAdapter.ViewHolder target;

  /**
   * Held here rather than read back from the holder, because unbind nulls txvVideoCall before it
   * removes this listener.
   */
  public View clickVideoCall;

  public View clickVoiceCall;

  @UiThread
  public RVNewsAdapter$ViewHolder_ViewBinding(final RVNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.imvHorn = Utils.findRequiredViewAsType(source, R.id.imv_horn, "field 'imvHorn'", ImageView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    target.txvServicer = Utils.findRequiredViewAsType(source, R.id.txv_servicer, "field 'txvServicer'", TextView.class);
    target.txvPosition = Utils.findRequiredViewAsType(source, R.id.txv_position, "field 'txvPosition'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // The same view is cast into the field and also given the click listener; if the lookup or the
    // cast fails, the message names both uses.
    view = Utils.findRequiredView(source, R.id.txv_video_call, "field 'txvVideoCall' and method 'videoCall'");
    target.txvVideoCall = Utils.castView(view, R.id.txv_video_call, "field 'txvVideoCall'", TextView.class);
    clickVideoCall = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not reach videoCall
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_voice_call, "field 'txvVoiceCall' and method 'voiceCall'");
    target.txvVoiceCall = Utils.castView(view, R.id.txv_voice_call, "field 'txvVoiceCall'", TextView.class);
    clickVoiceCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceCall(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVNewsAdapter.ViewHolder target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.imvHorn = null;
    target.viewBg = null;
    target.txvContent = null;
    target.txvServicer = null;
    target.txvPosition = null;
    target.viewDivider = null;
    target.txvVideoCall = null;
    target.txvVoiceCall = null;

    // Both listeners still reference the old holder, so clearing them stops stale clicks from
    // reaching a released holder.
    clickVideoCall.setOnClickListener(null);
    clickVideoCall = null;
    clickVoiceCall.setOnClickListener(null);
    clickVoiceCall = null;
  }
}
