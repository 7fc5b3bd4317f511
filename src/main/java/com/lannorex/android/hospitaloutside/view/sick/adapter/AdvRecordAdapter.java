/*
 * Holds every consultation record in allRecords and shows the matching subset in shownRecords.
 * Filter runs match on a worker thread and publishes on the main thread, where it saves the text
 * in filterText. setRecords and addRecords run match again with that saved text, so new data stays
 * filtered. allRecords is locked on itself because match can read it off the main thread while it
 * is changed.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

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
import com.lannorex.android.hospitaloutside.model.bean.sick.AdvRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Past consultations: doctor, question and time. The filter keeps the records whose doctor name
 * contains the text; it stays applied when records are set or added.
 */
public class AdvRecordAdapter extends RecyclerView.Adapter<AdvRecordAdapter.ViewHolder> implements Filterable {

    public OnRecordClickListener listener;
    public ArrayList<AdvRecord> allRecords = new ArrayList<>();
    public ArrayList<AdvRecord> shownRecords = new ArrayList<>();
    /**
     * Null until a filter result is published. Null or empty text matches every record.
     */
    public CharSequence filterText;

    public interface OnRecordClickListener {
        void onRecordClick(AdvRecord advRecord);
    }

    public AdvRecordAdapter(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = match(constraint);
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Saved only on publish, so a filter still running has no effect on records added in
            // the meantime.
            filterText = constraint;
            // results.values is always the list built by match, which makes this cast hold.
            showRecords((List<AdvRecord>) results.values);
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    public List<AdvRecord> match(CharSequence constraint) {
        List<AdvRecord> list = new ArrayList<>();
        synchronized (allRecords) {
            for (AdvRecord record : allRecords) {
                // contains is case-sensitive, so "yz" matches a name "Xyz" but "YZ" does not. A
                // record with a null doctor name shows only when the text is empty.
                if (TextUtils.isEmpty(constraint) || (record.getDoctorName() != null && record.getDoctorName().contains(constraint))) {
                    list.add(record);
                }
            }
        }
        return list;
    }

    public void showRecords(List<AdvRecord> records) {
        shownRecords.clear();
        // Copies the elements into shownRecords, so the list passed in is not kept.
        shownRecords.addAll(records);
        notifyDataSetChanged();
    }

    public void setRecords(List<AdvRecord> records) {
        synchronized (allRecords) {
            allRecords.clear();
            // Java monitors are reentrant, so addRecords can lock allRecords again while
            // setRecords holds it.
            addRecords(records);
        }
    }

    public void addRecords(List<AdvRecord> records) {
        if (records != null) {
            synchronized (allRecords) {
                allRecords.addAll(records);
            }
        }
        // Runs even when records is null, which re-applies the current filter to the unchanged
        // data.
        showRecords(match(filterText));
    }

    public AdvRecord getItem(int position) {
        return shownRecords.get(position);
    }

    @Override
    public int getItemCount() {
        return shownRecords.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adv_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdvRecord item = getItem(position);
        holder.txvDoctorName.setText(item.getDoctorName());
        holder.txvQuestion.setText(item.getQuestion());
        holder.txvTime.setText(item.getCreateTime());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_doctor_name)
        public TextView txvDoctorName;
        @BindView(R.id.txv_question)
        public TextView txvQuestion;
        @BindView(R.id.txv_time)
        public TextView txvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onDetail(View view) {
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // getItem reads shownRecords, so a position in the filtered list maps to the
                // record actually shown.
                listener.onRecordClick(getItem(position));
            }
        }
    }
}
