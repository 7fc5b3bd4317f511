/*
 * Searches diseases page by page, lets the user check several, and returns the checked ones as a
 * JSON list. Typing and pull-to-refresh both request start 1 with tag 34, while load-more requests
 * from the adapter's count plus one with tag 134. The listener replaces the list for tag 34 and
 * appends for tag 134. While a refresh runs, load-more is switched off, and while a load-more
 * runs, refresh is off; the matching result or failure turns the other back on. Preselected
 * diseases arrive as a JSON list under "diseaseJson" and are marked in the adapter before the
 * first load.
 */
package com.lannorex.android.hospitaloutside.view.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickDisease;
import com.lannorex.android.hospitaloutside.view.option.adapter.OptionDiseaseAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.json.JsonUtils;
import app.hospital.presenter.SickDiseasePresenter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 病种选择
 */
public class ActOptionDisease extends ActBase {
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Created in initPresenter and released in onExitPage.
     */
    public SickDiseasePresenter presenter;
    public OptionDiseaseAdapter diseaseAdapter;

    @OnClick(R.id.btnConfirm)
    public void bindDisease(View view) {
        // Every checked disease goes back together as one JSON list under "data" with RESULT_OK.
        List<SickDisease> sickDiseases = diseaseAdapter.getSelectedDiseases();
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(sickDiseases, false));
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onExitPage() {
        // The check covers a presenter that was never created.
        super.onExitPage();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        edtSearch.addTextChangedListener(searchWatcher);
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke starts a new first-page search with the full current text. There is
            // no null check here, so this needs initPresenter to have run.
            presenter.loadSickDiseases(s.toString(), 1, 34);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else {
                if (presenter != null) {
                    // Load-more stays off until the tag-34 result or failure turns it back on, so
                    // an append cannot mix with a fresh list.
                    refreshLayout.setEnableLoadMore(false);
                    String keyWord = edtSearch.getText().toString();
                    presenter.loadSickDiseases(keyWord, 1, 34);
                }
            }
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
            } else {
                if (presenter != null) {
                    // Refresh stays off until the tag-134 callback turns it back on.
                    refreshLayout.setEnableRefresh(false);
                    String keyWord = edtSearch.getText().toString();
                    // For example, with 20 diseases loaded the second argument is 21, and tag 134
                    // makes the result append to the list.
                    presenter.loadSickDiseases(keyWord, diseaseAdapter.getAllCount() + 1, 134);
                }
            }
        }
    };

    public final void setupAdapters() {
        diseaseAdapter = new OptionDiseaseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(diseaseAdapter);
    }

    public final void loadArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // A missing key falls back to "[]", an empty JSON array.
            String diseaseJson = bundle.getString("diseaseJson", "[]");
            Type type = new TypeToken<List<SickDisease>>() {
            }.getType();
            List<SickDisease> selectedDiseases = JsonUtils.fromJson(diseaseJson, type, false);
            diseaseAdapter.addCheckedDiseases(selectedDiseases);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_disease);
        ButterKnife.bind(this);
        initView();
        setupAdapters();
        loadArguments();
        initPresenter();
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reruns the first-page search using the text currently in the search box.
        refreshLayout.autoRefresh();
    }

    public final void initPresenter() {
        presenter = new SickDiseasePresenter(this);
        presenter.setSickDiseaseListener(new SickDiseasePresenter.SickDiseaseListener() {
            @Override
            public void onSickDiseases(int type, List<SickDisease> data) {
                // 34: fresh search result, 134: next page
                if (type == 34) {
                    // Re-enables the load-more that refreshListener switched off. setDiseases then
                    // replaces the whole list.
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                    diseaseAdapter.setDiseases(data);
                } else if (type == 134) {
                    // Re-enables the refresh that loadMoreListener switched off. addDiseases then
                    // appends the page.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                    diseaseAdapter.addDiseases(data);
                }
            }

            @Override
            public void onLoadFailed(int type) {
                // The failure branches mirror the success branches, so both controls come back
                // enabled and the list stays as it was.
                if (type == 34) {
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else if (type == 134) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
