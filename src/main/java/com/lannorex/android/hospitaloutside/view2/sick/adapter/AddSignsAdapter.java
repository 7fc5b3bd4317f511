/*
 * Shows a list of MeasureLabel entries as tappable cards, each displaying the label's config
 * content, and passes the tapped label to an OnItemClickListener. setItems swaps in a new list and
 * redraws every row. onCreateViewHolder inflates a row, the ViewHolder binds its views through
 * ButterKnife, and onBindViewHolder fills in the text. A tap finds its label from the holder's
 * adapter position at the moment of the tap, not from the position it was bound with.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.content.Context;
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
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;

import java.util.ArrayList;
import java.util.List;

public class AddSignsAdapter extends RecyclerView.Adapter<AddSignsAdapter.ViewHolder> {

    /**
     * The adapter owns this list: setItems copies the caller's elements into it, so later changes
     * to the caller's list object do not change the rows.
     */
    public ArrayList<MeasureLabel> items = new ArrayList<>();
    public OnItemClickListener listener;

    public AddSignsAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * No bounds check here, so an out-of-range position throws IndexOutOfBoundsException from
     * ArrayList.
     */
    public MeasureLabel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeasureLabel item = getItem(position);
        holder.txvName.setText(item.getConfigContent());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_add_signs, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * A null argument leaves the adapter empty rather than keeping the old items; either way every
     * row is redrawn.
     */
    public void setItems(List<MeasureLabel> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvName)
        public TextView txvName;
        @BindView(R.id.cardType)
        public CardView cardType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cardType)
        public void mAddRecord(View view) {
            // getAdapterPosition returns NO_POSITION while the row is being removed or the data is
            // pending a layout, which the check below guards against.
            int position = getAdapterPosition();
            // With no listener or no current position, a tap does nothing.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MeasureLabel measureLabel);
    }
}
