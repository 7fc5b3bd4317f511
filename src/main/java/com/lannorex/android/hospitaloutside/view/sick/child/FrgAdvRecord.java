/*
 * Shows consultation records in a pull-to-refresh list that loads more records on scroll, narrows
 * them by the text typed in the search box, and opens a detail screen when a record is tapped.
 * Views, refresh listeners and the search watcher are set up in onViewCreated, the adapter and
 * presenter are built in onActivityCreated, and every onResume triggers an automatic refresh. Each
 * fetch carries a request code, 45 or 46, and the presenter's single callback uses that code to
 * choose between replacing and appending the list and to pick which gesture to finish and
 * re-enable.
 */
package com.lannorex.android.hospitaloutside.view.sick.child;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.AdvRecord;
import com.lannorex.android.hospitaloutside.view.sick.ActAdvDetail;
import com.lannorex.android.hospitaloutside.view.sick.adapter.AdvRecordAdapter;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.hospital.presenter.SickPresenter2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 问诊记录列表页面
 */

public class FrgAdvRecord extends ModuleFragment {

    @BindView(R.id.edtNameSearch) EditText edtNameSearch;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private AdvRecordAdapter adapter;//问诊记录列表适配器

    private SickPresenter2 presenter;//患者数据操作处理

    /**
     * Kept so onDestroyView can release the bound views; set to null once released.
     */
    private Unbinder unbinder;

    /**
     * Passed unchanged as the owner argument of every fetch request.
     */
    private String sickId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_adv_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initListeners, which touches refreshLayout and edtNameSearch.
        unbinder = ButterKnife.bind(this, view);
        //监听事件注册
        initListeners();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //页面相关数据获取以及展示
        initRecyclerView();
    }

    @Override
    public void onResume() {
        // autoRefresh fires refreshListener, so coming back to this screen reloads the list from
        // the first record.
        super.onResume();
        //自动刷新获取数据
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new AdvRecordAdapter(new AdvRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick(AdvRecord advRecord) {

                //跳转到问诊详情
                Bundle bundle = new Bundle();
                bundle.putString("targetId", advRecord.getDoctorId());
                bundle.putString("targetName", advRecord.getDoctorName());
                bundle.putString("question", advRecord.getQuestion());
                // An empty creation time is sent as 0 and is not parsed; otherwise the text is
                // parsed to a calendar and sent as epoch milliseconds.
                if (TextUtils.isEmpty(advRecord.getCreateTime())) {
                    bundle.putLong("createTime", 0);
                } else {
                    bundle.putLong("createTime", DateFormatUtils.parseCalendar(advRecord.getCreateTime()).getTimeInMillis());
                }
                openActivity(ActAdvDetail.class, bundle, false);
            }
        });
        //记录列表初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);

        // The presenter is created after the adapter because its callbacks write records into the
        // adapter.
        initPresenter();
    }

    private void initPresenter() {

        presenter = new SickPresenter2(getHostContext());
        presenter.setAdvRecordListener(new SickPresenter2.AdvRecordListener() {
            //45：下拉刷新，46：加载更多
            @Override
            public void onSuccess(int from, List<AdvRecord> list) {
                // Refresh result: stop the spinner, re-enable load more that onRefresh turned off,
                // and replace the whole list.
                if (45 == from) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setRecords(list);
                } else if (46 == from) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.addRecords(list);
                }
            }

            @Override
            public void onError(int from) {
                // On failure the same gesture is finished and the other re-enabled, so the list
                // can be pulled again; shown records stay as they were.
                if (45 == from) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (46 == from) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    private void initListeners() {
        // Both gestures start enabled; each listener turns the other off while its own request
        // runs.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        //人员搜索监听
        edtNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the adapter's filter, which
                // decides how records match.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh that starts while a load-more is running ends at once, so the two requests
            // never overlap.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.setEnableLoadMore(false);
                if (null != presenter) {
                    // The first argument is 1, so a refresh always starts again from the first
                    // record.
                    presenter.fetchAdvRecords(1, sickId, 45);
                }
            }
        }
    };
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.setEnableRefresh(false);
                if (null != presenter) {
                    // The first argument continues after the records already shown: with 20 items
                    // in the adapter it sends 21.
                    presenter.fetchAdvRecords(adapter.getItemCount() + 1, sickId, 46);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            // Pending presenter work is cleared so its callbacks don't reach views that are about
            // to be unbound.
            presenter.clearDisposables();
        }
        if (null != unbinder) {
            // unbind throws if called twice, so the unbinder is dropped right after use.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
