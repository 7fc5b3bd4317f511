/*
 * Lists appointment records for one patient, with pull-to-refresh and load-more paging. onCreate
 * binds the views, resolves the patient id, builds the adapter and creates an ApptRecordLoader.
 * Every onResume then triggers an automatic refresh. The refresh and load-more listeners each
 * disable the opposite gesture and ask the loader for records with tag 59 or 60. The loader
 * callback uses that tag to either replace or append the adapter's items and to re-enable the
 * gesture. Tapping a record passes it as JSON to ActApptRecordDetail.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptRecord;
import com.lannorex.android.hospitaloutside.view.own.adapter.ApptRecordAdapter;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import core.app.module.main.presenter.ApptRecordLoader;
import com.shawbe.androidx.basicframe.json.JsonUtils;

import java.util.List;

public class ActApptRecord extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public ApptRecordAdapter adapter;
    public ApptRecordLoader loader;
    /**
     * Patient id sent with every records query; initSickId fills it during onCreate, before any
     * query can run.
     */
    public String sickId;

    /**
     * Thin static wrapper over openActivity; finish decides whether the calling page closes after
     * navigating.
     */
    public static void startPage(ActApptRecord record, Class<?> clazz, Bundle bundle, boolean finish) {
        record.openActivity(clazz, bundle, finish);
    }

    public final void initView(){
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("预约记录");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The listener fields are assigned by field initializers, which run before onCreate, so
        // they are already non-null when registered here.
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public final void initAdapter(){
        adapter = new ApptRecordAdapter(new ApptRecordAdapter.ApptRecordClickListener() {
            @Override
            public void onItemClick(ApptRecord record) {
                Bundle bundle = new Bundle();
                // The detail page reads this same "data" key in initData and parses it back with
                // JsonUtils.
                bundle.putString("data", JsonUtils.toJson(record, false));
                startPage(ActApptRecord.this, ActApptRecordDetail.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initSickId(){
        Bundle bundle = getBundle();
        if (bundle != null){
            // A bundle without the key yields the empty default, so a missing bundle and a missing
            // key both reach the fallback below.
            sickId = bundle.getString("sickId", "");
        }
        if (TextUtils.isEmpty(sickId)){
            sickId = DeviceIdProvider.getUserInfo(this).getId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_appt_record);
        // Binding must come before the init calls because each of them touches bound views.
        // initSickId must precede the first query, which is only sent from onResume after
        // onCreate.
        ButterKnife.bind(this);
        initView();
        initSickId();
        initAdapter();
        initLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null){
            loader.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so coming back from the detail screen reloads the
        // first page of records.
        refreshLayout.autoRefresh();
    }

    public final void initLoader(){
        loader = new ApptRecordLoader(this);
        // tag 59: refresh, tag 60: load more
        loader.setListCallback(new ApptRecordLoader.ListCallback() {
            @Override
            public void onRecordsLoaded(int tag, List<ApptRecord> list) {
                // Refresh results replace the list and load-more results are appended. Both the
                // success and failure branches re-enable the gesture the listener disabled, so
                // refresh and load-more never run together.
                if (tag == 59) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    adapter.setItems(list);
                } else if (tag == 60) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    adapter.addItems(list);
                }
            }
            @Override
            public void onRecordsFailed(int tag) {
                if (tag == 59) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (tag == 60) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @OnClick(R.id.imv_back)
    public void returnPage(View v){
        onBackPressed();
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh started while a load-more is in flight is finished at once instead of
            // overlapping it.
            if (refreshLayout.isLoading()){
                refreshLayout.finishRefresh();
                return;
            }
            // Load-more stays disabled until onRecordsLoaded or onRecordsFailed reports tag 59.
            refreshLayout.setEnableLoadMore(false);
            //调接口
            if (loader != null){
                loader.queryRecords(sickId, 1, 59);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()){
                refreshLayout.finishLoadMore();
                return;
            }
            // Refresh stays disabled until the loader callback reports tag 60.
            refreshLayout.setEnableRefresh(false);
            //调接口
            if (loader != null){
                // The second argument is the current item count plus one. For example, with 20
                // records shown it is 21, while a refresh always passes 1.
                loader.queryRecords(sickId, adapter.getItemCount() + 1, 60);
            }
        }
    };
}
