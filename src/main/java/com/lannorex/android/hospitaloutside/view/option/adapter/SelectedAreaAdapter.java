/*
 * Keeps a path of areas as rows in a RecyclerView, with at most one row marked selected and drawn
 * in the primary color. addItem appends an area, but when the new area has the same level as the
 * selected row it first cuts off that row and every row after it. setItems replaces the path and
 * selects its last row, and selectItem moves the selection to a tapped row and tells the
 * OnAreaClickListener. selectedPositions holds the selected index, which onBindViewHolder reads to
 * color each name.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.option.AreaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SelectedAreaAdapter
        extends RecyclerView.Adapter<SelectedAreaAdapter.ViewHolder> {

    /**
     * Row data. addItem may truncate it, and getItems returns this same list object.
     */
    public ArrayList<AreaBean> items;

    // 所选择的位置
    public SparseBooleanArray selectedPositions;

    public OnAreaClickListener listener;

    /**
     * Only addItem takes this lock. setItems and selectItem change the same state without it.
     */
    public Lock lock;

    public SelectedAreaAdapter(OnAreaClickListener listener) {
        items = new ArrayList<>();
        selectedPositions = new SparseBooleanArray();

        this.listener = listener;

        lock = new ReentrantLock();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_area, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AreaBean areaBean = getItem(position);
        // With three rows, row 0 hides its top divider, row 2 hides its bottom one, and row 1
        // shows both.
        holder.viewDividerTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.viewDividerBottom.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

        holder.txvName.setText(areaBean.getName());
        // The color follows selectedPositions, so all rows must be rebound after any selection
        // change; this is why every mutator calls notifyDataSetChanged.
        holder.txvName.setTextColor(ContextCompat.getColor(
                holder.txvName.getContext(),
                selectedPositions.get(position, false) ? R.color.colorPrimary : R.color.darkGrey));
    }

    public AreaBean getItem(int position) {
        return items.get(position);
    }

    public void addItem(AreaBean bean) {
        lock.lock();
        // The first area becomes row 0 and the selection.
        if (items.isEmpty()) {
            items.add(bean);
            selectedPositions.put(0, true); // 选中
            notifyDataSetChanged();
        } else {
            // 保证同级中只有一个被所选中
            int currPosition = selectedPositions.keyAt(0);
            AreaBean currBean = getItem(currPosition);
            // Same level as the selected row: that row and all rows after it are dropped, so the
            // new area takes its place. For example, rows [A,B,C] with B (index 1) selected and a
            // new D at B's level give [A,D]. An area at a different level is simply appended:
            // [A,B,C,D].
            if (bean.getLevel() == currBean.getLevel()) {
                // Iterator.remove lets the list shrink while it is walked, and pos keeps counting
                // the original indices.
                Iterator<AreaBean> iterator = items.iterator();
                int pos = 0;
                while (iterator.hasNext()) {
                    iterator.next();
                    if (pos >= currPosition) {
                        iterator.remove();
                    }
                    pos++;
                }
            }
            items.add(bean);

            // The new last row becomes the only selection.
            selectedPositions.clear();
            selectedPositions.put(getItemCount() - 1, true);
            notifyDataSetChanged();
        }
        lock.unlock();
    }

    public void setItems(List<AreaBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Marks the last row selected, replacing any earlier selection.
        selectedPositions.clear();
        if (!items.isEmpty()) {
            selectedPositions.put(getItemCount() - 1, true);
        }
        notifyDataSetChanged();
    }

    /**
     * position must be a valid row index, because getItem reads it for the listener after the
     * selection is replaced and the rows are redrawn.
     */
    public void selectItem(int position) {
        selectedPositions.clear();
        selectedPositions.put(position, true);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onAreaClick(getItem(position));
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it bypass the selection and the
     * redraw.
     */
    public List<AreaBean> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvName)
        public TextView txvName;
        @BindView(R.id.viewBg)
        public View viewBg;
        @BindView(R.id.viewDividerTop)
        public View viewDividerTop;
        @BindView(R.id.viewDividerBottom)
        public View viewDividerBottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.viewBg)
        public void mClickArea(View v) {
            int index = getAdapterPosition();
            // NO_POSITION means the row is no longer in the adapter, so the tap is dropped.
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectItem(index);
        }
    }

    public interface OnAreaClickListener {
        void onAreaClick(AreaBean bean);
    }
}
