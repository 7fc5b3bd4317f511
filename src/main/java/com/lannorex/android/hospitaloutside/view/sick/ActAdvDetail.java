/*
 * Shows the chat history between the signed-in user and one target, paged in ten messages at a
 * time by pulling down. onCreate binds the views, reads the bundle, builds the adapter and creates
 * the MessageLoader; onPageShow then starts a refresh. The refresh listener asks the loader for a
 * page, and onMessagesLoaded turns each Message into an ImAdvisory through buildAdvisory, sorts
 * the batch and puts it in front of the items already shown. The fields targetId, targetName,
 * userId and createTime, filled by loadArguments, steer both the loading and the choice of row
 * type.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.ImAdvisory;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view.own.advisory.adapter.AdvImAdapter;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;

import app.hospital.client.base.event.TargetIdEvent;
import app.hospital.client.base.im.MessageLoader;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 描述： 聊天界面
 */
public class ActAdvDetail extends ActBase {
    @BindView(R.id.viewHead)
    public View viewHead;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvDisease)
    public TextView txvDisease;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Taken from the bundle, or "" when the key is absent; it goes to the MessageLoader
     * constructor and to the TargetIdEvent post.
     */
    public String targetId;
    public String targetName;
    /**
     * Compared with each sender id to tell the user's own messages from the target's. When no
     * UserInfo is found it stays null, and every message then takes the other-party view type.
     */
    public String userId;
    /**
     * Messages sent before this time are dropped in buildAdvisory. Without the key it is 0, so
     * every message sent at or after time 0 is kept.
     */
    public long createTime;
    public MessageLoader messageLoader;
    public AdvImAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_im);
        ButterKnife.bind(this);
        // The order matters: loadArguments must run before initMessageLoader, because the loader
        // takes targetId when it is constructed, and the refresh listener set in initView needs
        // both the adapter and the loader before the first refresh.
        initView();
        loadArguments();
        initAdapter();
        initMessageLoader();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // This runs every time onPageShow is called, and it fires the onRefresh listener set in
        // initView.
        refreshLayout.autoRefresh();//自动刷新
    }

    public final void initView() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An empty list passes -1 as the anchor. Otherwise the message id of the item at
                // the first adapter position is the anchor. The page size of 10 must match the
                // full-page check in onMessagesLoaded.
                if (adapter.getItemCount() == 0) {
                    messageLoader.loadMessages(-1, 10);
                } else {
                    // The first adapter position is the item that the last prependItems call put
                    // on top.
                    ImAdvisory data = adapter.getItem(0);
                    messageLoader.loadMessages(data.getMessage().getMessageId(), 10);
                }
            }
        });
    }

    public final void initAdapter() {
        adapter = new AdvImAdapter(new AdvImAdapter.AdvImListener() {
            @Override
            public void onItemInserted(int position) {
                // Each inserted row is scrolled into view after the delay in scrollToPosition.
                scrollToPosition(position);
            }

            @Override
            public void onImageClick(Uri uri) {
                // A chat image is passed to the dialog as a Uri with a null path, which is the
                // opposite of the image preview in ActApptClinic.
                BigImgDialog.show(ActAdvDetail.this, getSupportFragmentManager(), null, uri, getPageTag());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void loadArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Each value falls back to "" or 0, so a missing key never leaves a null string here.
            targetId = bundle.getString("targetId", "");
            targetName = bundle.getString("targetName", "");
            createTime = bundle.getLong("createTime", 0);
            String deptId = bundle.getString("deptId", "");
            txvTitle.setText(targetName);
            txvDisease.setText(bundle.getString("question", ""));
            // Posts the target id on the default EventBus for any subscriber.
            EventBus.getDefault().post(new TargetIdEvent(targetId));
        }
        UserInfo user = DeviceIdProvider.getUserInfo(ActAdvDetail.this);
        if (user != null) {
            userId = user.getId();
            String username = user.getUsername();
        }
    }

    @OnClick(R.id.imvBack)
    public void onReturnPage(View view) {
        onBackPressed();
    }

    /**
     * These object names are the only message types that buildAdvisory keeps; any other object
     * name is dropped.
     */
    private static final String MESSAGE_Txt = "RC:TxtMsg";//文本消息
    private static final String MESSAGE_Photo = "RC:ImgMsg";//图片消息
    private static final String MESSAGE_Voice = "RC:HQVCMsg";//高清语音消息
    private static final String MESSAGE_VIDEO = "RC:VCInvite";//音视频通话消息（发起）
    private static final String MESSAGE_VIDEO2 = "RC:VSTMsg";//视频通话消息
    private static final String MESSAGE_VIDEO3 = "RC:VCHangup";//音视频通话消息（结束）
    private static final String MESSAGE_VIDEO4 = "RC:VCRinging";//音视频通话消息（响铃）

    public final void initMessageLoader() {
        messageLoader = new MessageLoader(targetId) {
            @Override
            public void onMessagesLoaded(List<Message> messages) {
                // An empty or null page ends the spinner and switches pull-to-refresh off, so no
                // further page is requested.
                if (messages == null || messages.isEmpty()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableRefresh(false);
                    return;
                }
                //转换为ImAdvisory
                List<ImAdvisory> results = new ArrayList<>();
                for (Message msgContent : messages) {
                    ImAdvisory data = buildAdvisory(msgContent);
                    if (data == null) {
                        continue;
                    }
                    results.add(data);
                }
                // Sorts by the natural order of ImAdvisory before the batch is placed in front of
                // the current items.
                Collections.sort(results);
                adapter.prependItems(results);
                hideLoading();
                refreshLayout.finishRefresh();
                // The count is taken before filtering, so dropped messages do not turn loading
                // off.
                refreshLayout.setEnableRefresh(messages.size() == 10);
            }
        };
    }

    /**
     * Returns null for a message sent before createTime or with an object name not in the
     * constants, and the caller skips every null.
     */
    public final ImAdvisory buildAdvisory(Message message) {
        //只保留创建时间之后的消息
        if (message.getSentTime() < createTime) {
            return null;
        }
        //viewType：自己发送的为0~3，对方发送的为10~13
        int viewType;
        // The target's view type is always the user's own view type plus 10. For example, text is
        // 0 or 10, voice is 1 or 11, an image is 2 or 12, and every call signal is 3 or 13.
        switch (message.getObjectName()) {
            case MESSAGE_Txt:
                if (userId != null && userId.equals(message.getSenderUserId())) {
                    viewType = 0;
                } else {
                    viewType = 10;
                }
                break;
            case MESSAGE_Photo:
                if (userId != null && userId.equals(message.getSenderUserId())) {
                    viewType = 2;
                } else {
                    viewType = 12;
                }
                break;
            case MESSAGE_Voice:
                if (userId != null && userId.equals(message.getSenderUserId())) {
                    viewType = 1;
                } else {
                    viewType = 11;
                }
                break;
            case MESSAGE_VIDEO:
            case MESSAGE_VIDEO2:
            case MESSAGE_VIDEO3:
            case MESSAGE_VIDEO4:
                if (userId != null && userId.equals(message.getSenderUserId())) {
                    viewType = 3;
                } else {
                    viewType = 13;
                }
                break;
            default:
                return null;
        }
        ImAdvisory data = new ImAdvisory();
        data.setViewType(viewType);
        data.setUserName(targetName);
        data.setMessage(message);
        return data;
    }

    public final void scrollToPosition(final int position) {
        // The scroll runs 100 ms later on the UI thread, posted through the RecyclerView.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(position);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy call that comes before initAdapter has run.
        if (adapter != null) {
            adapter.release();
        }
    }
}
