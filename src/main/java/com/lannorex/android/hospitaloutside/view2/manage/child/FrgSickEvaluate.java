/*
 * Lists a patient's evaluation records with pull-to-refresh and load-more paging, and opens the
 * child record screen for a tapped entry. onCreate reads the patient id and tab from the
 * arguments. Views are bound in onViewCreated, the adapter and presenter are built in
 * onActivityCreated, and each onResume starts a refresh. The refresh and load-more listeners ask
 * the presenter for data with a request code, and the presenter callback uses that code to choose
 * between replacing and appending rows and to pick which indicator to stop. While one gesture runs
 * the other is disabled, and the callback turns it back on after both success and failure.
 */
package com.lannorex.android.hospitaloutside.view2.manage.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluate;
import com.lannorex.android.hospitaloutside.view2.manage.ActSickEvaluateChild;
import com.lannorex.android.hospitaloutside.view2.manage.adapter.SickEvaluateAdapter;

import app.hospital.presenter.SickPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 评估记录列表
 */
public class FrgSickEvaluate extends ModuleFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    // 传递的数据
    public String sickId;
    /**
     * Chooses the state filter sent with each request; see the two listeners.
     */
    public int tabPos;

    public SickEvaluateAdapter adapter;
    public SickPresenter dataLoader;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_sick_evaluate, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 接受参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty id and tab 0; with no arguments at all, sickId stays
            // null and tabPos stays 0.
            sickId = bundle.getString("sickId", "");
            tabPos = bundle.getInt("tabPos", 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound here, before initAdapter in onActivityCreated touches recyclerView.
        ButterKnife.bind(this, view);
        // 初始化刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the first page whenever the user comes back, for
        // example from the child record screen.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's callbacks write to refreshLayout and adapter, which belong to the view
        // being destroyed, so the presenter is released here.
        if (dataLoader != null) {
            dataLoader.dispose();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initDataLoader();
    }

    public final void initAdapter() {
        // 创建适配器
        adapter = new SickEvaluateAdapter(new SickEvaluateAdapter.OnSickEvaluateClickListener() {
            @Override
            public void onSickEvaluateClick(SickEvaluate item) {
                Bundle bundle = new Bundle();
                // The tapped record's id is handed to the child screen under the key "scaleId".
                bundle.putString("scaleId", item.getId());
                openActivity(ActSickEvaluateChild.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initDataLoader() {
        dataLoader = new SickPresenter(getHostContext());
        dataLoader.setSickEvaluateCallback(new SickPresenter.SickEvaluateCallback() {
            @Override
            public void onSickEvaluatesLoaded(int requestCode, List<SickEvaluate> result) {
                // 72: 下拉刷新, 73: 上拉加载
                if (requestCode == 72) {
                    // 刷新成功
                    refreshLayout.finishRefresh();
                    // Load-more was turned off when the refresh started, so it is turned back on
                    // here.
                    refreshLayout.setEnableLoadMore(true);
                    // A refresh result replaces the whole list, while a load-more result goes to
                    // appendItems instead.
                    adapter.setItems(result);
                } else if (requestCode == 73) {
                    // 加载成功
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.appendItems(result);
                }
            }

            @Override
            public void onSickEvaluatesFailed(int requestCode) {
                // The failure branches stop the same indicator and restore the same gesture as
                // success, but leave the rows unchanged.
                if (requestCode == 72) {
                    // 刷新失败
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 73) {
                    // 加载失败
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is already running, the refresh ends at once so only one request is
            // in flight.
            if (refreshLayout.isLoading()) {
                // 正在加载
                refreshLayout.finishRefresh();
                return;
            }
            if (dataLoader != null) {
                // 开始刷新
                refreshLayout.setEnableLoadMore(false);
                // Tab 1 sends state "0", tab 2 sends "1", and any other tab sends an empty state.
                String state = "";
                if (tabPos == 1) {
                    state = "0";
                } else if (tabPos == 2) {
                    state = "1";
                }
                // A refresh always asks from 1 with code 72, so its result takes the replace
                // branch.
                dataLoader.loadSickEvaluates(sickId, state, 1, 72);
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // This is the mirror of the refresh guard: a running refresh makes the load-more end
            // at once.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            if (dataLoader != null) {
                // 开始加载
                refreshLayout.setEnableRefresh(false);
                String state = "";
                if (tabPos == 1) {
                    state = "0";
                } else if (tabPos == 2) {
                    state = "1";
                }
                // The third argument is the current row count plus one, so with 20 rows shown the
                // request asks from 21. Code 73 sends the result to the append branch.
                dataLoader.loadSickEvaluates(sickId, state, adapter.getItemCount() + 1, 73);
            }
        }
    };
}
