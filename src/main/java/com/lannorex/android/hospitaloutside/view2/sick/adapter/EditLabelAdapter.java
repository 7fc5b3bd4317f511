/*
 * Lets the user choose a sick level for each disease label. Each row shows the disease name, the
 * manager and doctor levels as names, and three option texts, with the selected one matching the
 * label's sick level: option 0 is 3, option 1 is 2, option 2 is 1. Tapping an option writes the
 * level into the EditLabel in place through setSickLevelAt and redraws that row. getSubmitString
 * then copies each sick level into the level field and serializes the whole list to JSON.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.content.Context;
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
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import app.hospital.client.base.util.LabelColors;

import java.util.ArrayList;
import java.util.List;

public class EditLabelAdapter extends RecyclerView.Adapter<EditLabelAdapter.ViewHolder> {

    public ArrayList<EditLabel> labels = new ArrayList<>();

    public EditLabel getItem(int position) {
        // Returns null for any index outside 0 to size minus 1. For example, NO_POSITION (-1) from
        // a row being removed yields null, which setSickLevelAt treats as a no-op.
        if (position>=0&&position<=getItemCount()-1)
        return labels.get(position);
        else return null;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EditLabel item = getItem(position);
        holder.txvDiseaseName.setText(item.getDiseaseName());
        // The manager and doctor levels are unboxed with intValue, so both must be non-null for a
        // row to bind.
        holder.txvManagerLabel.setText(holder.txvManagerLabel.getContext().getString(R.string.format_manager_label, LabelColors.getLevelName(item.getManagerLevel().intValue())));
        holder.txvDoctorLabel.setText(holder.txvDoctorLabel.getContext().getString(R.string.format_doctor_label, LabelColors.getLevelName(item.getDoctorLevel().intValue())));

        // A sick level outside 1 to 3 leaves all three options unselected.
        int sickLevel = item.getSickLevel();
        holder.txvOption0.setSelected(sickLevel==3);
        holder.txvOption1.setSelected(sickLevel==2);
        holder.txvOption2.setSelected(sickLevel==1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_edit_label, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItems(List<EditLabel> items) {
        this.labels.clear();
        if (items != null) {
            this.labels.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvDiseaseName)
        public TextView txvDiseaseName;
        @BindView(R.id.txvOption0)
        public TextView txvOption0;
        @BindView(R.id.txvOption1)
        public TextView txvOption1;
        @BindView(R.id.txvOption2)
        public TextView txvOption2;
        @BindView(R.id.txvManagerLabel)
        public TextView txvManagerLabel;
        @BindView(R.id.txvDoctorLabel)
        public TextView txvDoctorLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txvOption0)
        public void option0Selected(View view) {
            int position = getAdapterPosition();
            // Option 0 stands for level 3; the mapping is reversed, so the leftmost option is the
            // highest level.
            setSickLevelAt(position, 3);
        }

        @OnClick(R.id.txvOption1)
        public void option1Selected(View view) {
            int position = getAdapterPosition();
            setSickLevelAt(position, 2);
        }

        @OnClick(R.id.txvOption2)
        public void option2Selected(View view) {
            int position = getAdapterPosition();
            setSickLevelAt(position, 1);
        }
    }

    // 更新标签等级
    public final void setSickLevelAt(int position, int level) {
        // Nothing happens when the position has no item, so taps during removal or with a stale
        // position are ignored.
        EditLabel item = getItem(position);
        if (item == null) {
            return;
        }
        item.setSickLevel(level);
        // Rebinding only this row moves the selected state to the tapped option without redrawing
        // the others.
        notifyItemChanged(position);
    }

    public String getSubmitString() {
        // An empty list yields null rather than an empty JSON array.
        if (labels.isEmpty()) {
            return null;
        }
        for (EditLabel label : labels) {
            // This overwrites level on the adapter's own EditLabel objects, so it changes the data
            // even if the string is never sent. Repeated calls give the same result.
            label.setLevel(label.getSickLevel());
        }
        return JsonUtils.toJson(labels, false);
    }
}
