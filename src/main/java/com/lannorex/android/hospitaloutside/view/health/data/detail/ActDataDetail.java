/*
 * Shows a page with a back arrow, a title, a fixed date and time window, and a list of measurement
 * cards, each with a line chart. onCreate inflates the layout, binds the views, fills the header,
 * creates the adapter and then feeds it ten records built locally. A tap on a card's exception
 * button opens ActDataEx through openPage, and the back arrow calls onBackPressed.
 */
package com.lannorex.android.hospitaloutside.view.health.data.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.data.Entry;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.DataDetail;

import java.util.ArrayList;
import java.util.List;

public class ActDataDetail extends ActBase {
	
	@BindView(R.id.imv_back)
	public ImageView imvBack;
	@BindView(R.id.txv_title)
	public TextView txvTitle;
	@BindView(R.id.txv_date)
	public TextView txvDate;
	@BindView(R.id.txv_time)
	public TextView txvTime;
	@BindView(R.id.recycler_view)
	public RecyclerView recyclerView;
	
	/**
	 * Assigned in setupAdapter and null before that, so loadData must run after it.
	 */
	public DataDetailAdapter adapter;
	
	public static void openPage(ActDataDetail activity, Class pageClz, Bundle param, boolean isNeedResult) {
		activity.openActivity(pageClz, param, isNeedResult);
	}
	/**
	 * Needs the views bound first; the header texts are fixed strings, not values read from any
	 * record.
	 */
	public final void initView() {
		imvBack.setVisibility(View.VISIBLE);
		txvTitle.setText("数据详情");
		txvDate.setText("2020-11-30");
		txvTime.setText("09:00~22:00");
	}
	/**
	 * Builds ten records: even indexes get the breathing label and odd ones the heart-rate label,
	 * and all share range 60-80 and frequency 78.
	 */
	public void loadData() {
		List<DataDetail> dataList = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			DataDetail item = new DataDetail();
			item.setDataName((i % 2 == 0) ? "呼吸数据" : "心率数据");
			item.setDataSource("设备采集");
			item.setExNum(2);
			item.setRangeValueMin(60);                item.setRangeValueMax(80);
			item.setFrequencyValue(78);               item.setFrequencyUnit("次/分钟");
			
			// A fresh list for each item, so no two records share Entry objects; x is in hours,
			// from 0.3 to 21.3, across 18 points.
			List<Entry> entries = new ArrayList<>();
			entries.add(new Entry(0.3f, 67));
			entries.add(new Entry(1.4f, 67));
			entries.add(new Entry(1.8f, 78));
			entries.add(new Entry(4.9f, 67));
			entries.add(new Entry(5.9f, 62));
			entries.add(new Entry(6.32f, 67));
			entries.add(new Entry(6.38f, 63));
			entries.add(new Entry(7.12f, 80));
			entries.add(new Entry(7.6f, 62));
			entries.add(new Entry(9.0f, 67));
			entries.add(new Entry(13.6f, 78));
			entries.add(new Entry(14.1f, 78));
			entries.add(new Entry(15.7f, 78));
			entries.add(new Entry(16.2f, 78));
			entries.add(new Entry(17.9f, 78));
			entries.add(new Entry(18.7f, 78));
			entries.add(new Entry(19.2f, 81));
			entries.add(new Entry(21.3f, 67));
			item.setEntries(entries);
			
			dataList.add(item);
		}
		adapter.setItems(dataList);
	}
	public final void setupAdapter() {
		// The tapped item is ignored; ActDataEx opens with no parameters and without expecting a
		// result.
		adapter = new DataDetailAdapter(new DataDetailAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(DataDetail item) {
				openPage(ActDataDetail.this, ActDataEx.class, null, false);
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_data_detail);
		// Binding must come before initView, which writes into the bound views, and setupAdapter
		// before loadData, which calls adapter.setItems.
		ButterKnife.bind(this);
		initView();
		setupAdapter();
		loadData();
	}

	@OnClick(R.id.imv_back)
	public void returnPage(View view) {
		onBackPressed();
	}
}
