/*
 * Lists the measurement devices for a category passed in through the start bundle, and opens an
 * upload screen with a device's details when a matching one is tapped. onCreate binds the views,
 * then initView reads dictName and dictCode, initAdapter installs the list adapter, and
 * initPresenter creates the presenter whose device callback fills that adapter. Loading happens in
 * autoRefresh, which passes the stored dictCode to the presenter and dereferences presenter, so it
 * relies on onCreate having run. The presenter is disposed in onDestroy.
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
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureDevice;
import com.lannorex.android.hospitaloutside.view.own.upload.adapter.MeasureDeviceAdapter;

import app.hospital.presenter.MeasurePresenter;

import java.util.List;

public class ActMeasureDevice extends ActBase {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;

    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public MeasurePresenter presenter;
    public MeasureDeviceAdapter adapter;

    public String dictCode;
    public String dictName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_measure_device);

        // Binding must come before initView and initAdapter, which dereference txvTitle, imvBack
        // and recyclerView.
        ButterKnife.bind(this);

        initView();
        // initAdapter runs before initPresenter, so the adapter already exists whenever the
        // presenter's device callback calls setItems.
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initPresenter assigned the field.
        if (null != presenter) {
            presenter.dispose();
        }
    }

    public final void initPresenter() {
        presenter = new MeasurePresenter(this);
        presenter.setDeviceListener(new MeasurePresenter.DeviceListener() {
            @Override
            public void onMeasureDevices(List<MeasureDevice> result) {
                // Replaces the whole list; per MeasureDeviceAdapter.setItems, a null result leaves
                // the list empty.
                adapter.setItems(result);
            }
        });
    }

    public final void initAdapter() {
        adapter = new MeasureDeviceAdapter(new MeasureDeviceAdapter.DeviceClickListener() {
            @Override
            public void onItemClick(MeasureDevice item) {
                // Only devices whose code equals "LTSB" navigate; taps on any other device do
                // nothing. Putting the literal first makes a null device code give false instead
                // of throwing. The bundle carries this screen's category plus the tapped device's
                // user, patient, sort, id, MAC and ID-card values.
                if ("LTSB".equals(item.getDeviceCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("dictName", dictName);
                    bundle.putString("dictCode", dictCode);
                    bundle.putString("username", item.getUsername());
                    bundle.putString("sickId", item.getSickId());
                    bundle.putString("deviceSort", item.getDeviceSort());
                    bundle.putString("deviceId", item.getId());
                    bundle.putString("deviceMac", item.getDeviceMac());
                    bundle.putString("idcardNo", item.getIdCardNo());
                    openActivity(ActLincTopUpload.class, bundle, false);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void initView() {
        txvTitle.setText("测量设备");

        imvBack.setVisibility(View.VISIBLE);

        Bundle bundle = getBundle();
        // Without a bundle, both fields stay null and loadMeasureDevices later receives a null
        // dictCode. A bundle that lacks the keys gives empty strings instead.
        if (null != bundle) {
            dictName = bundle.getString("dictName", "");
            dictCode = bundle.getString("dictCode", "");
        }
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // The first argument is the fixed string "1"; the result arrives through the
        // DeviceListener set in initPresenter.
        presenter.loadMeasureDevices("1", dictCode);
    }

    @OnClick(R.id.imvBack)
    public void pageReturn(View view) {
        onBackPressed();
    }
}
