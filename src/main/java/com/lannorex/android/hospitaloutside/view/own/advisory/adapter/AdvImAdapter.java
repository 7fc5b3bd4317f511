/*
 * Drives a RecyclerView of chat messages held as ImAdvisory items in one list. getItemViewType
 * takes each item's own view type, onCreateViewHolder turns it into a holder on a matching layout,
 * and onBindViewHolder picks a bind method by holder class. Each bind method casts the message
 * content to the text, voice, image or call type it expects. Items change through addItem,
 * prependItems and clear, and a Handler on the constructing thread's looper applies the changes
 * that are queued rather than made at once. Voice rows share one VoicePlayer, clicks and insert
 * positions go to AdvImListener, and release() stops both the queue and the player.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.ImAdvisory;

import com.bumptech.glide.Glide;
import ext.app.main.core.common.audio.VoicePlayer;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdvImAdapter extends RecyclerView.Adapter {

    /**
     * Backing list whose index is the adapter position. Nothing locks it: the direct paths of
     * addItem, prependItems and clear change it on the calling thread, while the queued paths
     * change it on the handler's thread.
     */
    public ArrayList<ImAdvisory> advisories;
    /**
     * May be null. Every call site checks it first, so a null listener only drops insert notices
     * and image clicks.
     */
    public AdvImListener listener;
    /**
     * One player for every voice row on both sides. It is created in the constructor and released
     * in release().
     */
    public VoicePlayer voicePlayer;
    /**
     * Bound to the looper of the thread that builds the adapter. clear() from another thread and
     * addItem(..., true) post their changes through it, so those run on that thread.
     */
    public Handler handler;

    /**
     * The list is built before the handler, whose looper is Looper.myLooper(). Construct the
     * adapter on the thread that should apply queued changes, normally the one that owns the
     * RecyclerView.
     */
    public AdvImAdapter(AdvImListener listener) {
        this.advisories = new ArrayList<>();
        this.listener = listener;
        this.initHandler();
        this.initVoicePlayer();
    }

    public final void initVoicePlayer() {
        this.voicePlayer = new VoicePlayer();
    }

    /**
     * Queued messages run in order, so an item queued by addItem(..., true) before an off-thread
     * clear() is removed too, while one queued after it survives.
     */
    public void clear() {
        // On the handler's thread the list is emptied and refreshed at once. From any other thread
        // both run later from the handler.
        if (Looper.myLooper() == handler.getLooper()) {
            this.advisories.clear();
            this.notifyDataSetChanged();
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * There is no bounds check, so ArrayList.get throws IndexOutOfBoundsException outside
     * 0..size-1. A null comes back only if prependItems inserted one, because addItem drops nulls.
     */
    public ImAdvisory getItem(int position) {
        return this.advisories.get(position);
    }

    @Override
    public int getItemCount() {
        return this.advisories.size();
    }

    @Override
    public int getItemViewType(int position) {
        ImAdvisory advisory = this.getItem(position);
        // A null item falls back to the base type 0, which onCreateViewHolder maps to the own-text
        // layout like any unknown value.
        if (advisory != null) {
            return advisory.getViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImAdvisory advisory = this.getItem(position);
        // A null item leaves the recycled holder showing whatever it was last bound to.
        if (advisory == null) {
            return;
        }
        // Each branch tests a distinct direct subclass of RecyclerView.ViewHolder, so the order
        // does not matter. Rows of view type 3 are AnswerCallViewHolder instances and take the
        // bindAnswerCall branch.
        if (holder instanceof OwnTextViewHolder) {
            this.bindOwnText((OwnTextViewHolder) holder, advisory, position);
        } else if (holder instanceof OwnVoiceViewHolder) {
            this.bindOwnVoice((OwnVoiceViewHolder) holder, advisory, position);
        } else if (holder instanceof OwnPhotoViewHolder) {
            this.bindOwnPhoto((OwnPhotoViewHolder) holder, advisory, position);
        } else if (holder instanceof OwnCallViewHolder) {
            this.bindOwnCall((OwnCallViewHolder) holder, advisory, position);
        } else if (holder instanceof AnswerTextViewHolder) {
            this.bindAnswerText((AnswerTextViewHolder) holder, advisory, position);
        } else if (holder instanceof AnswerVoiceViewHolder) {
            this.bindAnswerVoice((AnswerVoiceViewHolder) holder, advisory, position);
        } else if (holder instanceof AnswerPhotoViewHolder) {
            this.bindAnswerPhoto((AnswerPhotoViewHolder) holder, advisory, position);
        } else if (holder instanceof AnswerCallViewHolder) {
            this.bindAnswerCall((AnswerCallViewHolder) holder, advisory, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Example: a view type of 11 inflates item_adv_answer_voice into an AnswerVoiceViewHolder.
        // A view type of 0, 4 or any value outside 1–3 and 10–13 gets the own-text layout.
        // attachToRoot is false, so RecyclerView does the attaching.
        switch (viewType) {
            // own
            case 1:
                holder = new OwnVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_own_voice, parent, false));
                break;
            case 2:
                holder = new OwnPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_own_photo, parent, false));
                break;
            case 3:
                // own calls are shown with the answer-call holder on the own-call layout
                holder = new AnswerCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_own_call, parent, false));
                break;

            // answer
            case 10:
                holder = new AnswerTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_answer_text, parent, false));
                break;
            case 11:
                holder = new AnswerVoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_answer_voice, parent, false));
                break;
            case 12:
                holder = new AnswerPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_answer_photo, parent, false));
                break;
            case 13:
                holder = new AnswerCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_answer_call, parent, false));
                break;
            default:
                // defined as own-text
                holder = new OwnTextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_own_text, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Shows the time header on row 0 and on any row sent more than 600000 ms after the row before
     * it. Example: a previous send time of 1,000,000 and a current one of 1,700,000 differ by
     * 700,000, so the header shows; a gap of exactly 600,000, or a negative gap, hides it. Because
     * it reads the previous item, inserting or removing a row can change the next row's header.
     */
    public final void bindDatetime(TextView txvDatetime, ImAdvisory advisory, int position) {
        boolean isShow = false;
        if (position == 0) {
            isShow = true;
        } else {
            ImAdvisory prev = this.getItem(position - 1);
            long diff = advisory.getMessage().getSentTime() - prev.getMessage().getSentTime();
            if (diff > 600000L) {
                isShow = true;
            } // 10分鐘
        }

        // Both branches set the visibility, which resets a recycled holder that last showed a
        // header.
        if (isShow) {
            txvDatetime.setText(DateFormatUtils.formatDate(
                    DateFormatUtils.fromMillis(advisory.getMessage().getSentTime()),
                    6));
            txvDatetime.setVisibility(View.VISIBLE);
        } else {
            txvDatetime.setVisibility(View.GONE);
        }
    }

    /**
     * Handles only what codes 0 and 1, and ignores any other code. The anonymous subclass reads
     * the adapter's list and listener directly.
     */
    public final void initHandler() {
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    // what 0 comes from clear() on another thread, and empties and refreshes every row.
                    case 0: {
                        advisories.clear();
                        notifyDataSetChanged();
                        break;
                    }

                    // what 1 comes from addItem with async true. obj holds the item, appended here
                    // at the current count.
                    case 1: {
                        int position = getItemCount();
                        advisories.add((ImAdvisory) msg.obj);
                        notifyItemInserted(position);
                        // The listener is told after notifyItemInserted, in the same order as the
                        // direct path of addItem.
                        if (listener != null) {
                            listener.onItemInserted(position);
                        }
                        break;
                    }

                }

            }
        };
    }

    /**
     * Shows only the last character of the name: "abc" shows "c". A null or empty name leaves
     * whatever text a recycled holder already had.
     */
    public final void bindNameInitial(TextView txvName, String name) {
        if (!TextUtils.isEmpty(name)) {
            int len = name.length();
            txvName.setText(name.substring(len - 1, len));
        }
    }

    /**
     * ButterKnife.bind fills the fields through the matching _ViewBinding class, and it throws if
     * the layout lacks any of the three ids.
     */
    public class OwnTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.txvContent) public TextView txvContent;

        public OwnTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The content is cast to TextMessage, so an item whose view type picks this layout but carries
     * other content throws ClassCastException.
     */
    public final void bindOwnText(OwnTextViewHolder holder, ImAdvisory advisory, int position) {
        bindNameInitial(holder.txvName, advisory.getUserName());
        TextMessage text = (TextMessage) advisory.getMessage().getContent();
        holder.txvContent.setText(text.getContent());
        bindDatetime(holder.txvDatetime, advisory, position);
    }

    public class OwnVoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.txvVoice) public TextView txvVoice;
        @BindView(R.id.imvVoice) public ImageView imvVoice;
        @BindView(R.id.lilVoice) public LinearLayout lilVoice;

        public OwnVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.lilVoice })
        public void openVoice(View view) {

            // Returns early for clicks that ClickUtils.isValidClick rejects within the 300 ms
            // window, and for a holder with no adapter position, such as after a data change
            // before the next layout.
            if (!ClickUtils.isValidClick(view, 300L)) {
                return;
            }

            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ImAdvisory advisory = AdvImAdapter.this.getItem(position);
            HQVoiceMessage hqv = (HQVoiceMessage) advisory.getMessage().getContent();
            // The local path is used in preference to the media URL. With neither set, nothing
            // plays.
            Uri src = hqv.getLocalPath() == null ? hqv.getMediaUrl() : hqv.getLocalPath();
            if (src == null) {
                return;
            }

            // imvVoice is this holder's icon. It goes to the shared player together with the
            // message id, the received time, and the animated and still drawables for own rows.
            voicePlayer.play(src,
                    advisory.getMessage().getMessageId(),
                    advisory.getMessage().getReceivedTime(),
                    imvVoice,
                    R.drawable.animation_for_voice,
                    R.drawable.icon_voice);

        }

    }

    /**
     * The duration is formatted as text into string resource R.string.adv_voice_duration.
     */
    public final void bindOwnVoice(OwnVoiceViewHolder holder, ImAdvisory advisory, int position) {
        bindNameInitial(holder.txvName, advisory.getUserName());
        HQVoiceMessage voice = (HQVoiceMessage) advisory.getMessage().getContent();
        // Example: a duration of 12 is passed as the string "12", the resource's single format
        // argument.
        holder.txvVoice.setText(holder.txvVoice.getContext().getString(R.string.adv_voice_duration, String.valueOf(voice.getDuration())));
        bindDatetime(holder.txvDatetime, advisory, position);
    }

    public class OwnPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.imvImage) public ImageView imvImage;

        public OwnPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.imvImage })
        public void openBigImg(View view) {

            // Uses a 1000 ms window, longer than the voice rows use. Without a listener the click
            // does nothing.
            if (!ClickUtils.isValidClick(view, 1000L)) {
                return;
            }

            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                ImAdvisory advisory = AdvImAdapter.this.getItem(position);
                ImageMessage image = (ImageMessage) advisory.getMessage().getContent();
                // The local Uri is preferred and the remote one is the fallback. The remote Uri
                // may itself be null, and the listener then receives null.
                Uri src = image.getLocalUri();
                if (src == null) {
                    src = image.getRemoteUri();
                }
                listener.onImageClick(src);
            }
        }

    }

    public final void bindOwnPhoto(OwnPhotoViewHolder holder, ImAdvisory advisory, int position) {
        bindNameInitial(holder.txvName, advisory.getUserName());
        bindDatetime(holder.txvDatetime, advisory, position);
        ImageMessage image = (ImageMessage) advisory.getMessage().getContent();

        // Takes the local Uri first, then the thumbnail Uri. The one picked is kept only if its
        // path names an existing file; otherwise the remote Uri is used. Example: a local Uri
        // whose file was deleted skips the thumbnail and goes straight to the remote Uri.
        Uri src;
        src = image.getLocalUri();
        if (src == null) {
            src = image.getThumUri();
        }
        if (src == null || src.getPath() == null || !new File(src.getPath()).exists()) {
            // 沒縮圖，就用原圖
            src = image.getRemoteUri();
        }

        // Glide shows the placeholder while loading, the error drawable if the load fails, and the
        // fallback drawable when src is null.
        Glide
                .with(holder.imvImage.getContext())
                .load(src)
                .placeholder(R.drawable.ic_photo_placeholder)
                .error(R.drawable.ic_photo_error)
                .fallback(R.drawable.bg_placeholder)
                .into(holder.imvImage);
    }

    public class OwnCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.txvContent) public TextView txvContent;

        protected OwnCallViewHolder() {
            super(null);
        }

    }

    /**
     * Shows the name initial and the time header, then one line of call text chosen from the
     * message's object name, in the same way as bindAnswerCall.
     */
    public final void bindOwnCall(OwnCallViewHolder holder, ImAdvisory advisory, int position) {

        bindNameInitial(holder.txvName, advisory.getUserName());
        bindDatetime(holder.txvDatetime, advisory, position);

        String content = "";
        // map the call message object name to its kind
        int type;
        switch (advisory.getMessage().getObjectName()) {
            case "RC:VCSummary":
                type = 2;
                break;
            case "RC:VSTMsg":
                type = 0;
                break;
            case "RC:VCRinging":
                type = 4;
                break;
            case "RC:VCHangup":
                type = 1;
                break;
            case "RC:VCInvite":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {

            case 0: {
                holder.txvContent.setText("语音服务功能未开启");
                CallSTerminateMessage m = (CallSTerminateMessage) advisory.getMessage().getContent();
                content = describeDisconnectReason(m.getReason());
                break;
            }

            case 1: {
                CallHangupMessage m = (CallHangupMessage) advisory.getMessage().getContent();
                content = describeDisconnectReason(m.getHangupReason());
                break;
            }

            case 2: {
                CallSummaryMessage m = (CallSummaryMessage) advisory.getMessage().getContent();
                content = describeDisconnectReason(m.getReason());
                break;
            }

            case 3: {
                content = "VCInvite-事件";
                break;
            }

            case 4: {
                content = "VCRinging-事件";
                break;
            }

        }
        holder.txvContent.setText(content);

    }

    /**
     * Maps each listed CallDisconnectedReason constant to a fixed message, with separate texts for
     * the REMOTE_ constants. Any other constant gets the default text. A null reason throws
     * NullPointerException when the switch reads it.
     */
    public final String describeDisconnectReason(RongCallCommon.CallDisconnectedReason reason) {
        String content;
        switch (reason) {

            case CANCEL: {
                content = "己方取消已发出的通话请求";
                break;
            }

            case REJECT: {
                content = "己方拒绝收到的通话请";
                break;
            }

            case HANGUP: {
                content = "己方挂断";
                break;
            }

            case BUSY_LINE: {
                content = "己方忙碌";
                break;
            }

            case NO_RESPONSE: {
                content = "己方未接听";
                break;
            }

            case ENGINE_UNSUPPORTED: {
                content = "己方不支持当前引擎";
                break;
            }

            case NETWORK_ERROR: {
                content = "己方网络错误";
                break;
            }

            case INIT_VIDEO_ERROR: {
                content = "初始化音视频错误";
                break;
            }

            case REMOTE_CANCEL: {
                content = "对方取消已发出的通话请求";
                break;
            }

            case REMOTE_REJECT: {
                content = "对方拒绝收到的通话请求";
                break;
            }

            case REMOTE_HANGUP: {
                content = "对方挂断";
                break;
            }

            case REMOTE_BUSY_LINE: {
                content = "对方忙碌";
                break;
            }

            case REMOTE_NO_RESPONSE: {
                content = "对方未接听";
                break;
            }

            case REMOTE_ENGINE_UNSUPPORTED: {
                content = "对方不支持当前引擎";
                break;
            }

            case REMOTE_NETWORK_ERROR: {
                content = "对方网络错误";
                break;
            }

            case SERVICE_DISCONNECTED: {
                content = "CallLib 不可用";
                break;
            }

            case JOIN_ROOM_ERROR: {
                content = "加入房间错误";
                break;
            }

            case SERVICE_NOT_OPENED: {
                content = "服务未开启";
                break;
            }

            default: {
                content = "其他原因挂断";
            }

        }

        return content;
    }

    public class AnswerTextViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.txvContent) public TextView txvContent;

        public AnswerTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Same steps as bindOwnText, applied to the answer-side holder.
     */
    public final void bindAnswerText(AnswerTextViewHolder holder, ImAdvisory advisory, int position) {
        bindNameInitial(holder.txvName, advisory.getUserName());
        TextMessage text = (TextMessage) advisory.getMessage().getContent();
        holder.txvContent.setText(text.getContent());
        bindDatetime(holder.txvDatetime, advisory, position);
    }

    public class AnswerVoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.txvVoice) public TextView txvVoice;
        @BindView(R.id.imvVoice) public ImageView imvVoice;
        @BindView(R.id.lilVoice) public LinearLayout lilVoice;

        public AnswerVoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.lilVoice })
        public void openVoice(View view) {

            // Same guards and source choice as the own voice row. Only the two drawables handed to
            // the player differ.
            if (!ClickUtils.isValidClick(view, 300L)) {
                return;
            }

            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ImAdvisory advisory = AdvImAdapter.this.getItem(position);
            HQVoiceMessage hqv = (HQVoiceMessage) advisory.getMessage().getContent();
            Uri src = hqv.getLocalPath() == null ? hqv.getMediaUrl() : hqv.getLocalPath();
            if (src == null) {
                return;
            }

            voicePlayer.play(src,
                    advisory.getMessage().getMessageId(),
                    advisory.getMessage().getReceivedTime(),
                    imvVoice,
                    R.drawable.animation_answer_voice,
                    R.drawable.icon_answer_voice);

        }

    }

    public final void bindAnswerVoice(AnswerVoiceViewHolder holder, ImAdvisory advisory, int position) {
        bindNameInitial(holder.txvName, advisory.getUserName());
        HQVoiceMessage voice = (HQVoiceMessage) advisory.getMessage().getContent();
        holder.txvVoice.setText(holder.txvVoice.getContext().getString(R.string.adv_voice_duration, String.valueOf(voice.getDuration())));
        bindDatetime(holder.txvDatetime, advisory, position);
    }

    public class AnswerPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.imvImage) public ImageView imvImage;

        public AnswerPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.imvImage })
        public void openBigImg(View view) {

            // Unlike the own photo row, only the remote Uri is sent, even when a local copy
            // exists, and that Uri may be null.
            if (!ClickUtils.isValidClick(view, 1000L)) {
                return;
            }

            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                ImAdvisory advisory = AdvImAdapter.this.getItem(position);
                ImageMessage image = (ImageMessage) advisory.getMessage().getContent();
                listener.onImageClick(image.getRemoteUri());
            }
        }

    }

    public final void bindAnswerPhoto(AnswerPhotoViewHolder holder, ImAdvisory advisory, int position) {
        bindNameInitial(holder.txvName, advisory.getUserName());
        bindDatetime(holder.txvDatetime, advisory, position);
        ImageMessage image = (ImageMessage) advisory.getMessage().getContent();

        // Answer rows never try a local Uri. The thumbnail is kept only if its path names an
        // existing file. Example: a thumbnail whose file is missing falls back to the remote Uri.
        Uri src = image.getThumUri();
        if (src == null || src.getPath() == null || !new File(src.getPath()).exists()) {
            // 沒縮圖，就用原圖
            src = image.getRemoteUri();
        }

        // Uses the same placeholder, error and fallback drawables as the own photo row.
        Glide
                .with(holder.imvImage.getContext())
                .load(src)
                .placeholder(R.drawable.ic_photo_placeholder)
                .error(R.drawable.ic_photo_error)
                .fallback(R.drawable.bg_placeholder)
                .into(holder.imvImage);
    }

    /**
     * Serves both view type 3 on the own-call layout and view type 13 on the answer-call layout,
     * so both layouts must provide all three ids for ButterKnife.bind to succeed.
     */
    public class AnswerCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDatetime) public TextView txvDatetime;
        @BindView(R.id.txvName) public TextView txvName;
        @BindView(R.id.txvContent) public TextView txvContent;

        public AnswerCallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Shows the name initial and the time header, then one line of call text chosen from the
     * message's object name.
     */
    public final void bindAnswerCall(AnswerCallViewHolder holder, ImAdvisory advisory, int position) {

        bindNameInitial(holder.txvName, advisory.getUserName());
        bindDatetime(holder.txvDatetime, advisory, position);

        String content = "";
        // map the call message object name to its kind
        int type;
        // Switching on a null object name throws NullPointerException. An unmatched name gives
        // type -1, which no case handles, so content stays empty and the row shows no call text.
        switch (advisory.getMessage().getObjectName()) {
            case "RC:VCSummary":
                type = 2;
                break;
            case "RC:VSTMsg":
                type = 0;
                break;
            case "RC:VCRinging":
                type = 4;
                break;
            case "RC:VCHangup":
                type = 1;
                break;
            case "RC:VCInvite":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        // Types 0, 1 and 2 read a disconnect reason from their own message class and describe it;
        // types 3 and 4 use fixed event texts. The content must match the object name: an
        // RC:VCHangup item whose content is not a CallHangupMessage throws ClassCastException.
        switch (type) {

            case 0: {
                holder.txvContent.setText("语音服务功能未开启");
                CallSTerminateMessage m = (CallSTerminateMessage) advisory.getMessage().getContent();
                content = describeDisconnectReason(m.getReason());
                break;
            }

            case 1: {
                CallHangupMessage m = (CallHangupMessage) advisory.getMessage().getContent();
                content = describeDisconnectReason(m.getHangupReason());
                break;
            }

            case 2: {
                CallSummaryMessage m = (CallSummaryMessage) advisory.getMessage().getContent();
                content = describeDisconnectReason(m.getReason());
                break;
            }

            case 3: {
                content = "VCInvite-事件";
                break;
            }

            case 4: {
                content = "VCRinging-事件";
                break;
            }

        }
        holder.txvContent.setText(content);

    }

    /**
     * onImageClick can receive null, from an answer photo with no remote Uri or an own photo with
     * no Uri at all. onItemInserted receives the index reported by addItem or prependItems.
     */
    public interface AdvImListener {
        void onImageClick(Uri src);
        void onItemInserted(int position);
    }

    public void prependItems(List<ImAdvisory> items) {

        // A null or empty list changes nothing and reports nothing.
        if (items == null || items.isEmpty()) {
            return;
        }

        boolean hasHead = this.getItemCount() > 0;
        this.advisories.addAll(0, items);
        // notifyDataSetChanged rebinds every row, which also recomputes the time header of the old
        // first row now that it has a row before it.
        this.notifyDataSetChanged();
        if (listener != null) {
            // Example: prepending 20 items to a list of 5 reports 0, and prepending them to an
            // empty list reports 19, the last new index.
            if (hasHead) {
                this.listener.onItemInserted(0);
            } else {
                this.listener.onItemInserted(items.size() - 1);
            }
        }

    }

    /**
     * Appends one item. The count taken before add is the new item's index. The list changes at
     * once on the calling thread, or with async true, the add, notification and listener call all
     * wait for the handler. A null item does nothing.
     */
    public void addItem(ImAdvisory advisory, boolean async) {

        if (advisory == null) {
            return;
        }

        if (async) {
            // Message.obtain takes a pooled message. The index is fixed only when the handler
            // runs, from the count at that moment, so direct adds made in between land first.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = advisory;
            handler.sendMessage(msg);
        } else {
            int position = this.getItemCount();
            this.advisories.add(advisory);
            this.notifyItemInserted(position);
            if (this.listener != null) {
                listener.onItemInserted(position);
            }
        }

    }

    public void release() {
        // A null token removes every pending message, so a queued clear() or addItem(..., true)
        // that has not run yet never applies. The handler itself remains, so later calls still
        // queue messages.
        handler.removeCallbacksAndMessages(null);
        voicePlayer.release();
    }

}
