/*
 * Connects a VideoViewHolder to its row. The player view and the two text views are looked up by
 * id, cast to their types and stored in the holder, and unbind clears them again. There are no
 * click handlers, so unbind only nulls fields. Calling unbind twice throws, because target is
 * cleared on the first call.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.hk.HKDataAdapter.VideoViewHolder;

public class HKDataAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  public VideoViewHolder target;

  @UiThread
  public HKDataAdapter$VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view found is not a
    // StandardGSYVideoPlayer.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", StandardGSYVideoPlayer.class);
    target.txvPlayerName = Utils.findRequiredViewAsType(source, R.id.txv_player_name, "field 'txvPlayerName'", TextView.class);
    target.txvPlayerNum = Utils.findRequiredViewAsType(source, R.id.txv_player_num, "field 'txvPlayerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.txvPlayerName = null;
    target.txvPlayerNum = null;
  }
}
