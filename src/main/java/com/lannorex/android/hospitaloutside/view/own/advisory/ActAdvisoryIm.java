/*
 * Runs a one-to-one private chat screen, built on RongIMClient, with the conversation partner
 * whose id, name, department and title come from the launch bundle. Stored history is loaded
 * newest-first in pages of 10 and prepended to the adapter. Each pull-to-refresh pages further
 * back from the oldest shown item. Live messages arrive through an EventBus subscription and are
 * kept only when they belong to the current target. Outgoing text, voice and image messages are
 * appended to the list locally, and then a second message addressed to targetId is handed to the
 * client for delivery. Control messages of type "RC:AdvMsg" are passed through a main-looper
 * Handler to show an end-of-consultation or transfer dialog. A transfer switches targetId, clears
 * the list and reloads it.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.im.AdvMessage;
import com.lannorex.android.hospitaloutside.im.view.ActImCall;
import com.lannorex.android.hospitaloutside.model.bean.ImAdvisory;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvDoctor;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.hospitaloutside.view.dialog.ConfirmDialog;
import com.lannorex.android.hospitaloutside.view.dialog.record.RecordVoiceDialog;
import com.lannorex.android.hospitaloutside.view.own.advisory.adapter.AdvImAdapter;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import ext.app.module.main.event.ConsultStateEvent;
import ext.app.module.main.event.IncomingMessageEvent;
import app.hospital.client.base.event.TargetIdEvent;
import com.lannorex.android.hospitaloutside.common.picture.GlideEngine;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import ext.common.lib.core.util.DeviceLogger;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chat activity that also receives the EasyPermissions callbacks; it requests the voice-recording
 * permissions itself and handles the results here.
 */
