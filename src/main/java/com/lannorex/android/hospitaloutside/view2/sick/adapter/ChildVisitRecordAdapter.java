/*
 * Shows child visit records as cards. Each card has a planned time from the last cycle time, a
 * registration time from the update time, an outcome line with an icon chosen by visit type, an
 * optional remark and the creating user. setItems replaces the list and appendItems adds to its
 * end; both redraw every row. Every date is parsed with DateFormatUtils.parseDate and then printed
 * with DateFormatUtils.formatDate in style 2.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.ChildVisitRecord;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildVisitRecordAdapter extends RecyclerView.Adapter<ChildVisitRecordAdapter.ViewHolder> {

    public ArrayList<ChildVisitRecord> records = new ArrayList<>();

    public ChildVisitRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChildVisitRecord item = getItem(position);
        // The planned time comes from getLastCycleTime, not from a separate planned-time field.
        holder.txvPlanVisitTime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.getLastCycleTime()), 2));
        holder.txvRegisterVisitTime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.getUpdateTime()), 2));

        int visitType = item.getVisitType();
        // Only type 3 (a deferral) changes the caption to a deferred registration time; every
        // other type, including unknown ones, uses the actual registration time caption.
        holder.txvRegisterVisit1.setText(visitType == 3 ? "延期登记时间：" : "实际登记时间：");

        // Types 1 to 4 each set their own outcome text. Any other value clears the text, so a
        // recycled row does not keep the text of the record it showed before.
        if (visitType == 1) {
            holder.txvTypeName.setText("本医院完成随访");
        } else if (visitType == 2) {
            holder.txvTypeName.setText("本次随访到其他医院完成，下次继续");
        } else if (visitType == 3) {
            // For type 3 the outcome text includes the next visit time, formatted the same way as
            // the other dates.
            holder.txvTypeName.setText("延期到指定时间：" + DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.getNextVisitTime()), 2));
        } else if (visitType == 4) {
            holder.txvTypeName.setText("以后不在本社区随访");
        } else {
            holder.txvTypeName.setText("");
        }

        holder.txvRemark.setText(item.getRemark());
        // TextUtils.isEmpty treats null and an empty string alike, so a missing remark hides the
        // view entirely and frees its space, rather than leaving an empty line.
        holder.txvRemark.setVisibility(TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
        holder.txvPublisher.setText(item.getCreateUser());

        // Type 2 gets the other-hospital icon and type 1 the done icon. Every other value falls to
        // the later icon, so type 4 and any unknown type show the same icon as a deferral.
        @DrawableRes int drawableId = visitType == 2 ? R.mipmap.icon_visit_other :
                visitType == 1 ? R.mipmap.icon_visit_done :
                        R.mipmap.icon_visit_later;
        // The icon is set on every bind, so a recycled row never keeps the previous record's icon.
        holder.txvTypeName.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_child_visit_record, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItems(List<ChildVisitRecord> items) {
        this.records.clear();
        if (items != null) {
            this.records.addAll(items);
        }
        notifyDataSetChanged();
    }
    /**
     * Adds the records after the existing ones, with null adding nothing. It still calls
     * notifyDataSetChanged, so every row is rebound, not just the new ones.
     */
    public void appendItems(List<ChildVisitRecord> items){
        if (items != null) {
            this.records.addAll(items);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvPlanVisit1)
        public TextView txvPlanVisit1;
        @BindView(R.id.txvPlanVisitTime)
        public TextView txvPlanVisitTime;
        @BindView(R.id.txvRegisterVisit1)
        public TextView txvRegisterVisit1;
        @BindView(R.id.txvRegisterVisitTime)
        public TextView txvRegisterVisitTime;
        @BindView(R.id.viewDivide)
        public View viewDivide;
        @BindView(R.id.txvTypeName)
        public TextView txvTypeName;
        @BindView(R.id.txvRemark)
        public TextView txvRemark;
        @BindView(R.id.txvPublisher)
        public TextView txvPublisher;
        @BindView(R.id.cardView)
        public CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
