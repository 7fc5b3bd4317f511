/*
 * Shows AdvCommonBlm questions in a RecyclerView, one text row per item, and passes the tapped
 * item to OnProblemClickListener. setItems replaces the whole list and redraws it. setSelectedId
 * marks the row whose id matches, but rows only pick up the new id the next time they are bound,
 * so a redraw must follow it.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory.adapter;

import android.text.TextUtils;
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
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;

import java.util.ArrayList;
import java.util.List;

public class AdvBlmAdapter extends RecyclerView.Adapter<AdvBlmAdapter.ViewHolder> {
    public ArrayList<AdvCommonBlm> items = new ArrayList<>();
    public OnProblemClickListener listener;
    /**
     * Compared with each item's id during binding. Null leaves every row unselected unless an
     * item's id is also null, because TextUtils.equals treats two nulls as equal.
     */
    public String selectedId;

    public AdvBlmAdapter(OnProblemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_blm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdvCommonBlm item = getItem(position);
        holder.txvProblem.setText(item.getQuestion());
        // Set on every bind, true or false, so a recycled holder does not keep the selected state
        // of an earlier row.
        holder.txvProblem.setSelected(TextUtils.equals(selectedId, item.getId()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public AdvCommonBlm getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<AdvCommonBlm> list) {
        // Clearing first means a null argument empties the adapter instead of keeping the old
        // rows. Copying into items means later adds or removes on the caller's list do not appear
        // here.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A full refresh, because the old and new contents are not compared.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_problem)
        public TextView txvProblem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_problem)
        public void advisoryProblem(View view) {
            // The position is read at tap time because the holder may have been rebound to another
            // row. NO_POSITION appears while changes are pending or the holder is being removed,
            // so the tap is dropped.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(getItem(pos));
            }
        }
    }

    public interface OnProblemClickListener {
        void onItemClick(AdvCommonBlm item);
    }
}
