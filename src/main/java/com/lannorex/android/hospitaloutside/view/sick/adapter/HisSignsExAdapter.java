/*
 * Lists abnormal signs, one row each with the alarm text and start time. setExSigns copies the
 * given list into items. A tap finds the row's current adapter position and hands that item to the
 * listener.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickExSigns;

import java.util.ArrayList;
import java.util.List;

/**
 * Abnormal signs (alarms): alarm text and start time per row. A tap reports the alarm.
 */
public class HisSignsExAdapter extends RecyclerView.Adapter<HisSignsExAdapter.ViewHolder> {

    public SignsExClickListener listener;
    public ArrayList<SickExSigns> items = new ArrayList<>();

    public interface SignsExClickListener {
        void onExSignsClicked(SickExSigns sign);
    }

    public HisSignsExAdapter(SignsExClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows; null empties them. */
    public void setExSigns(List<SickExSigns> signs) {
        items.clear();
        if (signs != null) {
            // Copies the elements, so later changes to the caller's list do not show until the
            // next setExSigns.
            items.addAll(signs);
        }
        notifyDataSetChanged();
    }

    public SickExSigns getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_his_signs_ex, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickExSigns item = getItem(position);
        // The row text comes from getRemark, and the time from getStartTime.
        holder.txvAlarmText.setText(item.getRemark());
        holder.txvTime.setText(item.getStartTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_alarm_text)
        public TextView txvAlarmText;
        @BindView(R.id.txv_time)
        public TextView txvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onDetail(View view) {
            int position = getAdapterPosition();
            // A tap is dropped when there is no listener or when the row has no adapter position,
            // as happens during a reload.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onExSignsClicked(getItem(position));
            }
        }
    }
}
