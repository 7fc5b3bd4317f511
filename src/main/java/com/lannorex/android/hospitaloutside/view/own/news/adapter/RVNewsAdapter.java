/*
 * Shows a list of RvNews records as rows. Each row gives a time, a status message with highlighted
 * parts, and the taker's name and position, and call taps are forwarded to a listener. setItems
 * replaces the backing list and redraws everything, and onBindViewHolder reads items by position
 * through getItem. The inner ViewHolder binds its views with ButterKnife. On a tap on the video or
 * voice text, it looks up its current adapter position and hands that row's RvNews to the
 * RVNewsCallListener given to the constructor.
 */
package com.lannorex.android.hospitaloutside.view.own.news.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.RvNews;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import ext.common.lib.core.util.DeviceLogger;

import java.util.ArrayList;
import java.util.List;

public class RVNewsAdapter extends RecyclerView.Adapter<RVNewsAdapter.ViewHolder> {

    /**
     * May be null; both click handlers check it before calling.
     */
    public RVNewsCallListener listener;
    public ArrayList<RvNews> items = new ArrayList<>();
    /**
     * Parsed once in the constructor and reused as the highlight colour for every bound row.
     */
    public int hornColor;

    public RVNewsAdapter(RVNewsCallListener listener) {
        this.listener = listener;
        hornColor = Color.parseColor("#ff6c62e8");
    }

    public interface RVNewsCallListener {
        void onVoiceCall(RvNews rvNews);

        void onVideoCall(RvNews rvNews);
    }

    /**
     * Copies the list into the adapter's own items, so later changes to the caller's list don't
     * show until setItems runs again; a null list just empties the adapter.
     */
    public void setItems(List<RvNews> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public RvNews getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_rv_news, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        RvNews rvNews = getItem(position);
        DeviceLogger.getInstance().log("rvNews", rvNews.getDateTime());
        // The stored date-time is parsed twice and formatted with two different patterns: one for
        // the row header, one for the message body.
        viewHolder.txvDatetime.setText(DateFormatUtils.formatDate(
                DateFormatUtils.parseDate(rvNews.getDateTime()), 2));

        String dateText = DateFormatUtils.formatDate(
                DateFormatUtils.parseDate(rvNews.getDateTime()),
                7);
        String callTime = dateText;
        String calledTime = rvNews.getRvContent();
        String receiptText = "";
        // Statuses 1 and 2 have their own texts; every other value, including 0 and negatives,
        // falls through to the timeout text.
        switch (rvNews.getRvStatus()) {
            case 1:
                receiptText = "已有人接单";
                break;
            case 2:
                receiptText = "被拒绝";
                break;
            default:
                receiptText = "预约超时";
                break;
        }
        // The resource is filled with three arguments, in order: the formatted time, the content
        // and the status text.
        String msgContent = viewHolder.txvContent.getContext().getString(R.string.rv_news_content,
                callTime, calledTime,receiptText);
        // highlight the time and the call content inside the message
        int greenIdx = msgContent.indexOf(dateText);
        // Spans are set on a builder copy of msgContent, so indices found in msgContent line up;
        // for example, a 5-character dateText found at index 3 is coloured over 3 to 8.
        SpannableStringBuilder spannable = new SpannableStringBuilder(msgContent);
        spannable.setSpan(new ForegroundColorSpan(hornColor),
                greenIdx, greenIdx + dateText.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // indexOf finds the first match, so if the content text also appears earlier in the
        // message, that earlier occurrence is the one coloured.
        greenIdx = msgContent.indexOf(calledTime);
        spannable.setSpan(new ForegroundColorSpan(hornColor),
                greenIdx, greenIdx + calledTime.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.txvContent.setText(spannable);

        // The taker's name and position are each wrapped in their own string resource before
        // display.
        String servicerDesc = viewHolder.txvServicer.getContext()
                .getString(R.string.rv_news_taker,rvNews.getTaker());
        viewHolder.txvServicer.setText(servicerDesc);
        String positionDesc = viewHolder.txvPosition
                .getContext().getString(R.string.rv_news_taker_pos,rvNews.getTakerPos());
        viewHolder.txvPosition.setText(positionDesc);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static, so its click handlers can reach the adapter's listener and getItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.imv_horn)
        public ImageView imvHorn;
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_content)
        public TextView txvContent;
        @BindView(R.id.txv_servicer)
        public TextView txvServicer;
        @BindView(R.id.txv_position)
        public TextView txvPosition;
        @BindView(R.id.view_divider)
        public View viewDivider;
        @BindView(R.id.txv_video_call)
        public TextView txvVideoCall;
        @BindView(R.id.txv_voice_call)
        public TextView txvVoiceCall;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_video_call)
        public void videoCall(View v) {
            // The position is read at click time rather than captured at bind, so a recycled or
            // moved row reports its current item; NO_POSITION during a pending layout change skips
            // the call.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onVideoCall(getItem(position));
            }
        }

        @OnClick(R.id.txv_voice_call)
        public void voiceCall(View v) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onVoiceCall(getItem(position));
            }
        }
    }
}
