/*
 * Holds an editable list of measurement labels for a RecyclerView; each row shows a label's config
 * content and current config value. appendLabels merges new labels in by id without repeating ones
 * already listed. updateConfigValue sets one label's value by id, and getFilledLabels returns the
 * labels whose value is non-empty, so a screen can collect what has been entered. Tapping a row's
 * name passes that MeasureLabel to the LabelClickListener given at construction. Every mutator
 * ends with notifyDataSetChanged, which rebinds all rows.
 */
package com.lannorex.android.hospitaloutside.view.own.upload.adapter;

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
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;

import java.util.ArrayList;
import java.util.List;

public class MeasureLabelAdapter extends RecyclerView.Adapter<MeasureLabelAdapter.ViewHolder> {

    public ArrayList<MeasureLabel> items = new ArrayList<>();

    public LabelClickListener listener;

    public MeasureLabelAdapter(LabelClickListener listener) {
        this.listener = listener;
    }

    public MeasureLabel getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_measure_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeasureLabel item = getItem(position);

        holder.txvLabelName.setText(item.getConfigContent());
        holder.txvLabelValue.setText(item.getConfigValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: with existing ids 3 and 12, the key string is ",3,12,". An incoming id 1 checks
     * ",1," and is added, while id 12 matches ",12," and is skipped. Incoming labels are not
     * checked against each other, so duplicates within result are all added.
     */
    public void appendLabels(List<MeasureLabel> result) {
        if (getItemCount() > 0 && null != result) {
            StringBuilder sb = new StringBuilder();
            for (MeasureLabel item : items) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(item.getId());
            }
            // delimited on both sides so that only whole ids match
            String str = "," + sb.toString() + ",";

            for (MeasureLabel item : result) {
                if (str.contains("," + item.getId() + ",")) {
                    continue;
                }
                items.add(item);
            }
        } else {
            // An empty list has nothing to collide with, so every incoming label is appended as
            // is. A null result adds nothing but still triggers the refresh.
            if (null != result) {
                items.addAll(result);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first label with a matching id is updated; if none matches, nothing changes apart
     * from the full refresh. Each item's id must be non-null, since equals is called on it.
     */
    public void updateConfigValue(String id, String score) {
        for (MeasureLabel item : items) {
            if (!item.getId().equals(id)) {
                continue;
            }
            item.setConfigValue(score);
            break;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the same label objects, in list order, skipping those whose value is
     * null or empty.
     */
    public List<MeasureLabel> getFilledLabels() {
        List<MeasureLabel> result = new ArrayList<>();
        for (MeasureLabel item : items) {
            if (TextUtils.isEmpty(item.getConfigValue())) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvLabelName)
        public TextView txvLabelName;
        @BindView(R.id.txvLabelValue)
        public TextView txvLabelValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txvLabelName)
        public void optionItem(View view) {
            // The click is ignored when no listener is set or when the row has no adapter
            // position.
            int position = getAdapterPosition();
            if (null != listener && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(getItem(position));
            }
        }
    }

    public interface LabelClickListener {

        void onItemClick(MeasureLabel item);
    }
}
