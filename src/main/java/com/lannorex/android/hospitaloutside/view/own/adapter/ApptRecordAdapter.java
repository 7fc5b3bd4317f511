/*
 * Shows appointment records as a RecyclerView list of cards, each with content text, application
 * time, source name and status name. setItems replaces the data and addItems appends to it; both
 * refresh the whole list. A tap on a card reaches ViewHolder.onDetail through the binding, which
 * passes the record at the tapped position to the ApptRecordClickListener.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptRecord;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.hospital.client.base.util.LabelColors;

import java.util.ArrayList;
import java.util.List;

public class ApptRecordAdapter extends RecyclerView.Adapter<ApptRecordAdapter.ViewHolder> {

    /**
     * May be null, in which case taps on cards are ignored.
     */
    public ApptRecordClickListener listener;
    public ArrayList<ApptRecord> items;

    public interface ApptRecordClickListener {
        void onItemClick(ApptRecord item);
    }

    public ApptRecordAdapter(ApptRecordClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * The list is cleared before copying, so passing null leaves the list empty rather than
     * unchanged. addAll copies the element references, so later changes to the sources list do not
     * reach items.
     */
    public void setItems(List<ApptRecord> sources) {
        items.clear();
        if (sources != null) {
            items.addAll(sources);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing records. Even a null list still triggers a full refresh of every
     * visible row.
     */
    public void addItems(List<ApptRecord> sources) {
        if (sources != null) {
            items.addAll(sources);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to size minus 1.
     */
    public ApptRecord getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appt_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ApptRecord item = getItem(position);
        holder.txvDescription.setText(item.getContent());
        // The raw apply-time string is parsed into a Calendar and then formatted again. The 7
        // selects one of the formats inside DateFormatUtils.
        holder.txvTime.setText(DateFormatUtils.formatCalendar(DateFormatUtils.parseCalendar(item.getApplyTime()), 7));

        // Source and status codes are mapped to display names by LabelColors instead of being
        // shown raw.
        holder.txvPublisher.setText(LabelColors.getSourceName(item.getSource()));
        holder.txvStatus.setText(LabelColors.getStatusName(item.getStatus()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        //检查描述
        @BindView(R.id.txv_description)
        public TextView txvDescription;
        //检查时间
        @BindView(R.id.txv_time)
        public TextView txvTime;
        //发布者
        @BindView(R.id.txv_publisher)
        public TextView txvPublisher;
        //状态提醒
        @BindView(R.id.txv_status)
        public TextView txvStatus;

        @BindView(R.id.card_view)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.card_view)
        public void onDetail(View view) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or its position
            // is not yet known. Checking for it stops getItem from being called with -1, which
            // would throw.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }
}
