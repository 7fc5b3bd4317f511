/*
 * Lists a patient's diseases as name labels whose background alternates between two drawables by
 * position. There is no setter: callers change the public items list directly. Nothing here calls
 * notifyDataSetChanged, so the displayed rows follow items only after the caller notifies the
 * adapter.
 */
package com.lannorex.android.hospitaloutside.view.own.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickDisease;

import java.util.ArrayList;

public class OwnDiseaseAdapter extends RecyclerView.Adapter<OwnDiseaseAdapter.ViewHolder> {

    public ArrayList<SickDisease> items;

    public OwnDiseaseAdapter() {
        items = new ArrayList<>();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside the list.
     */
    public SickDisease getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_own_disease, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickDisease item = getItem(position);
        holder.txvName.setText(item.getDiseaseName());

        // Even positions get the red background and odd positions get the purple one, so positions
        // 0, 1 and 2 show red, purple, red.
        boolean even = position % 2 == 0;
        int drawableId = even ? R.drawable.bg_icon_red : R.drawable.bg_icon_purple;
        // The background is set on every bind because a recycled holder may come from a position
        // of the other parity.
        holder.txvName.setBackgroundResource(drawableId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        //患者疾病
        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
