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

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;
import e.i.a.b.c.c.g_2;
import app.hospital.presenter.NewsPresenter;

import java.util.List;

public class FrgNewsSystem extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public SystemNewsAdapter adapter;
    public NewsPresenter loader;

    public e_2 loadMoreListener = new e_2() {
        @Override public void b(@NonNull f_2 refreshLayout) {
            if (refreshLayout.b()) {
                refreshLayout.a();
            }
            refreshLayout.a(false);
            loader.loadSystemNews(adapter.getItemCount() + 1, 101);
        }
    };

    public g_2 refreshListener = new g_2() {
        @Override public void a(@NonNull f_2 refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.c();
            }
            refreshLayout.b(false);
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
        loader.dispose();
    }

    @Override public void onResume() {
        super.onResume();
        refreshLayout.d();    // 重新进入页面时刷新数据
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        refreshLayout.b(true);
        refreshLayout.a(true);
        refreshLayout.a(loadMoreListener);
        refreshLayout.a(refreshListener);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        initLoader();
    }

    public final void initRecyclerView() {
        adapter = new SystemNewsAdapter(new SystemNewsAdapter.SystemNewsClickListener() {
            @Override public void onNewsClick(NewsSystem item) {
                Bundle bundle = new Bundle();
                bundle.putString("", item.getId());
                bundle.putString("title", item.getMessageTitle());
                bundle.putString("content", item.getMessageContent());
                a(ActSystemNews.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(f()));
        recyclerView.setAdapter(adapter);
    }

    public final void initLoader() {
        loader = new NewsPresenter(f());
        // 100 为刷新，101 为加载更多
        loader.setSystemNewsListener(new NewsPresenter.SystemNewsListener() {
            @Override public void onSystemNewsLoaded(int vectorType, List<NewsSystem> items) {
                if (vectorType == 100) {
                    refreshLayout.c();
                    refreshLayout.b(true);
                    adapter.setItems(items);
                } else if (vectorType == 101) {
                    refreshLayout.a();
                    refreshLayout.a(true);
                    adapter.appendItems(items);
                }
            }

            @Override public void onFailure(int vectorType) {
                if (vectorType == 100) {
                    refreshLayout.c();
                    refreshLayout.b(true);
                } else if (vectorType == 101) {
                    refreshLayout.a();
                    refreshLayout.a(true);
                }
            }
        });
    }

}
