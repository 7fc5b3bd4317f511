/*
 * Lists earlier questions, stored as LitePalAdvHis records, in a RecyclerView with one text row
 * each, and passes the tapped record to OnHisClickListener. setItems replaces the contents and
 * redraws every row. There is no selected-row state, so binding only sets the question text.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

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
import com.lannorex.android.hospitaloutside.basis.litepal.LitePalAdvHis;

import java.util.ArrayList;
import java.util.List;

public class AdvBlmHisAdapter extends RecyclerView.Adapter<AdvBlmHisAdapter.ViewHolder>{

    public ArrayList<LitePalAdvHis> items = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    public OnHisClickListener listener;

    public AdvBlmHisAdapter(OnHisClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_blm_his, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LitePalAdvHis item = getItem(position);
        // Only the text is set, and it is set on every bind, so a recycled row needs no other
        // reset.
        holder.txvProblem.setText(item.getQuestion());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_problem)
        public TextView txvProblem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_problem)
        public void problemAdvisory(View view) {
            // The position is read when the tap happens, since the holder may now show a different
            // row. NO_POSITION means the row is being removed or changes are pending, so nothing
            // is reported.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(getItem(pos));
            }
        }
    }

    public void setItems(List<LitePalAdvHis> list) {
        // A null list leaves the adapter empty. Otherwise the elements are copied, so the caller's
        // list can change without affecting the rows shown.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to size minus 1. The click path only calls it
     * after rejecting NO_POSITION.
     */
    public LitePalAdvHis getItem(int position) {
        return items.get(position);
    }

    public interface OnHisClickListener {
        void onItemClick(LitePalAdvHis item);
    }
}
