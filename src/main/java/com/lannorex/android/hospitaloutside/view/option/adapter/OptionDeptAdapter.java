/*
 * Shows departments for single choice, with filtering by name. allDepts is the full list,
 * shownDepts holds the rows on screen, and checkedPositions marks the chosen row by its position
 * in shownDepts. Every filter result goes through updateShownDepts, which pins the current choice
 * to row 0 and drops its duplicate from the result. This lets the choice survive both filtering
 * and reloading through setDepts.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.option.DeptBean;

import java.util.ArrayList;
import java.util.List;

public class OptionDeptAdapter extends RecyclerView.Adapter<OptionDeptAdapter.ViewHolder> implements Filterable {
    private ArrayList<DeptBean> allDepts = new ArrayList<>();
    private ArrayList<DeptBean> shownDepts = new ArrayList<>();
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * Holds the last constraint passed to the filter, which setDepts reuses so that a reload keeps
     * the current search. It stays null until the first filter, and null shows everything.
     */
    private CharSequence filterText;

    @Override
    public Filter getFilter() {
        return deptFilter;
    }
    private Filter deptFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filterText = constraint;
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(constraint) || TextUtils.equals("全部成员", constraint)) {
                results.values = allDepts;
            }else {
                List<DeptBean> filtered = new ArrayList<>();
                for (DeptBean deptBean : allDepts) {
                    if (deptBean.getDeptName().contains(constraint)) {
                        filtered.add(deptBean);
                    }
                }
                results.values = filtered;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            updateShownDepts(((List<DeptBean>) results.values));
        }
    };

    /**
     * 更新采用过滤后展示的数据
     * @param depts 过滤的结果
     */
    public void updateShownDepts(List<DeptBean> depts) {
        // Read before the lists are cleared, because getSelectedDept looks the row up in the old
        // shownDepts.
        DeptBean selectDept = getSelectedDept();
        shownDepts.clear();
        checkedPositions.clear();
        int checkedIndex = 0;
        if (selectDept != null) {
            // The selected department stays visible even if its name does not match the filter.
            // For example, chosen id 7 and results A(3), B(7), C(9) give rows B, A, C, with row 0
            // checked.
            shownDepts.add(selectDept);
            checkedPositions.put(checkedIndex, true);
            for (DeptBean deptBean : depts) {
                if (TextUtils.equals(deptBean.getId(), selectDept.getId())) {
                    continue;
                }
                shownDepts.add(deptBean);
            }
        } else {
            shownDepts.addAll(depts);
        }
        notifyDataSetChanged();
    }

    public DeptBean getItem(int pos) {
        return shownDepts.get(pos);
    }

    @Override
    public int getItemCount() {
        return shownDepts.size();
    }

    @NonNull
    @Override
    public OptionDeptAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_multi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionDeptAdapter.ViewHolder holder, int position) {
        DeptBean dept = getItem(position);
        holder.txvName.setText(dept.getDeptName());
        // Checked state is looked up by position, not by department, so any change to row order
        // needs checkedPositions rebuilt.
        holder.imvOption.setImageResource(checkedPositions.get(position, false) ? R.drawable.icon_choice_checked : R.drawable.icon_choice_unchecked);
    }

    public void addSelectedDept(DeptBean dept) {
        if (dept != null) {
            shownDepts.add(dept);
            checkedPositions.put(0, true);
        }
        notifyDataSetChanged();
    }

    public void setDepts(List<DeptBean> allDepts) {
        ArrayList<DeptBean> depts = new ArrayList<>();
        if (allDepts != null) {
            depts.addAll(allDepts);
        }
        this.allDepts = depts;
        // Re-runs the filter asynchronously with the last text. shownDepts changes only when the
        // result is published.
        getFilter().filter(filterText);
    }

    /**
     * 选中的仅有pos对应的成员
     * @param position 要选中的位置
     */
    public void selectOnly(int position) {
        // Clearing first leaves a single entry, so keyAt(0) in getSelectedDept finds this choice.
        checkedPositions.clear();
        checkedPositions.put(position, true);
        // A full refresh is needed because the previously checked row must redraw as unchecked.
        notifyDataSetChanged();
    }

    public DeptBean getSelectedDept() {
        if (checkedPositions.size() == 0) {
            return null;
        }
        // keyAt(0) is the smallest checked position. Entries are only ever put with true, so no
        // check of the value is needed.
        return getItem(checkedPositions.keyAt(0));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_option)
        ImageView imvOption;
        @BindView(R.id.txv_name)
        TextView txvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onModifySelected(View view) {
            int adapterPosition = getAdapterPosition();
            // Clicks made while the position is unknown during an update are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            selectOnly(adapterPosition);
        }
    }
}
