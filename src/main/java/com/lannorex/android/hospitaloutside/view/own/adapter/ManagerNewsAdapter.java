/*
 * Lists messages as rows with a time label, a title wrapped in a string resource, and the message
 * content. setItems replaces the data and addItems appends it; both refresh every row. formatTime
 * compares the send time with the current date to choose between a full date, a time of day, or a
 * month and day.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrNewsBean;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManagerNewsAdapter extends RecyclerView.Adapter<ManagerNewsAdapter.ViewHolder> {

    public ArrayList<MrNewsBean> items;

    public ManagerNewsAdapter() {
        items = new ArrayList<>();
    }

    /**
     * The list is cleared first, so passing null empties it. The element references are copied
     * from sources.
     */
    public void setItems(List<MrNewsBean> sources) {
        items.clear();
        if (sources != null) {
            items.addAll(sources);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current messages. A null list still refreshes every row.
     */
    public void addItems(List<MrNewsBean> sources) {
        if (sources != null) {
            items.addAll(sources);
        }
        notifyDataSetChanged();
    }

    public MrNewsBean getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MrNewsBean item = getItem(position);

        holder.txvDatetime.setText(formatTime(item.getSendTime()));
        // The message title is placed into the text_new_title string resource rather than shown on
        // its own.
        holder.txvTitle.setText(holder.txvTitle.getContext().getString(R.string.text_new_title, item.getMessageTitle()));
        holder.txvContent.setText(item.getMessageContent());
    }

    /**
     * Returns an empty string for an empty time and for a time that does not parse into a
     * Calendar, so the date label is then blank. The result depends on when the method is called,
     * because the current date is read inside it.
     */
    public final String formatTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        Calendar timeCalendar = DateFormatUtils.parseCalendar(time);
        if (timeCalendar == null) return "";
        // The current date is read on every call, so one message can show a time of day today and
        // a month and day afterwards.
        Calendar nowCalendar = Calendar.getInstance();

        int timeYear = timeCalendar.get(Calendar.YEAR);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number from 1 to 12.
        int timeMonth = timeCalendar.get(Calendar.MONTH) + 1;
        int nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
        int timeDay = timeCalendar.get(Calendar.DAY_OF_MONTH);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

        StringBuilder sb = new StringBuilder();
        // A message from a different year shows year-month-day. The numbers are not zero-padded,
        // so month 3 and day 7 print as 3-7 after the year.
        boolean flag = timeYear != nowYear;
        if (flag) {
           return sb.append(timeYear).append("-").append(timeMonth).append("-").append(timeDay).toString();
        }

        // In the current year, the same month and day means the message is from today, so only its
        // hour (0 to 23) and minute are shown.
        flag = timeMonth == nowMonth && timeDay == nowDay;
        if (flag) {
            return sb.append(timeCalendar.get(Calendar.HOUR_OF_DAY))
                    .append(":").append(timeCalendar.get(Calendar.MINUTE))
                    .toString();
        }

        // Any other day in the current year shows only month-day.
        return sb.append(timeMonth)
                .append("-").append(timeDay)
                .toString();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;
        @BindView(R.id.imv_notify)
        public ImageView imvNotify;
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_title)
        public TextView txvTitle;
        @BindView(R.id.txv_content)
        public TextView txvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
