/*
 * Lists messages in a pull-to-refresh, load-more list backed by SickPresenter2. Each resume starts
 * an automatic refresh. The refresh handler requests with first argument 1 and request code 37,
 * and the load-more handler requests with code 377; each disables the other gesture until its
 * reply arrives. The presenter's listener tells replies apart by that code: 37 replaces the
 * adapter's items and 377 appends to them. On success or error it finishes the gesture and turns
 * the other one back on.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.os.Bundle;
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
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrNewsBean;
import com.lannorex.android.hospitaloutside.view.own.adapter.ManagerNewsAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.hospital.presenter.SickPresenter2;

import java.util.List;

/**
 * 功能：健管师消息
 */
public class ActManagerNews extends ActBase {
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Created after initView registers the gesture handlers, which is why those handlers check it
     * for null.
     */
    public SickPresenter2 presenter;
    public ManagerNewsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manager_news);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the registered refresh handler, so every return to this screen
        // re-requests with argument 1 and code 37, replacing the list.
        refreshLayout.autoRefresh();
    }


    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("健管师消息");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The field named loadMoreListener is the refresh handler and refreshListener is the
        // load-more handler. Both are field initializers, so they are already set when onCreate
        // reaches this point.
        refreshLayout.setOnRefreshListener(loadMoreListener);
        refreshLayout.setOnLoadMoreListener(refreshListener);
    }

    //*************初始化***************

    public final void initAdapter() {
        adapter = new ManagerNewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initPresenter() {
        presenter = new SickPresenter2(this);
        presenter.setMrNewsListener(new SickPresenter2.MrNewsListener() {

            @Override
            public void onError(int requestCode) {
                // Codes other than 37 and 377 fall through with no effect.
                if (requestCode == 37) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (requestCode == 377) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onSuccess(int requestCode, List<MrNewsBean> itemList) {
                if (requestCode == 37) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setItems(itemList);
                } else if (requestCode == 377) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.addItems(itemList);
                }
            }
        });
    }

    // 请求码 37：首页刷新
    public OnRefreshListener loadMoreListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh that starts while loading more is ended at once, so the two requests never
            // overlap; the load-more handler does the mirror check.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Turned back on by the 37 branch of the presenter listener, on success or on error.
            refreshLayout.setEnableLoadMore(false);
            if (presenter != null) {
                presenter.fetchMrNews(1, 37);
            }
        }
    };

    // 请求码 377：加载下一页
    public OnLoadMoreListener refreshListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            refreshLayout.setEnableRefresh(false);
            if (presenter != null) {
                // Passes the current item count plus one: 20 loaded rows send 21. The 377 reply is
                // appended rather than replacing the list.
                presenter.fetchMrNews(adapter.getItemCount() + 1, 377);
            }
        }
    };

    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        onBackPressed();
    }
}
