/*
 * Lists one member's follow-up records in a paged RecyclerView, driven by pull-to-refresh and
 * load-more on a SmartRefreshLayout. A refresh asks SickPresenter for records starting at 1 with
 * request code 67. A load-more asks from one past the adapter's current count with code 68. The
 * presenter's single callback routes on that code: 67 replaces the adapter's items and 68 appends
 * them, and each branch ends its own spinner. While one kind of request runs, the other gesture is
 * switched off, and the callback turns it back on.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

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
import com.lannorex.android.hospitaloutside.model.bean.sick.ChildVisitRecord;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.ChildVisitRecordAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import app.hospital.presenter.SickPresenter;

import java.util.List;

/**
 * 未成年人的随访记录展示页面
 */
public class ActChildVisitRecord extends ActBase {
    /**
     * Created last in onCreate; the listeners check it for null because they exist from
     * construction.
     */
    public SickPresenter presenter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Holds every loaded row, and its item count sets the start of the next load-more request, so
     * it should change only through setItems/appendItems in the callback.
     */
    public ChildVisitRecordAdapter recordAdapter;

    public String sickId;
    /**
     * Only chooses between the two title texts and is not passed to the presenter.
     */
    public boolean isSelf;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_child_visit_record);
        ButterKnife.bind(this);

        this.initView();
        this.initArguments();
        // The adapter must exist before any load-more, because the load-more listener reads its
        // item count.
        this.initRecycler();
        this.initPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each return to the page reloads from the first record and replaces whatever was
        // appended.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(presenter != null){
            // The presenter is null only if onCreate stopped before initPresenter.
            presenter.dispose();
        }
    }


    @OnClick(R.id.imv_back)
    public void onReturnPage(View v){
        if (!ClickUtils.isValidClick(v, 1000L))
            return;

        this.onBackPressed();
    }


    //初始化界面数据、或者初始化后加载主体数据的方法：****************************************************************************************************************************
    /**
     * 初始化界面数据
     */
    public final void initView(){
        // Replaced moments later by initArguments.
        txvTitle.setText("儿的随访记录");
        imvBack.setVisibility(View.VISIBLE);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }


    public final void initRecycler(){
        recordAdapter = new ChildVisitRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
    }


    /**
     * 初始化透传过来的参数
     */
    public final void initArguments(){
        //初始化透传过来的参数：
        Bundle bundle = this.getBundle();
        if(bundle != null){
            // Missing keys give "" and false; without a Bundle sickId stays null.
            sickId = bundle.getString("sickId", "");
            isSelf = bundle.getBoolean("isSelf", false);

        }

        // Runs even with no Bundle, in which case isSelf is false and the "Ta" title is used.
        txvTitle.setText(isSelf ? "随访记录" : "Ta的随访记录");
    }


    /**
     * 初始化Presenter
     */
    public final void initPresenter(){
        presenter = new SickPresenter(this);
        presenter.setChildVisitCallback(new SickPresenter.ChildVisitCallback() {
            //67为刷新，68为加载更多
            @Override
            public void onChildVisitsLoaded(int what, List<ChildVisitRecord> items) {
                // Codes other than 67 and 68 are ignored.
                if(what == 67){
                    refreshLayout.finishRefresh();
                    // Re-enables load-more, which onRefresh disabled for the duration of the
                    // request.
                    refreshLayout.setEnableLoadMore(true);

                    // Replaces the list, so rows appended from earlier pages are dropped.
                    recordAdapter.setItems(items);
                }else if(what == 68){
                    refreshLayout.finishLoadMore();
                    // Re-enables refresh, which onLoadMore disabled while this page was loading.
                    refreshLayout.setEnableRefresh(true);

                    // Appends the new rows; with 20 rows shown and 10 returned, the next load-more
                    // asks from 31.
                    recordAdapter.appendItems(items);
                }
            }

            @Override
            public void onChildVisitsFailed(int what) {
                // On failure the list is left unchanged, but the spinner and the blocked gesture
                // are still restored so the user can retry.
                if(what == 67){
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }else if(what == 68){
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }



    //回调监听事件：*******************************************************************************************************************************************
    /**
     * 刷新数据监听方法
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if(refreshLayout.isLoading()){
                refreshLayout.finishRefresh();
            }

            if(presenter != null){
                // Keeps load-more off until the 67 callback turns it back on, so a refresh and a
                // page append do not overlap.
                refreshLayout.setEnableLoadMore(false); //关闭加载更多功能
                // A start value of 1 asks for the list from the beginning.
                presenter.loadChildVisits(sickId, 1, 67);
            }
        }
    };


    /**
     * 加载更多数据监听方法
     */
    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if(refreshLayout.isRefreshing()){
                refreshLayout.finishLoadMore();
            }

            if(presenter != null){
                // The same exclusion in reverse: refresh stays off until the 68 callback.
                refreshLayout.setEnableRefresh(false); //关闭刷新功能
                // Passes one past the current count; with 20 rows shown the call passes 21.
                presenter.loadChildVisits(sickId, recordAdapter.getItemCount() + 1, 68);
            }
        }
    };

}
