/*
 * Backs a RecyclerView of measurement actions. Each row shows an action's name and icon resource,
 * and a tap hands the row's MeasureAction to the ActionClickListener given at construction. The
 * items list is read by getItemCount, onBindViewHolder and the click path alike. setItems replaces
 * its contents and redraws every row. The row holder is an inner class so its click handler can
 * reach the adapter's items and listener.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.adapter;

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
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureAction;

import java.util.ArrayList;
import java.util.List;

public class MeasureActionAdapter extends RecyclerView.Adapter<MeasureActionAdapter.ViewHolder> {

    public ArrayList<MeasureAction> items = new ArrayList<>();

    public ActionClickListener listener;

    public MeasureActionAdapter(ActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1. The callers
     * shown pass only bind positions or positions already checked against NO_POSITION.
     */
    public MeasureAction getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_measure_action, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeasureAction item = getItem(position);

        holder.txvActionName.setText(item.getDictName());
        // The item supplies a resource id rather than an image, and setImageResource resolves it
        // here.
        holder.imvIcon.setImageResource(item.getIconId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing comes first, so a null values argument empties the list rather than keeping old
     * rows. notifyDataSetChanged rebinds all rows either way.
     */
    public void setItems(List<MeasureAction> values) {
        items.clear();
        if (null != values) {
            items.addAll(values);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imvIcon)
        public ImageView imvIcon;
        @BindView(R.id.txvActionName)
        public TextView txvActionName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.viewItem)
        public void clickAction(View view) {
            // A row that is being removed or not yet laid out reports NO_POSITION (-1), which
            // getItem cannot index, so the click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // With a null listener, rows simply do nothing when tapped.
            if (null != listener) {
                listener.onItemClick(getItem(position));
            }
        }
    }

    public interface ActionClickListener {

        void onItemClick(MeasureAction item);
    }
}
