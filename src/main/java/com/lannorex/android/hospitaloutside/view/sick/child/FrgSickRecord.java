/*
 * Lists uploaded records within a start and end date, with pull-to-refresh, load-more paging,
 * image enlargement on tap and a filter by record type. The patient id is read from the arguments
 * in onCreate; onActivityCreated builds the adapter, presenter and refresh listeners and fills the
 * last 30 days as the default range, and onResume then refreshes. Each fetch sends the two date
 * texts exactly as shown, plus a code, 43 or 44, that tells the shared callback whether to replace
 * or append. Changing either date reloads from the server, while picking a type only filters
 * records already loaded.
 */
package com.lannorex.android.hospitaloutside.view.sick.child;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.sick.UploadRecord;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.sick.adapter.SickRecordAdapter;
import com.lannorex.android.hospitaloutside.view.wheel.YMDTimerDialog;
import com.lannorex.android.hospitaloutside.view2.dialog.BigImgDialog;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.hospital.presenter.SickPresenter2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 患者上传记录页面，支持按日期与类型筛选
 */

public class FrgSickRecord extends ModuleFragment {

    //日期及其他筛选设置元素
    @BindView(R.id.txvDateStart) TextView txvDateStart;
    @BindView(R.id.txvDateEnd) TextView txvDateEnd;
    @BindView(R.id.txvOption) TextView txvOption;

    //记录展示相关
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

    private SickRecordAdapter adapter;//记录列表适配器

    private SickPresenter2 presenter;//患者数据操作处理

    /**
     * Empty when the arguments lack the key; stays null when there are no arguments at all.
     */
    private String sickId;//患者ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_sick_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //页面相关数据获取以及展示
        initRecyclerView();
        // The presenter must exist before the refresh listeners can fetch; without it they skip
        // the request.
        initPresenter();
        //监听事件注册
        initListeners();
        // The dates are filled before onResume's autoRefresh, whose fetch reads them as the query
        // range.
        initDates();
    }

    //默认查询范围：最近30天
    private void initDates() {
        Calendar cal = Calendar.getInstance();
        // The end of the range is the current moment, formatted with style 2 of DateFormatUtils.
        txvDateEnd.setText(DateFormatUtils.formatCalendar(cal, 2));
        // 30 days is 2,592,000,000 ms, which is beyond int range, so the long literal keeps the
        // product from overflowing.
        long time = cal.getTimeInMillis() - 30L * 24 * 60 * 60 * 1000;
        cal.clear();
        // The same calendar is reused for the start date, moved back 30 days from now.
        cal.setTimeInMillis(time);
        txvDateStart.setText(DateFormatUtils.formatCalendar(cal, 2));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取传入的患者ID
        Bundle bundle = getArguments();
        if (null != bundle) {
            sickId = bundle.getString("sickId", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //自动刷新获取数据
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        adapter = new SickRecordAdapter(getHostContext(), new SickRecordAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                // An empty image url is ignored and no dialog opens.
                if (TextUtils.isEmpty(url)) { return; }
                BigImgDialog.show(getHostContext(), getChildFragmentManager(), url, null, isResumed());
            }
        });
        //记录列表初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {

        presenter = new SickPresenter2(getHostContext());
        presenter.setUploadRecordListener(new SickPresenter2.UploadRecordListener() {
            //43：下拉刷新，44：加载更多
            @Override
            public void onSuccess(int from, List<UploadRecord> list) {
                // Refresh result: stop the spinner, re-enable load more, and replace all records.
                if (43 == from) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setRecords(list);
                } else if (44 == from) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                    adapter.addRecords(list);
                }
            }

            @Override
            public void onError(int from) {
                // On failure the matching gesture is finished and the other re-enabled; records
                // already shown are kept.
                if (43 == from) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (44 == from) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    private void initListeners() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh during a running load-more ends at once, so only one request is in flight.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.setEnableLoadMore(false);
                if (null != presenter) {
                    // Page start 1 with the date texts as displayed; a picked date appears here as
                    // yyyy-MM-dd.
                    presenter.fetchUploadRecords(1, txvDateStart.getText().toString(), txvDateEnd.getText().toString(), sickId, 43);
                }
            }
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // A load-more during a running refresh ends at once, so only one request is in flight.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.setEnableRefresh(false);
                if (null != presenter) {
                    // Continues after the records held: with 15 records in the adapter the first
                    // argument is 16.
                    presenter.fetchUploadRecords(adapter.getRecordCount() + 1, txvDateStart.getText().toString(), txvDateEnd.getText().toString(), sickId, 44);
                }
            }
        }
    };

    /**
     * Opens a date picker seeded with the current start text; the picked date is written back to
     * the tapped view and the list reloads.
     */
    @OnClick(R.id.txvDateStart)
    public void selectStatDate(View targetView) {
        Bundle bundle = new Bundle();
        bundle.putString("curTime", txvDateStart.getText().toString());
        YMDTimerDialog.showDialog(getHostContext(), getFragmentManager(), bundle, targetView, new YMDTimerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(View targetView, int year, int month, int day) {
                StringBuilder sbTime = new StringBuilder();
                sbTime.append(year).append("-");
                // The month and the day are zero-padded: month 3 and day 5 give "-03-05".
                if (month < 10) {
                    sbTime.append(0);
                }
                sbTime.append(month).append("-");
                if (day < 10) {
                    sbTime.append(0);
                }
                sbTime.append(day);
                ((TextView)targetView).setText(sbTime.toString());
                // The reload starts again from the first record with the new range.
                refreshLayout.autoRefresh();
            }
        }, isResumed());
    }

    /**
     * Same as selectStatDate, but seeded with and writing to the end date.
     */
    @OnClick(R.id.txvDateEnd)
    public void selectEndDate(View targetView) {
        Bundle bundle = new Bundle();
        bundle.putString("curTime", txvDateEnd.getText().toString());
        YMDTimerDialog.showDialog(getHostContext(), getFragmentManager(), bundle, targetView, new YMDTimerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(View targetView, int year, int month, int day) {
                StringBuilder sbTime = new StringBuilder();
                sbTime.append(year).append("-");
                if (month < 10) {
                    sbTime.append(0);
                }
                sbTime.append(month).append("-");
                if (day < 10) {
                    sbTime.append(0);
                }
                sbTime.append(day);
                ((TextView)targetView).setText(sbTime.toString());
                // The reload starts again from the first record with the new range.
                refreshLayout.autoRefresh();
            }
        }, isResumed());
    }

    @OnClick(R.id.optionView)
    public void optionCheckType(View targetView) {
        // The order of this list is the order of the options in the dialog.
        final List<String> signs = new ArrayList<>();
        signs.add("全部");
        signs.add("输入");
        signs.add("语音");
        signs.add("图片");

        OptionDialog.show(getHostContext(), getFragmentManager(), isResumed(), signs, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String content) {
                txvOption.setText(content);

                // Each label maps to a key for the adapter's filter, and the first label clears it
                // with an empty key; this filters records in place and starts no fetch.
                switch (content) {
                    case "全部":
                        adapter.getFilter().filter("");
                        break;
                    case "输入":
                        adapter.getFilter().filter("manual");
                        break;
                    case "语音":
                        adapter.getFilter().filter("voice");
                        break;
                    case "图片":
                        adapter.getFilter().filter("image");
                        break;
                }
                // The dialog highlight is set only when the fragment is resumed.
                dialog.setHighlightLast(isResumed());
            }
        }, targetView);
    }
}
