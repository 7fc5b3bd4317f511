/*
 * Shows the abnormal-data page, with a back arrow, a title and a list of exception records.
 * onCreate inflates the layout, binds the views, sets the header, attaches a DataExAdapter and
 * fills it with ten records built locally. The back arrow calls onBackPressed.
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

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.DataEx;

import java.util.ArrayList;
import java.util.List;

public class ActDataEx extends ActBase {
	
	@BindView(R.id.imv_back)
	public ImageView imvBack;
	@BindView(R.id.txv_head_right)
	public TextView txvHeadRight;
	@BindView(R.id.imv_head_more)
	public ImageView imvHeadMore;
	@BindView(R.id.txv_title)
	public TextView txvTitle;
	@BindView(R.id.recycler_view)
	public RecyclerView recyclerView;
	
	/**
	 * Assigned in setupAdapter and null before that, so loadData runs last in onCreate.
	 */
	public DataExAdapter adapter;
	
	public final void initView() {
		imvBack.setVisibility(View.VISIBLE);
		txvTitle.setText("异常数据");
	}
	/**
	 * Record i gets frequency 116 + i and keep time i + 1, so index 0 gives 116 and 1 and index 9
	 * gives 125 and 10. Every record has range 60-100, and its timestamp moves on one day per
	 * index.
	 */
	public final void loadData() {
		List<DataEx> dataList = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			DataEx item = new DataEx();
			item.setFrequencyValue(116 + i);
			item.setFrequencyUnit("次/秒");
			item.setRangeValueMin(60);
			item.setRangeValueMax(100);
			item.setKeepTime(i + 1);
			item.setDateTime("2020-09-" + (16 + i) + " 16:34:12");
			dataList.add(item);
		}
		adapter.setItems(dataList);
	}
	public final void setupAdapter() {
		adapter = new DataExAdapter();
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_data_ex);
		// Must come before initView, which writes into the bound title and back arrow.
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
