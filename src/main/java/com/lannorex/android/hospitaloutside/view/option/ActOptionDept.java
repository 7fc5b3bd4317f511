/*
 * Shows the departments of one organization, lets the user mark one, and returns it as JSON.
 * onCreate binds the views, builds the adapter, reads the organization id and any preselected
 * department from the extras, and creates the presenter. Each onResume triggers autoRefresh, whose
 * listener asks the presenter for that organization's departments. The DeptListener stops the
 * spinner and replaces the list, or on failure only stops the spinner. The search box filters the
 * loaded list locally without a new request.
 */
package com.lannorex.android.hospitaloutside.view.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.lannorex.android.hospitaloutside.model.bean.option.DeptBean;
import com.lannorex.android.hospitaloutside.view.option.adapter.OptionDeptAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.json.JsonUtils;
import app.hospital.presenter.SickDiseasePresenter;

import java.util.List;

/**
 * 科室选择
 */
public class ActOptionDept extends ActBase {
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
    @BindView(R.id.btnConfirm)
    public Button btnConfirm;
    /**
     * Holds the department list and the current selection.
     */
    public OptionDeptAdapter deptAdapter;
    public SickDiseasePresenter presenter;
    /**
     * Read from the extras, or an empty string if the key is absent, and passed unchanged to every
     * department request.
     */
    public String orgId;

    @OnClick(R.id.btnConfirm)
    public void bindDisease(View view) {
        DeptBean dept = deptAdapter.getSelectedDept();
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(dept, false));
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        edtSearch.addTextChangedListener(searchWatcher);
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            deptAdapter.getFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh that starts while a load-more is running ends at once, so no second
            // request is sent.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else {
                // The presenter exists by now because initPresenter runs in onCreate, before
                // onResume calls autoRefresh. The result comes back through DeptListener.
                presenter.loadDepartments(orgId);
            }
        }
    };

    public final void setupAdapters() {
        deptAdapter = new OptionDeptAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deptAdapter);
    }

    public final void loadArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // Missing keys fall back to empty strings. The parsed department is handed to the
            // adapter as the preselected item.
            orgId = bundle.getString("orgId", "");
            String deptJson = bundle.getString("deptJson", "");
            DeptBean selectedDept = JsonUtils.fromJson(deptJson, DeptBean.class, false);
            deptAdapter.addSelectedDept(selectedDept);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_dept);
        ButterKnife.bind(this);
        initView();
        setupAdapters();
        loadArguments();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the page is destroyed; the check covers a presenter that was
        // never created.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page comes to the foreground, both on first show and on return
        // from another screen.
        refreshLayout.autoRefresh();
    }

    public final void initPresenter() {
        presenter = new SickDiseasePresenter(this);
        presenter.setDeptListener(new SickDiseasePresenter.DeptListener() {
            @Override
            public void onDepartments(List<DeptBean> deptBeans) {
                // Both callbacks call finishRefresh, so the spinner closes whether the request
                // succeeds or fails.
                refreshLayout.finishRefresh();
                deptAdapter.setDepts(deptBeans);
            }

            @Override
            public void onLoadFailed() {
                refreshLayout.finishRefresh();
            }
        });
    }
}
