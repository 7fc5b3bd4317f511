/*
 * Feeds a RecyclerView with measurement cards that show name, source, exception count, frequency,
 * normal range and a line chart of the record's entries. setItems replaces the list and refreshes
 * every row, and onBindViewHolder copies one record into a holder and passes its entries to
 * bindChart. The exception button on each row reports that row's record to the OnItemClickListener
 * given to the constructor.
 */
package com.lannorex.android.hospitaloutside.view.health.data.detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.DataDetail;

import base.common.lib.core.util.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码注解：生理数据列表条目Adapter
 */
public class DataDetailAdapter extends RecyclerView.Adapter<DataDetailAdapter.ViewHolder> {
	
	/**
	 * Owned by the adapter; setItems copies elements into it, so later changes to the caller's
	 * list do not show here.
	 */
	public ArrayList<DataDetail> items = new ArrayList<>();
	/**
	 * May be null; lookOverEx checks it before each call.
	 */
	public OnItemClickListener listener;
	
	public DataDetailAdapter(OnItemClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Throws for a position outside 0 to size - 1, as ArrayList does.
	 */
	public DataDetail getItem(int position) {
		return items.get(position);
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		DataDetail item = getItem(position);
		// Guards against null elements, which setItems copies in as they are.
		if (item == null) {
			return;
		}
		holder.txvDataName.setText(item.getDataName());
		holder.txvDataSource.setText(item.getDataSource());
		holder.txvExNum.setText(String.valueOf(item.getExNum()));
		holder.txvFrequencyValue.setText(String.valueOf(item.getFrequencyValue()));
		holder.txvFrequencyUnit.setText(item.getFrequencyUnit());
		// The range row reuses the frequency unit, and its text joins min and max with a hyphen,
		// so 60 and 80 give 60-80.
		holder.txvRangeUnit.setText(item.getFrequencyUnit());
		holder.txvRangeValue.setText(item.getRangeValueMin() + "-" + item.getRangeValueMax());
		
		bindChart(holder.lineChat, item.getEntries());
	}
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater
				.from(parent.getContext())
				.inflate(R.layout.item_data_detail_detail, parent, false));
	}
	
	
	public final void bindChart(LineChart lineChat, List<Entry> entries) {
		// Clearing first keeps a recycled chart from showing the previous row's line; with null
		// entries the chart stays empty.
		lineChat.clear();
		if (entries == null) {
			return;
		}
		//关闭描述
		Description description = new Description();
		description.setEnabled(false);
		lineChat.setDescription(description);
		
		//设置可以显示Marker
		lineChat.setDrawMarkers(true);
		// Only the left axis is shown, labelled at steps of at least 1.
		lineChat.getAxisRight().setEnabled(false);
		
		YAxis leftAxis = lineChat.getAxisLeft();
		leftAxis.setGranularity(1f);
		leftAxis.setTextSize(8f);
		
		//设置X轴
		XAxis xAxis = lineChat.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f);
		xAxis.setTextSize(8f);
		// The x axis starts at 0 hours, puts at most one label per hour and asks for 24 labels.
		xAxis.setAxisMinimum(0f);
		xAxis.setLabelCount(24);
		xAxis.setValueFormatter(new ValueFormatter() {
			/**
			 * 代码注释：格式化x轴
			 * x轴坐标单位是小时，显示为 时:分
			 */
			@Override
			public String getFormattedValue(float value) {
				// x is in hours. It is turned into minutes and then split into hour and minute
				// with the minute zero-padded, so a minute count of 84 gives 1:24 and 65 gives
				// 1:05.
				int min = Integer.parseInt(NumberFormatUtils.format(value * 60f, 0, 4, true));
				int hour = min / 60;
				int residue = min % 60;
				StringBuilder builder = new StringBuilder();
				builder.append(hour).append(":");
				if (residue < 10) {
					builder.append(0);
				}
				builder.append(residue);
				return builder.toString();
			}
		});
		
		LineDataSet dataSet = new LineDataSet(entries, "数据");
		dataSet.setColors(new int[]{Color.parseColor("#ff3484fe")});
		dataSet.setLineWidth(1f);
		LineData chartData = new LineData(dataSet);
		// Hides the value text at each point, so only the line is drawn.
		chartData.setDrawValues(false);
		lineChat.setData(chartData);
	}
	
	/**
	 * A null list leaves the adapter empty, and notifyDataSetChanged then rebinds every row.
	 */
	public void setItems(List<DataDetail> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	
	public interface OnItemClickListener {
		void onItemClick(DataDetail item);
	}
	
	/**
	 * An inner class, so it can reach the adapter's listener and getItem.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		
		@BindView(R.id.view_bg)
		public View viewBg;
		@BindView(R.id.txv_data_name)
		public TextView txvDataName;
		@BindView(R.id.txv_data_source)
		public TextView txvDataSource;
		@BindView(R.id.btn_ex)
		public Button btnEx;
		@BindView(R.id.txv_ex_num)
		public TextView txvExNum;
		@BindView(R.id.txv_frequency_value)
		public TextView txvFrequencyValue;
		@BindView(R.id.txv_frequency_unit)
		public TextView txvFrequencyUnit;
		@BindView(R.id.txv_range_unit)
		public TextView txvRangeUnit;
		@BindView(R.id.txv_range_value)
		public TextView txvRangeValue;
		@BindView(R.id.line_chat)
		public LineChart lineChat;
		
		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
		
		@OnClick(R.id.btn_ex)
		public void lookOverEx(View view) {
			int position = getAdapterPosition();
			// NO_POSITION is returned while the row is being removed or the data is being reset,
			// and the tap is ignored then.
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			if (listener != null) {
				listener.onItemClick(getItem(position));
			}
		}
	}
}
