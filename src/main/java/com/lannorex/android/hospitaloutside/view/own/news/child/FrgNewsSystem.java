/*
 * Shows a paged list of system messages in a pull-to-refresh list, with the data fetched through
 * NewsPresenter. A refresh asks from position 1 with tag 100, and a load-more asks from the item
 * count plus one with tag 101. The reply carries the tag back to decide between replacing and
 * appending. Each gesture switches the other off until its reply or failure comes in. Tapping a
 * message opens ActSystemNews with the message's id, title and content taken straight from the
 * list item.
 */
package com.lannorex.android.hospitaloutside.view.own.news.child;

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
import com.lannorex.android.hospitaloutside.model.bean.news.NewsSystem;
import com.lannorex.android.hospitaloutside.view.own.news.ActSystemNews;
import com.lannorex.android.hospitaloutside.view.own.news.adapter.SystemNewsAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.hospital.presenter.NewsPresenter;

import java.util.List;

public class FrgNewsSystem extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Built in initRecyclerView; its item count sets where load-more starts.
     */
    public SystemNewsAdapter adapter;
    /**
     * Created in initLoader and disposed in onDestroyView. The gesture listeners call it, and
     * onActivityCreated sets it before onResume triggers the first refresh.
     */
    public NewsPresenter loader;

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            }
            // Stops a refresh from starting mid-page. The tag-101 reply or failure turns refresh
            // back on.
            refreshLayout.setEnableRefresh(false);
            // With 15 messages shown, the next request starts at 16 and is tagged 101 so it
            // appends.
            loader.loadSystemNews(adapter.getItemCount() + 1, 101);
        }
    };

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            }
            // Load-more stays off until the tag-100 reply or failure.
            refreshLayout.setEnableLoadMore(false);
            // Always starts from 1 with tag 100, so the reply replaces the list.
            loader.loadSystemNews(1, 100);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_news_system, container, false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops pending presenter work so no reply reaches views that are gone.
        loader.dispose();
    }

    @Override public void onResume() {
        super.onResume();
        // Refreshes every time the page becomes visible again. This needs the views from
        // onViewCreated and the loader from onActivityCreated.
        refreshLayout.autoRefresh();    // 重新进入页面时刷新数据
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills both view fields through FrgNewsSystem_ViewBinding before they are used below.
        ButterKnife.bind(this, view);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        // Runs after the adapter exists, because the presenter callbacks write into it.
        initLoader();
    }

    public final void initRecyclerView() {
        adapter = new SystemNewsAdapter(new SystemNewsAdapter.SystemNewsClickListener() {
            @Override public void onNewsClick(NewsSystem item) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("title", item.getMessageTitle());
                // The detail screen gets its text from this bundle, not from a new request.
                bundle.putString("content", item.getMessageContent());
                openActivity(ActSystemNews.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void initLoader() {
        loader = new NewsPresenter(getHostContext());
        // 100 为刷新，101 为加载更多
        loader.setSystemNewsListener(new NewsPresenter.SystemNewsListener() {
            // vectorType echoes the tag given to loadSystemNews. Any other value is ignored.
            @Override public void onSystemNews(int vectorType, List<NewsSystem> items) {
                if (vectorType == 100) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    // A refresh result replaces the list.
                    adapter.setItems(items);
                } else if (vectorType == 101) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    // A load-more result is appended.
                    adapter.appendItems(items);
                }
            }

            // On failure, the spinner ends and the other gesture is turned back on. The items stay
            // unchanged.
            @Override public void onLoadFailed(int vectorType) {
                if (vectorType == 100) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (vectorType == 101) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

}
