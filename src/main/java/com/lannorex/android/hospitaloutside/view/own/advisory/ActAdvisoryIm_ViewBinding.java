/*
 * Wires the advisory chat screen ActAdvisoryIm to its inflated layout and later undoes that
 * wiring. The constructor looks up every required view by id and stores it in the activity's
 * fields. It also attaches click handlers that call activity methods. The eleven clickable views
 * are also kept in this object's own fields, because unbind needs them to detach listeners after
 * the activity's fields have been nulled. Photo album, take photo, video call and voice call each
 * have an icon and a label that call the same activity method, so tapping either one starts the
 * action. unbind is meant to run once, after the constructor.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;

public class ActAdvisoryIm_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public ActAdvisoryIm target;

  /**
   * Held apart from target.imvBack so that unbind can still reach the view to clear its listener
   * after the activity's field is nulled.
   */
  public View viewImvBack;

  public View viewImcVoice;

  public View viewImcMoreChat;

  public View viewImvPhotoAlbum;

  /**
   * Label view that shares the photoAlbum handler with viewImvPhotoAlbum, so both must be detached
   * in unbind.
   */
  public View viewTxvPhotoAlbum;

  public View viewImvTakePhoto;

  public View viewTxvTakePhoto;

  public View viewImvVideoCall;

  public View viewTxvVideoCall;

  public View viewImvVoiceCall;

  public View viewTxvVoiceCall;

  @UiThread
  public ActAdvisoryIm_ViewBinding(ActAdvisoryIm target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent from
    // source. A layout without view_head therefore fails here instead of leaving a null field.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    // The description names both the field and the handler, so a missing view reports exactly
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    // castView checks that the found view is an ImageView and throws if the layout declares
    // another type at this id.
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread re-enables clicks,
    // so a fast double tap on back calls returnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
    // Fields with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.txvDisease = Utils.findRequiredViewAsType(source, R.id.txv_disease, "field 'txvDisease'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imc_voice, "field 'imcVoice' and method 'sendVoice'");
    target.imcVoice = Utils.castView(view, R.id.imc_voice, "field 'imcVoice'", ImageView.class);
    viewImcVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVoice(v);
      }
    });
    target.edtChat = Utils.findRequiredViewAsType(source, R.id.edt_chat, "field 'edtChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imc_more_chat, "field 'imcMoreChat' and method 'moreChat'");
    target.imcMoreChat = Utils.castView(view, R.id.imc_more_chat, "field 'imcMoreChat'", ImageView.class);
    viewImcMoreChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreChat(v);
      }
    });
    target.viewBottomChat = Utils.findRequiredViewAsType(source, R.id.view_bottom_chat, "field 'viewBottomChat'", LinearLayout.class);
    // Bound as a plain View, so no type check applies and the layout may use any view class here.
    target.viewBottomMore = Utils.findRequiredView(source, R.id.view_bottom_more, "field 'viewBottomMore'");
    view = Utils.findRequiredView(source, R.id.imv_photo_album, "field 'imvPhotoAlbum' and method 'photoAlbum'");
    target.imvPhotoAlbum = Utils.castView(view, R.id.imv_photo_album, "field 'imvPhotoAlbum'", ImageView.class);
    viewImvPhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoAlbum(v);
      }
    });
    // The label reuses photoAlbum, so the handler receives whichever view was tapped and cannot
    // assume it is the icon.
    view = Utils.findRequiredView(source, R.id.txv_photo_album, "field 'txvPhotoAlbum' and method 'photoAlbum'");
    target.txvPhotoAlbum = Utils.castView(view, R.id.txv_photo_album, "field 'txvPhotoAlbum'", TextView.class);
    viewTxvPhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoAlbum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_take_photo, "field 'imvTakePhoto' and method 'takePhoto'");
    target.imvTakePhoto = Utils.castView(view, R.id.imv_take_photo, "field 'imvTakePhoto'", ImageView.class);
    viewImvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_take_photo, "field 'txvTakePhoto' and method 'takePhoto'");
    target.txvTakePhoto = Utils.castView(view, R.id.txv_take_photo, "field 'txvTakePhoto'", TextView.class);
    viewTxvTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_video_call, "field 'imvVideoCall' and method 'videoCall'");
    target.imvVideoCall = Utils.castView(view, R.id.imv_video_call, "field 'imvVideoCall'", ImageView.class);
    viewImvVideoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_video_call, "field 'txvVideoCall' and method 'videoCall'");
    target.txvVideoCall = Utils.castView(view, R.id.txv_video_call, "field 'txvVideoCall'", TextView.class);
    viewTxvVideoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_voice_call, "field 'imvVoiceCall' and method 'voiceCall'");
    target.imvVoiceCall = Utils.castView(view, R.id.imv_voice_call, "field 'imvVoiceCall'", ImageView.class);
    viewImvVoiceCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_voice_call, "field 'txvVoiceCall' and method 'voiceCall'");
    target.txvVoiceCall = Utils.castView(view, R.id.txv_voice_call, "field 'txvVoiceCall'", TextView.class);
    viewTxvVoiceCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceCall(v);
      }
    });
    // A ConstraintLayout Group; binding it lets the activity toggle the visibility of its
    // referenced views together.
    target.groupChatMore = Utils.findRequiredViewAsType(source, R.id.group_chat_more, "field 'groupChatMore'", Group.class);
    // The root must be a KeyboardConstraintLayout, and the cast throws if the layout root uses a
    // different class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", KeyboardConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local before this.target is nulled, so the rest of the method can
    // clear fields while the binding already reads as cleared.
    ActAdvisoryIm target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy, so the
    // activity must not use these fields after unbind.
    target.viewHead = null;
    target.imvBack = null;
    target.txvDisease = null;
    target.txvTitle = null;
    target.recyclerView = null;
    target.imcVoice = null;
    target.edtChat = null;
    target.imcMoreChat = null;
    target.viewBottomChat = null;
    target.viewBottomMore = null;
    target.imvPhotoAlbum = null;
    target.txvPhotoAlbum = null;
    target.imvTakePhoto = null;
    target.txvTakePhoto = null;
    target.imvVideoCall = null;
    target.txvVideoCall = null;
    target.imvVoiceCall = null;
    target.txvVoiceCall = null;
    target.groupChatMore = null;
    target.rootView = null;
    target.refreshLayout = null;

    // Listeners are cleared through the saved views because the activity's fields were nulled
    // above. Removing them keeps the anonymous listeners, which capture target, from holding the
    // activity reachable through the views.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImcVoice.setOnClickListener(null);
    viewImcVoice = null;
    viewImcMoreChat.setOnClickListener(null);
    viewImcMoreChat = null;
    viewImvPhotoAlbum.setOnClickListener(null);
    viewImvPhotoAlbum = null;
    viewTxvPhotoAlbum.setOnClickListener(null);
    viewTxvPhotoAlbum = null;
    viewImvTakePhoto.setOnClickListener(null);
    viewImvTakePhoto = null;
    viewTxvTakePhoto.setOnClickListener(null);
    viewTxvTakePhoto = null;
    viewImvVideoCall.setOnClickListener(null);
    viewImvVideoCall = null;
    viewTxvVideoCall.setOnClickListener(null);
    viewTxvVideoCall = null;
    viewImvVoiceCall.setOnClickListener(null);
    viewImvVoiceCall = null;
    viewTxvVoiceCall.setOnClickListener(null);
    viewTxvVoiceCall = null;
  }
}
