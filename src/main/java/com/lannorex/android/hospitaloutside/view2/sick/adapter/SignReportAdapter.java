/*
 * Lists report entries in a RecyclerView, one row showing each entry's name beside its value.
 * setReports replaces the contents of the reports list and triggers a full refresh. getItemCount
 * and onBindViewHolder then read rows by position from that list.
 */
package com.lannorex.android.hospitaloutside.view2.sick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSleepReport;

import java.util.ArrayList;
import java.util.List;

public class SignReportAdapter extends RecyclerView.Adapter<SignReportAdapter.ViewHolder> {
    /**
     * The same list object serves for the adapter's lifetime; only setReports changes its
     * contents.
     */
    public ArrayList<SickSleepReport> reports = new ArrayList<>();
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_sleep_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignReportAdapter.ViewHolder holder, int position) {
        SickSleepReport report = getItem(position);
        holder.txvReportName.setText(report.getName());
        holder.txvReportValue.setText(report.getValue());
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    public SickSleepReport getItem(int position) {
        return reports.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txvReportName)
        public TextView txvReportName;
        @BindView(R.id.txvReportValue)
        public TextView txvReportValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding class for this holder fills its two fields during this call, before any
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setReports(List<SickSleepReport> reports) {
        this.reports.clear();
        if (reports != null) {
            this.reports.addAll(reports);
        }
        // A null list clears every row instead of failing.
        notifyDataSetChanged();
    }
}
