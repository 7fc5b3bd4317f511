/*
 * Shows diseases for multiple choice, where tapping a row toggles its check mark. allDiseases
 * collects every loaded disease, shownDiseases holds the rows on screen, and checkedPositions maps
 * row positions to their checked state. setDiseases replaces the data and addDiseases appends to
 * it. Both keep the current choices, by placing them first or leaving them where they are, and
 * skip any incoming disease whose id is already chosen.
 */
package com.lannorex.android.hospitaloutside.view.option.adapter;

import android.util.SparseBooleanArray;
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
import com.lannorex.android.hospitaloutside.model.bean.sick.SickDisease;

import java.util.ArrayList;
import java.util.List;

public class OptionDiseaseAdapter extends RecyclerView.Adapter<OptionDiseaseAdapter.ViewHolder> {
    private ArrayList<SickDisease> allDiseases = new ArrayList<>();
    private ArrayList<SickDisease> shownDiseases = new ArrayList<>();
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public void setDiseases(List<SickDisease> allDiseases) {
        this.allDiseases.clear();
        // Taken from the old rows before they are cleared. Clearing allDiseases first does not
        // affect it, because selection reads shownDiseases.
        List<SickDisease> selectedDiseases = getSelectedDiseases();
        shownDiseases.clear();
        checkedPositions.clear();
        // The chosen diseases become rows 0 to n-1 and are marked checked at those same positions.
        shownDiseases.addAll(selectedDiseases);
        StringBuilder selectIds = new StringBuilder();
        int i = 0;
        for (SickDisease selectedDisease : selectedDiseases) {
            checkedPositions.put(i, true);
            if (selectIds.length() > 0) {
                selectIds.append(",");
            }
            selectIds.append(selectedDisease.getId());
            i++;
        }
        if (allDiseases != null) {
            this.allDiseases.addAll(allDiseases);
            if (selectIds.length() > 0) {
                // 两端加逗号，按完整的 id 匹配
                String select = "," + selectIds.toString() + ",";
                for (SickDisease disease : allDiseases) {
                    if (select.contains("," + disease.getId() + ",")) {
                        continue;
                    }
                    shownDiseases.add(disease);
                }
            }else {
                shownDiseases.addAll(allDiseases);
            }
        }
        notifyDataSetChanged();
    }

    public void addDiseases(List<SickDisease> diseases) {
        if (diseases != null && !diseases.isEmpty()) {
            allDiseases.addAll(diseases);
            List<SickDisease> selectedDiseases = getSelectedDiseases();
            if (selectedDiseases.isEmpty()) {
                // With nothing chosen, every new disease is appended without an id check.
                shownDiseases.addAll(diseases);
            }else {
                StringBuilder selectIds = new StringBuilder();
                for (SickDisease selectedDisease : selectedDiseases) {
                    if (selectIds.length() > 0) {
                        selectIds.append(",");
                    }
                    selectIds.append(selectedDisease.getId());
                }
                // 两端加逗号，按完整的 id 匹配
                String select = "," + selectIds.toString() + ",";
                // Only the new page is filtered. Rows already shown are untouched and keep their
                // positions and checks.
                for (SickDisease disease : diseases) {
                    if (select.contains("," + disease.getId() + ",")) {
                        continue;
                    }
                    shownDiseases.add(disease);
                }
            }
            notifyDataSetChanged();
        }
    }

    public SickDisease getItem(int pos) {
        return shownDiseases.get(pos);
    }

    @Override
    public int getItemCount() {
        return shownDiseases.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disease_multi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SickDisease disease = getItem(position);
        holder.txvName.setText(disease.getDiseaseName());
        holder.imvOption.setImageResource(checkedPositions.get(position, false) ? R.drawable.icon_choice_checked : R.drawable.icon_choice_unchecked);
    }

    public int getAllCount() {
        // Counts every loaded disease, including those hidden because their id was already chosen.
        // It excludes the chosen rows carried over by setDiseases, so it can differ from
        // getItemCount.
        return allDiseases.size();
    }

    public void addCheckedDiseases(List<SickDisease> checkedDiseases) {
        // The new rows are appended, and the loop marks positions 0 to count-1. Those positions
        // are the new rows only when the list was empty before.
        shownDiseases.addAll(checkedDiseases);
        int count = checkedDiseases.size();
        for (int idx = 0; idx < count; idx++) {
            checkedPositions.put(idx, true);
        }
        notifyDataSetChanged();
    }

    private void toggleItem(int pos) {
        boolean origStatus = checkedPositions.get(pos, false);
        // An unchecked row keeps its key with the value false instead of being removed, so
        // getSelectedDiseases tests each value.
        checkedPositions.put(pos, !origStatus);
        notifyItemChanged(pos);
    }

    public List<SickDisease> getSelectedDiseases() {
        List<SickDisease> selectedDiseases = new ArrayList<>();
        int count = checkedPositions.size();
        // SparseBooleanArray keeps its keys in ascending order, so the result lists the chosen
        // diseases in row order.
        for (int idx = 0; idx < count; idx++) {
            int pos = checkedPositions.keyAt(idx);
            if (checkedPositions.get(pos, false)) {
                selectedDiseases.add(getItem(pos));
            }
        }
        return selectedDiseases;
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
        public void modifyOption(View view) {
            int index = getAdapterPosition();
            // Taps during an adapter update, when the position is unknown, are ignored.
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            toggleItem(index);
        }
    }
}