public class ActAdvisoryIm extends ActBase implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.imv_voice_call)
    public ImageView imvVoiceCall;

    @BindView(R.id.imv_video_call)
    public ImageView imvVideoCall;

    @BindView(R.id.txv_title)
    public TextView txvTitle;

    @BindView(R.id.imc_more_chat)
    public ImageView imcMoreChat;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.txv_disease)
    public TextView txvDisease;

    @BindView(R.id.imc_voice)
    public ImageView imcVoice;

    @BindView(R.id.edt_chat)
    public EditText edtChat;

    @BindView(R.id.group_chat_more)
    public Group groupChatMore;

    @BindView(R.id.imv_take_photo)
    public ImageView imvTakePhoto;

    @BindView(R.id.imv_photo_album)
    public ImageView imvPhotoAlbum;

    @BindView(R.id.txv_take_photo)
    public TextView txvTakePhoto;

    @BindView(R.id.txv_photo_album)
    public TextView txvPhotoAlbum;

    @BindView(R.id.txv_voice_call)
    public TextView txvVoiceCall;

    @BindView(R.id.txv_video_call)
    public TextView txvVideoCall;

    @BindView(R.id.rootView)
    public KeyboardConstraintLayout rootView;

    @BindView(R.id.view_bottom_chat)
    public LinearLayout viewBottomChat;

    @BindView(R.id.view_bottom_more)
    public View viewBottomMore;

    @BindView(R.id.view_head)
    public View viewHead;

    /**
     * Conversation state that every load and send path reads. targetId is the chat partner for
     * history, read receipts and outgoing messages, and the transfer dialog replaces it.
     * currentUserId decides which messages count as the user's own in convertMessage. Those
     * messages show currentUserName, and the partner's messages show targetName.
     */
    public String targetId, targetName, currentUserId, currentUserName, deptName, workTitle;

    /**
     * Delivers dialog requests from convertMessage to the thread that created it. what 0 shows the
     * consultation-ended dialog, and what 1 shows the transfer dialog with the advisory data
     * string in obj.
     */
    public Handler handler;

    /**
     * Backing list for the RecyclerView. It receives prepended history pages, appended live and
     * sent items, and a clear on transfer.
     */
    public AdvImAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advisory_act_acquire);
        ButterKnife.bind(this);

        // The order matters: initView installs the refresh listener before the adapter exists,
        // which is safe only because refresh stays disabled until a history page enables it.
        // readArguments must set targetId before any load or send. initHandler must run before a
        // live "RC:AdvMsg" reaches convertMessage, which calls handler directly.
        initView();

        readArguments();

        initAdapter();

        initHandler();
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the adapter and drops every pending Handler message, so a queued end or
        // transfer dialog cannot be shown after the activity is destroyed.
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public final void initHandler() {
        // Called from onCreate, so Looper.myLooper() is the main looper. Dialogs requested from
        // the ASYNC EventBus subscriber are therefore shown on the UI thread.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        showConsultEndedDialog();
                        break;
                    case 1:
                        showTransferDialog((String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Copies the launch extras into the conversation fields and builds the header. The subtitle is
     * deptName, and when workTitle is non-empty it is followed by "-" and workTitle. Missing keys
     * default to "". The current user's id and name come from DeviceIdProvider and stay null when
     * no user info is stored.
     */
    public final void readArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            targetId = bundle.getString("targetId", "");
            targetName = bundle.getString("targetName", "");
            workTitle = bundle.getString("workTitle", "");
            deptName = bundle.getString("deptName", "");

            bundle.getString("question", "");

            txvDisease.setText(deptName);
            if (!TextUtils.isEmpty(workTitle)) {
                txvDisease.append("-");
                txvDisease.append(workTitle);
            }

            txvTitle.setText(targetName);

            // Publishes the opened conversation's target id on EventBus; onExitPage later posts an
            // empty id to undo this.
            EventBus.getDefault().post(new TargetIdEvent(targetId));
        }

        UserInfo userInfo = DeviceIdProvider.getUserInfo(this);
        if (userInfo != null) {
            currentUserId = userInfo.getId();
            currentUserName = userInfo.getUsername();
        }
    }

    @Override
    public void onExitPage() {
        // When the page is left, posts an empty TargetIdEvent to replace the id published on open.
        // It also posts a ConsultStateEvent for the current targetId with true.
        super.onExitPage();
        EventBus.getDefault().post(new TargetIdEvent(""));
        EventBus.getDefault().post(new ConsultStateEvent(targetId, true));
    }

    public final void initAdapter() {
        // onItemInserted scrolls to the inserted position so new rows become visible. A tapped
        // image opens BigImgDialog with its Uri.
        adapter = new AdvImAdapter(new AdvImAdapter.AdvImListener() {
            @Override
            public void onItemInserted(int positionStart) {
                scrollToPosition(positionStart);
            }

            @Override
            public void onImageClick(Uri imgUri) {
                BigImgDialog.show(ActAdvisoryIm.this, getSupportFragmentManager(), null, imgUri, ActAdvisoryIm.this.getPageTag());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void scrollToPosition(int position) {
        // The 100 ms delay lets the RecyclerView lay out the newly inserted rows before smooth
        // scrolling, so the target position exists.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        }, 100L);
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        groupChatMore.setVisibility(View.GONE);
        recyclerView.setNestedScrollingEnabled(false);

        // Pads the root view's bottom by the reported keyboard height so the input bar stays above
        // the keyboard. When the keyboard rises from the bottom, the extra-actions panel is hidden
        // and the list jumps to the newest message.
        rootView.setKeyboardConstraintLayoutListener(new KeyboardConstraintLayout.KeyboardConstraintLayoutListener() {
            @Override
            public void onKeyboardChanged(View rootView, boolean isShowFromBottom, boolean isShow, int heightInput, int StateInput) {
                rootView.setPadding(0, 0, 0, heightInput);
                if (isShowFromBottom && isShow) {
                    groupChatMore.setVisibility(View.GONE);
                    scrollToLatest();
                }
            }
        });
        // Handles only the IME send action and returns true to consume it. The keyboard is hidden
        // even when the text is empty, but only non-empty text is sent and the field cleared.
        // Other actions return false so the default handling runs.
        edtChat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = v.getText().toString();
                    hideSoftInput();
                    if (!TextUtils.isEmpty(content)) {
                        //发送
                        sendText(content);
                        v.setText("");
                    }
                    return true;
                }

                return false;
            }
        });

        // Pulling down anchors the next page on the message id of adapter item 0, the oldest one
        // shown, and fetches 10 older messages. Refresh starts disabled, and loadHistory enables
        // it only after a full page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHistory(adapter.getItem(0).getMessage().getMessageId(), 10);
            }
        });
        refreshLayout.setEnableRefresh(false);
    }

    public final void scrollToLatest() {
        // Index of the last row. Scrolling happens only when that index is above 0, so a list of 5
        // items scrolls to index 4. A list of 0 or 1 items is left as is.
        int itemCount = adapter.getItemCount() - 1;
        if (itemCount > 0) {
            scrollToPosition(itemCount);
        }
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // The first page passes -1 as the oldest message id because no loaded message exists yet
        // to page back from.
        loadHistory(-1, 10);
    }

    public final void clearUnreadStatus() {
        // Marks the private conversation with targetId as read up to the current time. The outcome
        // is only logged.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
                targetId, DateFormatUtils.getCurrentTime(), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        DeviceLogger.getInstance().info("IM clearUnRead", "onSuccess");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        DeviceLogger.getInstance().error("IM clearUnRead", " " + errorCode);
                    }
                });
    }

    /**
     * Fetches up to count messages older than oldestMessageId. An empty or null result ends the
     * refresh and disables further paging. Otherwise the results are converted with isIM false, so
     * any non-displayable or control message is dropped and old "RC:AdvMsg" entries never reopen a
     * dialog. The remaining items are sorted with ImAdvisory's natural order and prepended.
     */
    public final void loadHistory(int oldestMessageId, int count) {
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, oldestMessageId, count, new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                        if (messages == null || messages.isEmpty()) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableRefresh(false);
                            return;
                        }

                        List<ImAdvisory> items = new ArrayList<>();
                        ImAdvisory item;
                        for (io.rong.imlib.model.Message message : messages) {
                            item = convertMessage(message, false);
                            if (item == null) {
                                continue;
                            }
                            items.add(item);
                        }
                        Collections.sort(items);
                        adapter.prependItems(items);

                        //IM已读设置
                        clearUnreadStatus();

                        refreshLayout.finishRefresh();
                        // Paging stays enabled only when a full page came back. For example, 10
                        // results enable another pull, but 7 results mean the start of the history
                        // was reached and refresh is turned off.
                        refreshLayout.setEnableRefresh(messages.size() == 10 && adapter.getItemCount() > 0);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        DeviceLogger.getInstance().error("IM mGetChatHis", " " + errorCode);
                    }
                });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Opens the app settings dialog only when at least one requested permission was
        // permanently denied. An ordinary denial does nothing, and the user can tap the voice
        // button again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any grant reported for request 1001 opens the recorder, the same as when the permissions
        // were already held.
        openRecordVoiceDialog();
    }

    public final void openRecordVoiceDialog() {
        RecordVoiceDialog.showDialog(this, getSupportFragmentManager(), 59, new RecordVoiceDialog.RecordListener() {
            @Override
            public void onRecordFinished(RecordVoiceDialog dialog, File voiceFile, long voiceMillis) {
                // Rounds the recorded duration up to whole seconds for the voice message. For
                // example, 2300 ms gives 2 with a remainder of 300, so 3 seconds is sent, while
                // exactly 2000 ms stays 2.
                dialog.dismissDialog(getPageTag());

                long seconds = voiceMillis / 1000;
                if (voiceMillis % 1000 > 0) {
                    ++seconds;
                }

                sendVoiceFile(voiceFile.getPath(), (int) seconds);
            }
        }, getPageTag());
    }

    private void openRecordAudioPermission() {
        // Recording needs both microphone and storage access. When both are already held, the
        // recorder opens at once. Otherwise the system request runs, and the outcome arrives
        // through onRequestPermissionsResult.
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            openRecordVoiceDialog();
        } else {
            EasyPermissions.requestPermissions(this, "录制语音需要录音和存储权限",
                    1001, permissions);
        }
    }

    /**
     * Single-button dialog, since the cancel button is hidden. Confirming leaves the chat page.
     */
    public final void showConsultEndedDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", "您当次问题咨询已结束！");
        bundle.putBoolean("isHideCancel", true);
        ConfirmDialog.showDialog(this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String msg, String leftText, String data) {
                onBackPressed();
            }
        }, getPageTag());
    }

    /**
     * The advisory data string is stored under "data" in the dialog bundle and comes back as the
     * data argument of onConfirm. There it is parsed as an AdvDoctor.
     */
    public final void showTransferDialog(String advData) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("msg", "已为您转诊到其他科室!");
        bundle.putString("data", advData);
        bundle.putBoolean("isHideCancel", true);
        ConfirmDialog.showDialog(this, getSupportFragmentManager(), bundle, new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirm(String msg, String leftText, String data) {
                AdvDoctor doctor = JsonUtils.fromJson(data, AdvDoctor.class, false);
                // A null parse result leaves the current conversation untouched. Otherwise the
                // header is rebuilt in the same way as readArguments, the new target id is
                // published, and the list is cleared before the first page of the new conversation
                // loads.
                if (doctor != null) {
                    // 切换到转诊后的医生并重新加载会话
                    targetId = doctor.getDoctorId();
                    targetName = doctor.getDoctorName();
                    deptName = doctor.getDeptName();
                    workTitle = doctor.getWorkTitle();

                    txvDisease.setText(deptName);
                    if (!TextUtils.isEmpty(workTitle)) {
                        txvDisease.append("-");
                        txvDisease.append(workTitle);
                    }

                    txvTitle.setText(targetName);

                    EventBus.getDefault().post(new TargetIdEvent(targetId));

                    adapter.clear();
                    loadHistory(-1, 10);
                }
            }
        }, getPageTag());
    }

    @OnClick(R.id.imc_more_chat)
    public void moreChat(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        hideSoftInput();

        // Toggles the extra-actions panel. When it opens, the list scrolls to the newest row after
        // 100 ms, once the panel has taken its space.
        if (groupChatMore.getVisibility() != View.VISIBLE) {
            groupChatMore.setVisibility(View.VISIBLE);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToLatest();
                }
            }, 100L);
        } else {
            groupChatMore.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imc_voice)
    public void sendVoice(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // Closes the actions panel and keyboard before the recording permission check, so the
        // recorder dialog opens over a plain chat view.
        groupChatMore.setVisibility(View.GONE);

        hideSoftInput();

        openRecordAudioPermission();

    }

    @OnClick({R.id.imv_take_photo, R.id.txv_take_photo})
    public void takePhoto(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }

        // Opens the camera for a single image, compressed at quality 80. Android Q transformation
        // is enabled so a copied path is available on newer systems. The result goes to the shared
        // photoResultCallback.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .isCompress(true)
                .compressQuality(80)
                .imageEngine(GlideEngine.getInstance())
                .forResult(photoResultCallback);
    }

    @OnClick({R.id.imv_photo_album, R.id.txv_photo_album})
    public void photoAlbum(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // Same selection settings as takePhoto, but picks from the gallery with the in-gallery
        // camera entry turned off.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isAndroidQTransform(true)
                .isCompress(true)
                .compressQuality(80)
                .imageEngine(GlideEngine.getInstance())
                .forResult(photoResultCallback);
    }

    /**
     * Shared result handler for camera and gallery. Only the first selected item is used. On
     * Android Q and above, the transformed copy path is sent as the full image, and below that the
     * original path is sent. The compressed path is used as the thumbnail.
     */
    public OnResultCallbackListener<LocalMedia> photoResultCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            if (result == null || result.isEmpty()) {
                ToastUtil.show(ActAdvisoryIm.this, "");
                return;
            }

            LocalMedia localMedia = result.get(0);

            String imagePath;

            // Android Q 及以上使用转换后的路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagePath = localMedia.getAndroidQToPath();
            } else {
                imagePath = localMedia.getPath();
            }

            sendImage(imagePath, localMedia.getCompressPath());
        }

        @Override
        public void onCancel() {
        }
    };

    @OnClick({R.id.imv_voice_call, R.id.txv_voice_call})
    public void voiceCall(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }

        // Starts the call screen for the current target. A voice call passes callType 2, and
        // videoCall passes 3.
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("callType", 2);
        openActivity(ActImCall.class, bundle, false);

    }

    @OnClick({R.id.imv_video_call, R.id.txv_video_call})
    public void videoCall(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putInt("callType", 3);
        openActivity(ActImCall.class, bundle, false);

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetMessage(IncomingMessageEvent event) {
        io.rong.imlib.model.Message incoming = event.getMessage();
        if (incoming == null
                || incoming.getConversationType() != Conversation.ConversationType.PRIVATE
                || TextUtils.isEmpty(targetId)
                || !targetId.equals(incoming.getTargetId())) {
            return;
        }

        ImAdvisory item = convertMessage(incoming, true);

        adapter.addItem(item, true);

        // After a live message is shown, sends a read receipt for the conversation using the
        // incoming message's sent time.
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE,
                targetId, event.getMessage().getSentTime());
    }

    public final void sendText(String text) {
        // Two messages are built. The local one is stamped with the current time for both sent and
        // received fields and is added to the list at once as view type 0. The message actually
        // sent is rebuilt in sendTextMessage and addressed to targetId.
        TextMessage textMessage = TextMessage.obtain(text);
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(currentUserId,
                Conversation.ConversationType.PRIVATE, textMessage);
        message.setObjectName("RC:TxtMsg");

        long time = DateFormatUtils.getCurrentTime();
        message.setSentTime(time);
        message.setReceivedTime(time);

        ImAdvisory item = new ImAdvisory();
        item.setMessage(message);
        item.setViewType(0);
        item.setUserName(currentUserName);

        adapter.addItem(item, false);

        sendTextMessage(textMessage);
    }

    public final void sendTextMessage(TextMessage textMessage) {
        // Wraps the same TextMessage content in a message addressed to targetId and sends it.
        // Failures are only logged, and the item already shown in the list is not changed.
        final io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId,
                Conversation.ConversationType.PRIVATE, textMessage);
        RongIMClient.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode code) {
                        DeviceLogger.getInstance().info("", "send textMsg fail " + code.getValue() + " " +
                                code.getMessage());
                    }

                    @Override
                    public void onCanceled(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int progress) {

                    }
                });
    }

    public final void sendVoiceFile(String path, int duration) {
        HQVoiceMessage hqVoiceMessage = HQVoiceMessage.obtain(Uri.parse("file://" + path),
                duration);

        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(currentUserId,
                Conversation.ConversationType.PRIVATE, hqVoiceMessage);
        message.setObjectName("");

        long time = DateFormatUtils.getCurrentTime();
        message.setSentTime(time);
        message.setReceivedTime(time);

        // View type 1 is an own voice message; like sendText, the item is shown before delivery
        // starts.
        ImAdvisory item = new ImAdvisory();
        item.setMessage(message);
        item.setUserName(currentUserName);
        item.setViewType(1);

        adapter.addItem(item, false);

        sendVoiceMessage(hqVoiceMessage);
    }

    public final void sendVoiceMessage(HQVoiceMessage voiceMessage) {
        // Sent through sendMediaMessage, since the voice file content must be uploaded. Errors are
        // only logged.
        final io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targetId,
                Conversation.ConversationType.PRIVATE, voiceMessage);
        RongIMClient.getInstance().sendMediaMessage(message, null, null,
                new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode code) {
                        DeviceLogger.getInstance().info("", "send voice fail " + code.getValue() + " " +
                                code.getMessage());
                    }

                    @Override
                    public void onCanceled(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int progress) {

                    }
                });
    }

    public final void sendImage(String imagePath, String imgThumbPath) {
        if (!imagePath.startsWith("file://")) {
            imagePath = "file://" + imagePath;
        }

        if (!imgThumbPath.startsWith("file://")) {
            imgThumbPath = "file://" + imgThumbPath;
        }

        Uri uri = Uri.parse(imagePath);
        // Built from the thumbnail Uri first, then the full image Uri. The false argument is
        // passed through unchanged, and the local item uses view type 2.
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse(imgThumbPath), uri, false);

        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(currentUserId,
                Conversation.ConversationType.PRIVATE, imageMessage);

        message.setObjectName("RC:ImgMsg");

        long time = DateFormatUtils.getCurrentTime();
        message.setSentTime(time);
        message.setReceivedTime(time);

        ImAdvisory item = new ImAdvisory();
        item.setMessage(message);
        item.setUserName(currentUserName);
        item.setViewType(2);

        adapter.addItem(item, false);

        sendImageMessage(imageMessage);
    }

    public final void sendImageMessage(ImageMessage imageMessage) {
        // Uploads and sends the image to targetId through the client's image-specific call. The
        // callbacks only write log lines.
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE,
                targetId, imageMessage, null, null,
                new RongIMClient.SendImageMessageCallback() {

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        DeviceLogger.getInstance().info("sendImg", "onSuccess");
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        DeviceLogger.getInstance().info("onError", "onSuccess");
                    }

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int progress) {

                    }
                });
    }

    /**
     * Maps a Rong message to a list item, or returns null when it must not be shown. Own messages
     * get view types 0 to 3 (text, voice, image, call), and the same kinds from the partner get 10
     * to 13. Unknown object names return null.
     */
    public final ImAdvisory convertMessage(io.rong.imlib.model.Message message, boolean isIM) {
        int viewType;
        ImAdvisory item;

        switch (message.getObjectName()) {
            case "RC:TxtMsg":
                viewType = currentUserId.equals(message.getSenderUserId()) ? 0 : 10;
                break;
            case "RC:HQVCMsg":
                viewType = currentUserId.equals(message.getSenderUserId()) ? 1 : 11;
                break;
            case "RC:ImgMsg":
                viewType = currentUserId.equals(message.getSenderUserId()) ? 2 : 12;
                break;
            case "RC:AdvMsg":
                // Control messages are acted on only when they arrive live. History loads pass
                // isIM false and drop them here before the handler is touched.
                if (!isIM) {
                    return null;
                }

                AdvMessage advMessage = (AdvMessage) message.getContent();
                if (advMessage != null) {
                    //状态，1 示方已结束问诊 2 传阅参数 advData
                    if (advMessage.getAdvStatus() == 1) {
                        handler.sendEmptyMessage(0);
                    } else if (advMessage.getAdvStatus() == 2) {
                        Message newMessage = Message.obtain();

                        newMessage.what = 1;
                        newMessage.obj = advMessage.getAdvData();

                        handler.sendMessage(newMessage);
                    }
                }

                return null;
            // All four call-related object names share the call view type, split by sender in the
            // same way as the other kinds.
            case "RC:VSTMsg":
            case "RC:VCInvite":
            case "RC:VCRinging":
            case "RC:VCHangup":
                viewType = currentUserId.equals(message.getSenderUserId()) ? 3 : 13;
                break;
            default:
                return null;
        }

        item = new ImAdvisory();
        item.setViewType(viewType);

        // viewType 小于 10 为自己发送的消息
        String userName = (viewType < 10 ? currentUserName : targetName);

        item.setUserName(userName);
        item.setMessage(message);

        return item;
    }

}
