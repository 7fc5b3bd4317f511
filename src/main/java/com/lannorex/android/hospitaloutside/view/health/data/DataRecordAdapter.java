/*
 * Shows data records in a RecyclerView, grouped under year/month headers and filterable by data
 * type. setAllRecords keeps a full copy in allRecords and shows every record. The filter rebuilds
 * visibleRecords from that copy, and every position-based method reads visibleRecords: getItem,
 * getItemCount, view types, binding and the header check. Device and input records use the
 * RecordViewHolder layout, and photo and voice records use the MediaViewHolder layout. Only
 * RecordViewHolder taps reach the OnItemClickListener.
 */
package com.lannorex.android.hospitaloutside.view.health.data;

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
import com.lannorex.android.hospitaloutside.model.bean.DataRecord;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataRecordAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList<DataRecord> allRecords = new ArrayList<>();
    public ArrayList<DataRecord> visibleRecords = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * Android runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches visibleRecords and notifies the list.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // An empty constraint or "全部" leaves results.values null, which publishResults maps to
            // the full list. Any other string keeps only records whose type equals it exactly. For
            // example, "语音" keeps only records typed "语音", and a type that no record has gives an
            // empty list.
            if (!TextUtils.isEmpty(constraint) && !TextUtils.equals("全部", constraint)) {
                List<DataRecord> visibleRecords = new ArrayList<>();

                // The lock is the adapter itself, the same one setAllRecords holds while it
                // replaces allRecords, so this loop never sees a half-cleared list.
                synchronized (DataRecordAdapter.this) {
                    for (DataRecord record : allRecords) {
                        if (TextUtils.equals(constraint, record.getDataType())) {
                            visibleRecords.add(record);
                        }
                    }
                }

                results.values = visibleRecords;
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values == null) {
                showRecords(allRecords);
            }
            else {
                // performFiltering only ever stores a List<DataRecord> in values, and this cast
                // relies on that.
                showRecords((List<DataRecord>) results.values);
            }
        }
    };

    public DataRecordAdapter(OnItemClickListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Replaces the master copy; null leaves it empty. It then shows the passed list rather than
     * the field, so any active filter is not reapplied until the filter runs again.
     */
    public void setAllRecords(List<DataRecord> allRecords) {
        synchronized (this) {
            this.allRecords.clear();

            if (allRecords != null) {
                this.allRecords.addAll(allRecords);
            }
        }

        showRecords(allRecords);
    }

    /**
     * Copies records into visibleRecords and redraws the list; null leaves it empty.
     */
    public void showRecords(List<DataRecord> records) {
        visibleRecords.clear();

        if (records != null) {
            visibleRecords.addAll(records);
        }

        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public DataRecord getItem(int position) {
        return visibleRecords.get(position);
    }

    @Override
    public int getItemCount() {
        return visibleRecords.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Works in two steps. Each known type string first gets an index (设备 0, 输入 1, 语音 2, 图片 3).
        // Indices 0 and 1 then map to view type 0, and 2 and 3 map to view type 1, which
        // onCreateViewHolder uses to pick the layout.
        String dataType = getItem(position).getDataType();
        int typeIndex = -1;
        switch(dataType) {
            case "输入":
                typeIndex = 1;
                break;
            case "图片":
                typeIndex = 3;
                break;
            case "语音":
                typeIndex = 2;
                break;
            case "设备":
                typeIndex = 0;
                break;
        }

        switch (typeIndex) {
            case 2:
            case 3:
                return 1;
            case 1:
            case 0:
                return 0;
        }

        // Any unknown type falls through to the base adapter, which returns 0 and so gets the
        // RecordViewHolder layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataRecord record = getItem(position);

        if (record == null) {
            return;
        }

        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;

            recordHolder.txvDataName.setText(record.getDataName());
            recordHolder.txvDataType.setText(record.getDataType());
            recordHolder.txvSource.setText(record.getSource());

            // The background defaults to the input style and switches only for exactly "设备". Any
            // other type bound here, including unknown ones, keeps the input background.
            int bgId = R.drawable.bg_type_input;

            if(TextUtils.equals("设备", record.getDataType())) {
                bgId = R.drawable.bg_type_device;
            }

            recordHolder.txvDataType.setBackgroundResource(bgId);

            // If parseCalendar returns null, shouldShowDateHeader returns false and the header is
            // hidden.
            Calendar calendar = DateFormatUtils.parseCalendar(record.getDateTime());
            recordHolder.txvDatetime.setText(DateFormatUtils.formatCalendar(calendar, 7));

            // Views are recycled, so visibility is set in both branches; otherwise a header from
            // an earlier item could stay visible.
            if (shouldShowDateHeader(recordHolder.txvDateYM, calendar, position)) {
                recordHolder.txvDateYM.setVisibility(View.VISIBLE);
            }
            else {
                recordHolder.txvDateYM.setVisibility(View.GONE);
            }

        }
        else if (holder instanceof DataRecordAdapter.MediaViewHolder) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;

            mediaHolder.txvDataName.setText(record.getDataName());
            mediaHolder.txvDataType.setText(record.getDataType());

            int bgId = R.drawable.bg_type_photo;

            if(TextUtils.equals("语音", record.getDataType())) {
                bgId = R.drawable.bg_type_voice;
            }

            mediaHolder.txvDataType.setBackgroundResource(bgId);

            Calendar calendar = DateFormatUtils.parseCalendar(record.getDateTime());
            mediaHolder.txvDatetime.setText(DateFormatUtils.formatCalendar(calendar, 7));

            if (shouldShowDateHeader(mediaHolder.txvDateYM, calendar, position)) {
                mediaHolder.txvDateYM.setVisibility(View.VISIBLE);
            }
            else {
                mediaHolder.txvDateYM.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any viewType other than 1 inflates the RecordViewHolder layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 1) { //语音，图片
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_record_media, parent, false);
            holder = new DataRecordAdapter.MediaViewHolder(view);
        }
        else { //0:设备，输入
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_record, parent, false);
            holder = new DataRecordAdapter.RecordViewHolder(view);
        }

        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(DataRecord record);
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_date_ym)
        public TextView txvDateYM;
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_data_type)
        public TextView txvDataType;
        @BindView(R.id.txv_data_name)
        public TextView txvDataName;
        @BindView(R.id.txv_source)
        public TextView txvSource;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.view_bg)
        public void dataRecordDetail(View view) {
            // The position is read at click time. NO_POSITION, returned for example while a
            // notifyDataSetChanged has not yet been laid out, ends the click without calling the
            // listener.
            int clickPos = getAdapterPosition();

            if (clickPos == RecyclerView.NO_POSITION) {
                return;
            }

            if (listener != null) {
                // The record comes from visibleRecords, so after filtering it is the filtered item
                // at that position.
                listener.onItemClick(getItem(clickPos));
            }
        }
    }

    /**
     * No click is bound here, so taps on photo and voice rows reach no listener.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txv_date_ym)
        public TextView txvDateYM;
        @BindView(R.id.view_bg)
        public View viewBg;
        @BindView(R.id.txv_data_type)
        public TextView txvDataType;
        @BindView(R.id.txv_data_name)
        public TextView txvDataName;
        @BindView(R.id.txv_datetime)
        public TextView txvDatetime;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Writes the year/month header text and tells whether this item starts a new month.
    public final boolean shouldShowDateHeader(TextView txvDateYM, Calendar calendar, int position) {
        if (calendar == null) {
            return false;
        }

        // Calendar months start at zero, hence the +1. Single-digit months are zero-padded, so
        // March 2020 becomes "2020年03月".
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;

        StringBuilder builder = new StringBuilder();
        builder.append(y);
        builder.append("年");

        if (m < 10) {
            builder.append(0);
        }

        builder.append(m);
        builder.append("月");

        // The header text is set before either early return, even when the header ends up hidden.
        txvDateYM.setText(builder.toString());

        if (position == 0) {
            return true;
        }

        // Compares with the previous visible item, so after filtering the headers follow the
        // filtered list. A previous item in 2020-02 and a current one in 2020-03 give true, both
        // in 2020-03 give false, and an unparsable previous date gives false.
        Calendar lastCalendar = DateFormatUtils.parseCalendar(getItem(position - 1).getDateTime());

        if(lastCalendar == null) {
            return false;
        }

        int ly = lastCalendar.get(Calendar.YEAR);
        int lm = lastCalendar.get(Calendar.MONTH) + 1;

        if ((y != ly) || (m != lm)) {
            return true;
        }

        return false;
    }
}
