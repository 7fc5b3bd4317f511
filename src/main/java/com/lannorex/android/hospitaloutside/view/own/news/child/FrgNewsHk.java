package com.lannorex.android.hospitaloutside.view.own.news.child;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lannorex.android.hospitaloutside.model.bean.news.NewsHK;
import com.lannorex.android.hospitaloutside.view.own.news.adapter.EduNewsAdapter;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;
import e.i.a.b.c.c.g_2;
import app.api.ApiConfig;
import shared.hospital.app.core.common.account.DeviceIdProvider;
import app.hospital.presenter.NewsPresenter;

import java.util.List;

public class FrgNewsHk extends ModuleFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public EduNewsAdapter adapter;
    public NewsPresenter loader;

    public e_2 loadMoreListener = new e_2() {
        @Override public void b(@NonNull f_2 refreshLayout) {
            if (refreshLayout.b()) {
                refreshLayout.a();
            }
            refreshLayout.a(false);
            loader.loadHkNews(adapter.getItemCount() + 1, 101);
        }
    };

    public g_2 refreshListener = new g_2() {
        @Override public void a(@NonNull f_2 refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.c();
            }
            refreshLayout.b(false);
            loader.loadHkNews(1, 100);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_news_hk, container, false);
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
        adapter = new EduNewsAdapter(f(), new EduNewsAdapter.EduNewsClickListener() {
            @Override public void onNewsClick(NewsHK item) {
                Bundle bundle = new Bundle();
                String url = ApiConfig.getPath(79) + "?educationId=" + item.getId();
                bundle.putString("url", url);
                bundle.putString("", item.getId());
                bundle.putString("messageId", item.getMessageId());
                bundle.putString("title", "");
                String token = DeviceIdProvider.getToken(f());
                if (!TextUtils.isEmpty(token))
                    bundle.putString("token", token);
                a(ActWebArt.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(f()));
        recyclerView.setAdapter(adapter);
    }

    public final void initLoader() {
        loader = new NewsPresenter(f());
        // 100 为刷新，101 为加载更多
        loader.setHkNewsListener(new NewsPresenter.HkNewsListener() {
            @Override public void onHkNewsLoaded(int vectorType, List<NewsHK> items) {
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
