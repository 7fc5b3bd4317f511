/*
 * Keeps every loaded upload record in allRecords and the subset that passes the current type
 * filter in shownRecords. Only shownRecords backs the list positions. The filter stores its
 * constraint in filterType, and setRecords and addRecords both rerun match with that stored type,
 * so a later page of records is filtered the same way without calling the filter again. Each row
 * shows a type badge, the time and the text, and image rows load their picture with Glide. Tapping
 * the picture hands its url to the listener.
 */
package com.lannorex.android.hospitaloutside.view.sick.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.UploadRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploaded health records: type label, time, text and, for images, the picture. The filter keeps
 * one type (manual, voice or image; "" keeps all) and stays applied when records are set or added.
 */
public class SickRecordAdapter extends RecyclerView.Adapter<SickRecordAdapter.ViewHolder> implements Filterable {

    public Context context;
    public OnImageClickListener listener;
    /**
     * Every loaded record in load order, whatever the filter. For example, types manual, image,
     * voice, image give 4 entries here, while a filter of image leaves 2 in shownRecords.
     */
    public ArrayList<UploadRecord> allRecords = new ArrayList<>();
    public ArrayList<UploadRecord> shownRecords = new ArrayList<>();
    /**
     * The last constraint published by the filter. It is null until the filter first runs, and
     * match treats null like an empty type, keeping all records.
     */
    public CharSequence filterType;

    public interface OnImageClickListener {
        void onImageClick(String url);
    }

    public SickRecordAdapter(Context context, OnImageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * performFiltering only passes the constraint through. The matching itself runs in
     * publishResults, on the main thread, rather than on the filter's worker thread.
     */
    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = constraint;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Stored before matching so that later setRecords and addRecords calls keep showing
            // the same type.
            filterType = constraint;
            showRecords(match(constraint));
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    public List<UploadRecord> match(CharSequence type) {
        List<UploadRecord> list = new ArrayList<>();
        for (UploadRecord record : allRecords) {
            // An empty or null type keeps every record. Otherwise the text must equal the record
            // type exactly, so a record with a null type never matches a non-empty filter.
            if (TextUtils.isEmpty(type) || TextUtils.equals(type, record.getType())) {
                list.add(record);
            }
        }
        return list;
    }

    public void showRecords(List<UploadRecord> records) {
        // Copies the elements into shownRecords, so the adapter does not hold on to the list
        // passed in.
        shownRecords.clear();
        shownRecords.addAll(records);
        notifyDataSetChanged();
    }

    public void setRecords(List<UploadRecord> records) {
        allRecords.clear();
        // Goes through addRecords so the stored filter is reapplied to the new set.
        addRecords(records);
    }

    public void addRecords(List<UploadRecord> records) {
        // A null list adds nothing but still refreshes the shown list.
        if (records != null) {
            allRecords.addAll(records);
        }
        showRecords(match(filterType));
    }

    /** All loaded records, shown or filtered out; the next page starts after them. */
    public int getRecordCount() {
        return allRecords.size();
    }

    public UploadRecord getItem(int position) {
        // Positions are indexes into the filtered list, not into allRecords.
        return shownRecords.get(position);
    }

    @Override
    public int getItemCount() {
        return shownRecords.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sick_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UploadRecord item = getItem(position);
        String type = item.getType();
        // Any type other than image or voice, null included, gets the manual-input badge.
        if ("image".equals(type)) {
            holder.txvType.setText("图片");
            holder.txvType.setBackgroundResource(R.drawable.bg_type_photo);
        } else if ("voice".equals(type)) {
            holder.txvType.setText("语音");
            holder.txvType.setBackgroundResource(R.drawable.bg_type_voice);
        } else {
            holder.txvType.setText("输入");
            holder.txvType.setBackgroundResource(R.drawable.bg_type_input);
        }
        holder.txvTime.setText(item.getCreateTime());
        holder.txvContent.setText(item.getContent());
        // Empty or null text hides the text view, so an image with no note shows only the picture.
        holder.txvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        boolean isImage = "image".equals(type);
        // Set on every bind because holders are recycled between image and non-image rows.
        holder.imvImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) {
            Glide.with(context).load(item.getUrl()).placeholder(R.drawable.ic_photo_placeholder)
                    .error(R.drawable.ic_photo_error).into(holder.imvImage);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_type)
        public TextView txvType;
        @BindView(R.id.txv_time)
        public TextView txvTime;
        @BindView(R.id.txv_content)
        public TextView txvContent;
        @BindView(R.id.imv_image)
        public ImageView imvImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.imv_image)
        public void onImage(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition is NO_POSITION while the row is being removed or the data has
            // just changed. The click is dropped then instead of reading a wrong index.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onImageClick(getItem(position).getUrl());
            }
        }
    }
}
