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

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;
import e.i.a.b.c.c.g_2;
import shared.base.android.lib.json.JsonUtils;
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
    public SickDiseasePresenter presenter;
    public OptionDiseaseAdapter diseaseAdapter;

    @OnClick(R.id.btnConfirm)
    public void bindDisease(View view) {
        List<SickDisease> sickDiseases = diseaseAdapter.getSelectedDiseases();
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(sickDiseases, false));
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("");
        refreshLayout.a(true);
        refreshLayout.b(true);
        refreshLayout.a(refreshListener);
        refreshLayout.a(loadMoreListener);
        edtSearch.addTextChangedListener(searchWatcher);
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.loadSickDiseases(s.toString(), 1, 34);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public g_2 refreshListener = new g_2() {
        @Override
        public void a(@NonNull f_2 refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.c();
            } else {
                if (presenter != null) {
                    refreshLayout.b(false);
                    String keyWord = edtSearch.getText().toString();
                    presenter.loadSickDiseases(keyWord, 1, 34);
                }
            }
        }
    };

    public e_2 loadMoreListener = new e_2() {
        @Override
        public void b(@NonNull f_2 refreshLayout) {
            if (refreshLayout.b()) {
                refreshLayout.a();
            } else {
                if (presenter != null) {
                    refreshLayout.a(false);
                    String keyWord = edtSearch.getText().toString();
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
        Bundle bundle = getExtrasBundle();
        if (bundle != null) {
            String diseaseJson = bundle.getString("diseaseJson", "[]");
            Type type = new TypeToken<List<SickDisease>>() {
            }.getType();
            List<SickDisease> selectedDiseases = JsonUtils.fromJsonType(diseaseJson, type, false);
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
        refreshLayout.d();
    }

    public final void initPresenter() {
        presenter = new SickDiseasePresenter(this);
        presenter.setSickDiseaseListener(new SickDiseasePresenter.SickDiseaseListener() {
            @Override
            public void onSickDiseasesLoaded(int type, List<SickDisease> data) {
                // 34: fresh search result, 134: next page
                if (type == 34) {
                    refreshLayout.b(true);
                    refreshLayout.c();
                    diseaseAdapter.setDiseases(data);
                } else if (type == 134) {
                    refreshLayout.a(true);
                    refreshLayout.a();
                    diseaseAdapter.addDiseases(data);
                }
            }

            @Override
            public void onFailure(int type) {

            }
        });
    }
}
