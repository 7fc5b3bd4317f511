/*
 * Shows the measurement action types the user can choose from to decide which kind of data to
 * upload. autoRefresh asks MeasurePresenter for the actions, and onMeasureActions hands the result
 * to MeasureActionAdapter. Tapping an item opens ActMeasureDevice with the item's dictName and
 * dictCode, and the body-sign entry view opens ActManualUpload.
 */
package com.lannorex.android.hospitaloutside.view.own.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureAction;
import app.hospital.presenter.MeasurePresenter;
import com.lannorex.android.hospitaloutside.view.own.upload.adapter.MeasureActionAdapter;

import java.util.List;

/**
 *
 * 选择上传数据类型
 */
public class ActMeasureAction extends ActBase {

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * autoRefresh dereferences this, so autoRefresh must not run before onCreate reaches
     * initPresenter.
     */
    public MeasurePresenter presenter;
    public MeasureActionAdapter actionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_measure_action);
        ButterKnife.bind(this);

        initView();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // The stored token is what goes to loadMeasureActions as the hospital id.
        String hospitalId = DeviceIdProvider.getToken(this);
        presenter.loadMeasureActions(hospitalId);
    }

    public final void initView() {
        txvTitle.setText("上传数据类型");
        imvBack.setVisibility(View.VISIBLE);
    }

    public final void initRecyclerView() {
        actionAdapter = new MeasureActionAdapter(new MeasureActionAdapter.ActionClickListener() {
            @Override
            public void onItemClick(MeasureAction item) {
                Bundle b = new Bundle();
                // The tapped item's dictName and dictCode are the extras that ActMeasureDevice
                // opens with.
                b.putString("dictName", item.getDictName());
                b.putString("dictCode", item.getDictCode());
                openActivity(ActMeasureDevice.class, b, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(actionAdapter);
    }

    public final void initPresenter() {
        presenter = new MeasurePresenter(this);
        presenter.setActionListener(new MeasurePresenter.ActionListener() {
            @Override
            public void onMeasureActions(List<MeasureAction> data) {
                // setItems receives the whole list each time the presenter answers.
                actionAdapter.setItems(data);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @OnClick(R.id.imv_back)
    public void pageReturn(View view) {
        onBackPressed();
    }

    /**
     * 体征数据录入
     *
     * @param view 视图
     */
    @OnClick(R.id.txv_body_sign_enter)
    public void inputEnterData(View view) {
        // Opens the manual entry page with no extras, so ActManualUpload falls back to the
        // logged-in user's id as sickId.
        openActivity(ActManualUpload.class, null, false);
    }

}
