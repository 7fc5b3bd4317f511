/*
 * Lists areas for single choice and filters them by name. allAreas holds the full list set through
 * setAreas, and shownAreas holds the rows on screen. Filtering reads allAreas off the main thread
 * and hands its result to updateShownAreas, which copies it into shownAreas and redraws. A tap on
 * a row passes the area at that row's current position to the listener given to the constructor.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.option.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class OptionAreaAdapter extends RecyclerView.Adapter<OptionAreaAdapter.ViewHolder> implements Filterable {
    /**
     * Marked volatile so that the filter thread sees the list most recently swapped in by
     * setAreas.
     */
    private volatile ArrayList<AreaBean> allAreas = new ArrayList<>();
    private ArrayList<AreaBean> shownAreas = new ArrayList<>();
    private AreaClickListener listener;

    public OptionAreaAdapter(AreaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return areaFilter;
    }

    private Filter areaFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty constraint, or one equal to the fixed all-items label, returns the full
            // list unfiltered. Any other text keeps the areas whose names contain it as a
            // case-sensitive substring. For example, "ward" keeps both "North ward" and "ward 2".
            if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部成员", constraint)) {
                results.values = allAreas;
            }else {
                List<AreaBean> filtered = new ArrayList<>();
                for (AreaBean areaBean : allAreas) {
                    if (areaBean.getName().contains(constraint)) {
                        filtered.add(areaBean);
                    }
                }
                results.values = filtered;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the main thread, which is where the adapter's notify
            // calls belong.
            updateShownAreas(((List<AreaBean>) results.values));
        }
    };

    public AreaBean getItem(int index) {
        return shownAreas.get(index);
    }

    @Override
    public int getItemCount() {
        return shownAreas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OptionAreaAdapter.ViewHolder holder, int position) {
        AreaBean area = getItem(position);
        holder.txvName.setText(area.getName());
    }

    public void updateShownAreas(List<AreaBean> areas) {
        // The result is copied into the adapter's own list instead of keeping the caller's list,
        // so later changes to the caller's list do not alter the rows. A null list leaves the
        // adapter empty.
        shownAreas.clear();
        if (areas != null) {
            shownAreas.addAll(areas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionAreaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_single, parent, false);
        return new OptionAreaAdapter.ViewHolder(view);
    }

    public void setAreas(List<AreaBean> areas) {
        // A new list is built and swapped in, so a filter still reading the old list is not disturbed.
        ArrayList<AreaBean> newAreas = new ArrayList<>();
        if (areas != null) {
            newAreas.addAll(areas);
        }
        allAreas = newAreas;
        updateShownAreas(allAreas);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_name)
        TextView txvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void mClickArea(View view) {
            // The position can be NO_POSITION while the adapter is mid-update. Such clicks are
            // dropped, as are clicks when no listener was given.
            int adapterPosition = getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onAreaSelected(getItem(adapterPosition));
            }
        }
    }

    public interface AreaClickListener {
        /**
         * 选中病区的回调
         * @param areaBean 选中的病区
         */
        void onAreaSelected(AreaBean areaBean);
    }
}
