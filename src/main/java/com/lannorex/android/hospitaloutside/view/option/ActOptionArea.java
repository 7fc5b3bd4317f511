/*
 * Lets the user pick an area level by level, building a chain of chosen areas that it returns as
 * JSON. onCreate binds the views, builds both lists, restores any chain passed in under "data",
 * and then creates the presenter. That order matters because initPresenter reads the restored
 * chain to decide which level to load first. Tapping an option appends it to the chain and asks
 * the presenter for that area's children, while tapping a chain entry reloads the level it came
 * from. Each presenter result updates the search box and replaces the option list, and confirming
 * sends the chain back as the page result.
 */
package com.lannorex.android.hospitaloutside.view.option;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.option.AreaBean;
import com.lannorex.android.hospitaloutside.view.option.adapter.OptionAreaAdapter;
import com.lannorex.android.hospitaloutside.view.option.adapter.SelectedAreaAdapter;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.presenter.SickPresenter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 地址选择器
 */
public class ActOptionArea extends ActBase {
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvHeadMore)
    public ImageView imvHeadMore;
    @BindView(R.id.viewBgEdt)
    public View viewBgEdt;
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.txv1)
    public TextView txv1;
    @BindView(R.id.recyclerViewSelected)
    public RecyclerView recyclerViewSelected;
    @BindView(R.id.viewDivider)
    public View viewDivider;
    @BindView(R.id.txvOptionHint)
    public TextView txvOptionHint;
    @BindView(R.id.recyclerViewOption)
    public RecyclerView recyclerViewOption;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    /**
     * Holds the options for the current level; the search box filters this list locally.
     */
    public OptionAreaAdapter optionAdapter;
    /**
     * Holds the chosen areas in the order they were picked, so the last item is the deepest level.
     */
    public SelectedAreaAdapter selectedAdapter;
    /**
     * Stays null until initPresenter runs, which is after setupAdapters has created the click
     * listeners that use it.
     */
    public SickPresenter areaPresenter;

    @OnClick(R.id.txvHeadRight)
    public void confirmOption(View view) {
        List<AreaBean> areaBeans = selectedAdapter.getItems();
        if (areaBeans.isEmpty()) {
            ToastUtil.show(this, "");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(areaBeans, false));
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    public final void initView() {
        txvTitle.setText("");
        imvBack.setVisibility(View.VISIBLE);
        txvHeadRight.setVisibility(View.VISIBLE);
        txvHeadRight.setText("");
        edtSearch.addTextChangedListener(searchWatcher);
    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters on every text change against the list last given to setAreas; no new request
            // is made.
            optionAdapter.getFilter().filter(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final void setupAdapters() {
        optionAdapter = new OptionAreaAdapter(new OptionAreaAdapter.AreaClickListener() {
            @Override
            public void onAreaSelected(AreaBean selectedAreaBean) {
                // The area joins the chain before its children are requested, so the chain already
                // shows it while the next level loads.
                selectedAdapter.addItem(selectedAreaBean);
                // The null check covers a tap that arrives before initPresenter has assigned the
                // presenter.
                if (areaPresenter != null) {
                    areaPresenter.loadAreas(selectedAreaBean.getId());
                }
            }
        });
        recyclerViewOption.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewOption.setAdapter(optionAdapter);
        selectedAdapter = new SelectedAreaAdapter(new SelectedAreaAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(AreaBean selectedAreaBean) {
                if (areaPresenter != null) {
                    // Reloads the level this entry was picked from by using its parent id; the
                    // chain itself is left unchanged here.
                    areaPresenter.loadAreas(selectedAreaBean.getParentId());
                }
            }
        });
        recyclerViewSelected.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSelected.setAdapter(selectedAdapter);
    }

    public final void loadSelectedAreas() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // A missing or empty "data" string leaves the chain empty, and initPresenter then
            // starts from id 0.
            String areaBeansJson = bundle.getString("data", "");
            if (!TextUtils.isEmpty(areaBeansJson)) {
                Type type = new TypeToken<List<AreaBean>>() {
                }.getType();
                List<AreaBean> selectedAreaBeans = JsonUtils.fromJson(areaBeansJson, type, false);
                selectedAdapter.setItems(selectedAreaBeans);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_option_area);
        ButterKnife.bind(this);
        initView();
        setupAdapters();
        loadSelectedAreas();
        initPresenter();
    }

    @OnClick(R.id.imvBack)
    public void onReturnPage(View view) {
        onBackPressed();
    }

    public final void initPresenter() {
        areaPresenter = new SickPresenter(this);
        areaPresenter.setAreaCallback(new SickPresenter.AreaCallback() {
            @Override
            public void onAreasLoaded(List<AreaBean> areaBeans) {
                // Setting the text fires searchWatcher and filters the old list first; setAreas
                // then replaces that list with the new level.
                edtSearch.setText("");
                optionAdapter.setAreas(areaBeans);
            }
        });
        // Resumes from the deepest restored area. For a chain A then B, loadAreas receives B's id;
        // for an empty chain it receives 0.
        if (areaPresenter != null) {
            List<AreaBean> areaBeans = selectedAdapter.getItems();
            if (areaBeans.isEmpty()) {
                areaPresenter.loadAreas(0);
            } else {
                areaPresenter.loadAreas(areaBeans.get(areaBeans.size() - 1).getId());
            }
        }
    }
}
