/*
 * Shows a member's latest signs as tiles. setSigns copies the list into items. onBindViewHolder
 * fills the name, value with unit, and time from each item. A tap on a tile reads its current
 * adapter position and passes that item to the listener.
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
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's latest signs as tiles: name, value with unit, and measuring time. A tap reports the sign.
 */
public class HisSignsAdapter extends RecyclerView.Adapter<HisSignsAdapter.ViewHolder> {

    public SignsClickListener listener;
    /**
     * Read both by binding and by the click handler, so a position always indexes this list.
     */
    public ArrayList<SickHisSigns> items = new ArrayList<>();

    public interface SignsClickListener {
        void onSignsClicked(SickHisSigns sign);
    }

    public HisSignsAdapter(SignsClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the tiles; null empties them. */
    public void setSigns(List<SickHisSigns> signs) {
        items.clear();
        if (signs != null) {
            // Copies the elements, so the caller can reuse or change its list afterwards.
            items.addAll(signs);
        }
        notifyDataSetChanged();
    }

    public SickHisSigns getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_his_signs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickHisSigns item = getItem(position);
        holder.txvSignName.setText(item.getSignName());
        // A null unit becomes "" so the value is not followed by "null". For example, value 120
        // with unit "mmHg" shows "120mmHg", with no space.
        String unit = item.getUnit() == null ? "" : item.getUnit();
        holder.txvSignValue.setText(item.getValue() + unit);
        holder.txvTime.setText(item.getMeasureTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_sign_name)
        public TextView txvSignName;
        @BindView(R.id.txv_sign_value)
        public TextView txvSignValue;
        @BindView(R.id.txv_time)
        public TextView txvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onDetail(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes during removals and reloads; such taps and a missing listener are
            // ignored.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onSignsClicked(getItem(position));
            }
        }
    }
}
