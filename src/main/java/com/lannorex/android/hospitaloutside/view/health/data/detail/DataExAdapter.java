/*
 * Feeds a RecyclerView with abnormal-data rows that show the frequency with its unit, the normal
 * range, the keep time and the recorded time. setItems replaces the list and refreshes every row,
 * and onBindViewHolder fills the four texts through string resource templates. Rows have no click
 * handling.
 */
package com.lannorex.android.hospitaloutside.view.health.data.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.DataEx;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码注释：异常数据列表条目Adapter
 */
public class DataExAdapter extends RecyclerView.Adapter<DataExAdapter.ViewHolder> {
	
	/**
	 * Owned by the adapter; setItems copies the caller's elements into it.
	 */
	public ArrayList<DataEx> items = new ArrayList<>();
	
	public DataEx getItem(int position) {
		return items.get(position);
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		DataEx item = getItem(position);
		// Binding is skipped for null elements, which setItems copies in as they are.
		if (item == null) {
			return;
		}
		// Each number is turned into a String before it is passed, so the template receives text
		// for every placeholder.
		holder.txvFrequency.setText(holder.txvFrequency.getContext().getString(
				R.string.data_ex_frequency,
				String.valueOf(item.getFrequencyValue()),
				item.getFrequencyUnit()));
		holder.txvRange.setText(holder.txvRange.getContext().getString(
				R.string.data_ex_range,
				String.valueOf(item.getRangeValueMin()),
				String.valueOf(item.getRangeValueMax())));
		holder.txvKeepTime.setText(holder.txvKeepTime.getContext().getString(
				R.string.data_ex_time,
				String.valueOf(item.getKeepTime())));
		// The stored text timestamp is parsed and then reformatted through DateFormatUtils with
		// format code 7.
		holder.txvDatetime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(item.getDateTime()), 7));
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_data_detail_ex, parent, false));
	}
	
	
	/**
	 * A null list leaves the adapter empty, and notifyDataSetChanged then redraws every row.
	 */
	public void setItems(List<DataEx> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.view_bg)
		public View viewBg;
		@BindView(R.id.txv_frequency)
		public TextView txvFrequency;
		@BindView(R.id.txv_range)
		public TextView txvRange;
		@BindView(R.id.txv_keep_time)
		public TextView txvKeepTime;
		@BindView(R.id.txv_datetime)
		public TextView txvDatetime;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
