/*
 * Shows one member's visit records as a pull-to-refresh list of two-line rows. onCreate takes the
 * member id from the launch bundle, or else from DeviceIdProvider's user info. It then builds the
 * adapter and the presenter before it wires the refresh layout, so both exist by the time any
 * listener fires. A refresh or a load-more asks the presenter for records and turns off the other
 * gesture. The presenter's callback then merges the results into the shared items list, and
 * finishLoading turns both gestures back on.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.sick.VisitRecord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.hospital.presenter.SickPresenter2;

/**
 * 访视记录 of one member ("sickId", else the user): path 50 pages of 10, tag 50 = first page,
 * 51 = load more, as ActVisitList does with 38/39.
 */
public class ActVisitRecord extends ActBase {

    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. A result tagged 50 replaces its contents, and any other result
     * is appended to it.
     */
    public final List<VisitRecord> items = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public SickPresenter2 presenter;
    public String sickId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_record);
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txv_title)).setText("访视记录");
        Bundle bundle = getBundle();
        if (bundle != null) sickId = bundle.getString("sickId", "");
        if (TextUtils.isEmpty(sickId)) sickId = DeviceIdProvider.getUserInfo(this).getId();
        // The adapter must exist before the presenter listener can call notifyDataSetChanged on
        // it.
        initAdapter();
        initPresenter();
        // refreshLayout is assigned only here, so autoRefresh and finishLoading would fail if they
        // ran earlier in onCreate.
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> {
            // Load-more is switched off while the first page loads so the two requests do not
            // overlap; finishLoading switches it back on.
            layout.setEnableLoadMore(false);
            presenter.fetchVisitRecords(sickId, 1, 50);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            layout.setEnableRefresh(false);
            // Asks from one past the loaded count: with 20 records shown, the second argument is
            // 21. The tag 51 makes onSuccess append instead of clear.
            presenter.fetchVisitRecords(sickId, items.size() + 1, 51);
        });
    }

    @Override
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public final void initAdapter() {
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // simple_list_item_2 provides the text1 and text2 views that onBindViewHolder
                // fills.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_2, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
                // hold the row view.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                VisitRecord item = items.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.getCreateTime());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.getUserName());
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new SickPresenter2(this);
        presenter.setVisitRecordListener(new SickPresenter2.VisitRecordListener() {
            @Override
            public void onSuccess(int topIndex, List<VisitRecord> results) {
                // Only topIndex 50, which is the refresh call's value, clears the list. On 50 with
                // null results, the list is left empty.
                if (topIndex == 50) items.clear();
                if (results != null) items.addAll(results);
                adapter.notifyDataSetChanged();
                finishLoading();
            }

            @Override
            public void onError(int topIndex) {
                // On failure the current items are kept. The indicators stop and both gestures are
                // re-enabled.
                finishLoading();
            }
        });
    }

    /**
     * Ends both the refresh and load-more indicators, whichever one ran, and restores both
     * gestures that the listeners disabled.
     */
    public final void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's disposables when the screen goes away.
        presenter.clearDisposables();
    }
}
