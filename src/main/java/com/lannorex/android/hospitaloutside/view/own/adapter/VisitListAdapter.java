/*
 * Shows a list of visit records in a RecyclerView, one card per MrVisitBean with a name, a
 * formatted start time and an evaluate action. Callers fill the list with setItems, which replaces
 * it, or addItems, which appends. Either call redraws the whole list. Each row's holder is bound
 * through ButterKnife, and a tap on its evaluate text resolves the row's current position and
 * passes that item to the OnEvaluateListener given at construction.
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
import com.lannorex.android.hospitaloutside.model.bean.sick.MrVisitBean;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.ViewHolder> {
    public OnEvaluateListener listener;
    /**
     * Owned by the adapter and changed only in place, so getItemCount and getItem always read the
     * same list the last notify reported.
     */
    public ArrayList<MrVisitBean> items = new ArrayList<>();

    public VisitListAdapter(OnEvaluateListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current rows; a null list adds nothing but still triggers a full redraw.
     */
    public void addItems(List<MrVisitBean> list) {
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, which is why toEvaluate
     * rejects NO_POSITION before calling it.
     */
    public MrVisitBean getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MrVisitBean item = getItem(position);
        holder.txvName.setText(item.getUserName());
        // The stored create time is parsed and then reformatted with DateFormatUtils' style 7
        // before being inserted into the evaluate_start string resource.
        holder.txvDatetime.setText(holder.txvDatetime.getContext()
                .getString(R.string.evaluate_start, DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.getCreateTime()), 7)));
        holder.txvEvaluate.setText(item.getStatus() == 1 ? "" : "");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which
        // requires the parent only for layout params.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_visit, parent, false));
    }

    /**
     * Replaces all rows: the list is cleared first, so a null argument leaves the adapter empty.
     */
    public void setItems(List<MrVisitBean> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public interface OnEvaluateListener {
        void onEvaluate(MrVisitBean mrVisitBean);
    }

    /**
     * Non-static so each holder can reach the enclosing adapter's listener and items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView_inspection)
        public CardView cardView;
        @BindView(R.id.txvDatetime)
        public TextView txvDatetime;
        @BindView(R.id.txvEvaluate)
        public TextView txvEvaluate;
        @BindView(R.id.txvName)
        public TextView txvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.txvEvaluate})
        public void toEvaluate(View view) {
            // The position is read at click time rather than cached at bind time, so rows that
            // moved after binding still report the item now shown.
            int position = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or the data set is being reset;
            // such clicks are dropped, as are all clicks when no listener was supplied.
            if (VisitListAdapter.this.listener != null && position != RecyclerView.NO_POSITION) {
                VisitListAdapter.this.listener.onEvaluate(VisitListAdapter.this.getItem(position));
            }
        }
    }
}
