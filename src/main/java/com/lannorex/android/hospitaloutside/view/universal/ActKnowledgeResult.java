/*
 * Shows health-knowledge search results in a list that supports pull-to-refresh and load-more, for
 * the text passed in the launching bundle. onCreate binds the views, wires the refresh layout,
 * reads the search text, builds the adapter and then the loader, and each onResume starts an
 * automatic refresh. Refresh and load-more each send the loader a request tagged with its own id.
 * The shared data listener uses that id to decide which gesture to finish and whether the adapter
 * update is flagged true or false. While one gesture runs the other is disabled, and it is enabled
 * again on both success and error.
 */
package com.lannorex.android.hospitaloutside.view.universal;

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
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;
import com.lannorex.android.hospitaloutside.view.hk.ActHKDetail;
import com.lannorex.android.hospitaloutside.view.hk.HKDataAdapter;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;

import app.hospital.presenter.HkPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActKnowledgeResult extends ActBase {

    //基本设置
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.imvHeadMore)
    public ImageView imvHeadMore;

    //视图
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    //加载：搜索文本
    public String searchText;
    //加载：数据加载器
    public HkPresenter hkLoader;
    //加载：数据适配器
    public HKDataAdapter adapter;


    /******************************************** Lifecycle *********************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_universal_knowledge_result);
        // Binding has to happen before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        readSearchText();
        initRecyclerView();
        // The loader is created last, but refreshes only start from onResume, so it exists before
        // the first request is sent.
        initHkLoader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hkLoader!=null) hkLoader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the start each time the page becomes visible, including first launch and
        // coming back from a detail page.
        refreshLayout.autoRefresh();
    }

    /******************************************** View *********************************************/

    public final void initView() {
        txvTitle.setText("健康知识");
        imvBack.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true) ;
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    /** 刷新监听 */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // If a load-more is still running, the refresh ends at once, so the two requests never
            // overlap.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Load-more stays disabled until the request tagged 5 reports back through
            // onDataLoaded or onDataError.
            refreshLayout.setEnableLoadMore(false);
            // Refresh passes 1 as the fourth argument, while load-more passes the item count plus
            // one; the last argument, 5, is the id the data listener checks.
            if (hkLoader != null) hkLoader.loadHkData(searchText, null,null,1,5);
        }
    };

    /** 加载更多监听 */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // This is the same guard as in refresh: a running refresh ends this load-more at once.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            refreshLayout.setEnableRefresh(false);
            // With 10 items shown this passes 11; the id 205 tells the listener to finish
            // load-more and enable refresh again.
            hkLoader.loadHkData(searchText,null,null, adapter.getItemCount()+1,205);
        }
    };

    //RecyclerView
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HKDataAdapter(this, new HKDataAdapter.ItemListener() {
            @Override
            public void onPositionSelected(int position) {
                // Turns the adapter position into an index among the attached children: position 7
                // with the first child at layout position 4 gives index 3.
                int index = position - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                // Only scrolls when the target is below the first attached child; an index of 0 or
                // less leaves the list where it is.
                if (index > 0) {
                    // Scrolling by the child's top offset brings that item to the top of the list.
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(index).getTop());
                }
            }

            @Override
            public void onKnowledgeClick(HKData data) {
                Bundle bundle = new Bundle();
                bundle.putString("id",data.getId());
                ActKnowledgeResult.this.openActivity(ActHKDetail.class,bundle,false);
            }

            @Override
            public void onUrlClick(String url) {
                // A null or empty URL is ignored, so no image dialog opens without an address.
                if (TextUtils.isEmpty(url)) return;
                BigImgDialog.show(ActKnowledgeResult.this, ActKnowledgeResult.this.getSupportFragmentManager(),url,null, getPageTag());
            }

        });
        recyclerView.setAdapter(adapter);
    }

    /******************************************* UI Interaction *****************************************/

    //读取显示的搜索文本
    public final void readSearchText() {
        Bundle bundle = getBundle();
        if (bundle!=null) {
            // searchText stays null when there is no bundle; a bundle without the key gives an
            // empty string.
            searchText = bundle.getString("searchText","");
        }
    }

    /******************************************* Data Request *****************************************/

    //初始化数据加载器
    public final void initHkLoader() {
        hkLoader = new HkPresenter(this);
        hkLoader.setDataListener(new HkPresenter.DataListener() {
            @Override
            public void onDataLoaded(int requestId, List<HKData> data) {
                // Id 5 is the refresh result, applied with flag true; any id other than 5 or 205
                // is ignored.
                if (requestId == 5) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.updateItems(data,true);
                }
                else if (requestId == 205) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.updateItems(data,false);
                }
            }

            @Override
            public void onDataError(int requestId) {
                // On error the matching gesture is finished and the other enabled again; the
                // adapter's items are left as they were.
                if (requestId == 5) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }
                else if (requestId == 205) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    /******************************************* OnClick *****************************************/

    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        onBackPressed();
    }

}
