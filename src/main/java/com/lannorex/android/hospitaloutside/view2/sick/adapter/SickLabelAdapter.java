/*
 * Shows a list of patient labels in a RecyclerView, one row per label with a name and a status
 * text. onBindViewHolder reads the label at the row's position and gets both texts from its label
 * type through getLabelTypeText and getLabelStatus. It then picks the status background from the
 * status text. setLabels replaces the whole list and refreshes every row.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;

import app.hospital.client.base.util.LabelColors;

import java.util.ArrayList;
import java.util.List;

public class SickLabelAdapter extends RecyclerView.Adapter<SickLabelAdapter.ViewHolder> {
    /**
     * Backing list for all rows; setLabels keeps this same list object and only swaps its
     * contents.
     */
    public ArrayList<EditLabel> labels = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SickLabelAdapter.ViewHolder holder, int position) {
        EditLabel label = getItem(position);
        holder.txvLabelName.setText(getLabelTypeText(label));
        String status = getLabelStatus(label);
        holder.txvLabelStatus.setText(status);
        // LabelColors receives the status string itself, so the background follows the exact text
        // that getLabelStatus produced.
        holder.txvLabelStatus.setBackgroundResource(LabelColors.getBackgroundRes(status));
    }

    public final String getLabelTypeText(EditLabel item) {
        String labelText = "";
        // The label type must not be null, since a Java switch on a null String throws
        // NullPointerException.
        switch (item.getLabelType()) {
            case "chronic_label":
                // A chronic label with a disease id shows that disease's name; without one it
                // falls back to the generic chronic text.
                if (!TextUtils.isEmpty(item.getDiseaseId())) {
                    labelText = item.getDiseaseName();
                } else {
                    labelText = "慢病标签";
                }
                break;
            case "old_label":
                labelText = "居家标签";
                break;
            case "mental_label":
                labelText = "重精标签";
                break;
            // Any unrecognised type, including an empty string, gets the generic other-label text.
            default:
                labelText = "其他标签";
                break;
        }
        return labelText;
    }

    public EditLabel getItem(int position) {
        return labels.get(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public SickLabelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_label_detail, parent, false));
    }

    /**
     * Uses the same type switch as getLabelTypeText, turning a numeric level into a
     * colour-and-interval text.
     */
    public final String getLabelStatus(EditLabel item) {
        String statusText = "";
        switch (item.getLabelType()) {
            case "chronic_label":
                if (!TextUtils.isEmpty(item.getDiseaseId())) {
                    // a level is only shown when manager, patient and doctor agree on it
                    int mLevel = item.getManagerLevel();
                    int sLevel = item.getSickLevel();
                    int dLevel = item.getDoctorLevel();
                    // Example: manager 2, patient 2 and doctor 2 give the level-2 text, while
                    // manager 1, patient 1 and doctor 2 fall to the else branch and give the
                    // undetermined text.
                    if (mLevel == sLevel && mLevel == dLevel) {
                        if (mLevel == 1) {
                            statusText = "红标-1周";
                        } else if (mLevel == 2) {
                            statusText = "黄标-2周";
                        } else {
                            statusText = "绿标-4周";
                        }
                    } else {
                        statusText = "未定标";
                    }
                } else {
                    // Without a disease id only the single getLevel value is read, and the three
                    // per-party levels are ignored.
                    int level = item.getLevel();
                    if (level == 1) {
                        statusText = "红标-1周";
                    } else if (level == 2) {
                        statusText = "黄标-2周";
                    } else {
                        statusText = "绿标-4周";
                    }
                }
                break;
            case "old_label":
                int level = item.getLevel();
                if (level == 1) {
                    statusText = "红标-1周";
                } else if (level == 2) {
                    statusText = "黄标-2周";
                } else {
                    // Uses the same 1, 2 and else split as chronic labels, but the fallback
                    // interval differs.
                    statusText = "绿标-3个月";
                }
                break;
            case "mental_label":
                int lev = item.getLevel();
                if (lev == 1) {
                    statusText = "不稳定-1周";
                } else if (lev == 2) {
                    statusText = "基本稳定-2周";
                } else {
                    statusText = "稳定-3个月";
                }
                break;
            default:
                // Unknown types reuse the other-label text as their status.
                statusText = "其他标签";
                break;
        }
        return statusText;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvLabelName)
        public TextView txvLabelName;
        @BindView(R.id.txvLabelStatus)
        public TextView txvLabelStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setLabels(List<EditLabel> labels) {
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        // A null argument leaves the list empty rather than failing, and the full refresh redraws
        // every row.
        notifyDataSetChanged();
    }
}
