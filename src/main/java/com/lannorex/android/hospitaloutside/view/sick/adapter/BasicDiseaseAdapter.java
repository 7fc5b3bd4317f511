/*
 * Shows a member's basic diseases as a list of names. setData copies the given names into items
 * and redraws. Each row's text view shows one string as it is.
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

import com.lannorex.android.hospitaloutside.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's basic diseases as chips, one per name.
 */
public class BasicDiseaseAdapter extends RecyclerView.Adapter<BasicDiseaseAdapter.ViewHolder> {

    public ArrayList<String> items = new ArrayList<>();

    /** Replaces the chips; null empties them. */
    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            // Copies the elements, so later changes to the caller's list do not reach the adapter
            // until setData runs again.
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_basic_disease, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row shows the string unchanged. A null entry gives an empty text view.
        holder.txvName.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_name)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
