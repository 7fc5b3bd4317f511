/*
 * Shows the child records of one scale, whose id comes from the launching bundle's scaleId, and
 * opens a web page for a tapped record. onCreate binds the views, reads the id, builds the
 * adapter, and then creates the presenter and registers its callbacks. The load call shown here
 * lives only in the refresh listener, which onResume triggers through autoRefresh on each resume.
 * The presenter callbacks end the refresh spinner and, on success, replace the adapter's rows, and
 * onDestroy disposes the presenter.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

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
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluateChild;
import com.lannorex.android.hospitaloutside.view2.manage.adapter.SickEvaluateChildAdapter;
import com.lannorex.android.hospitaloutside.view2.web.ActWebView;

import app.api.ApiConfig;
import app.hospital.presenter.SickPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;

import java.util.List;

public class ActSickEvaluateChild extends ActBase {

    /**
     * Created in requestData, so it is null until that step of onCreate has run; the refresh
     * listener and onDestroy both check for null.
     */
    public SickPresenter dataLoader;

    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    /**
     * 量表id
     */
    public String scaleId;

    public SickEvaluateChildAdapter adapter;

    public final void initView(){
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("量表评估");

        refreshLayout.setEnableRefresh(true);
        // refreshListener is a field initializer, so it already exists when initView runs during
        // onCreate.
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    public final void initRecyclerView() {
        adapter = new SickEvaluateChildAdapter(new SickEvaluateChildAdapter.OnSickEvaluateClickListener() {
            @Override
            public void onSickEvaluateClick(SickEvaluateChild item) {
                Bundle bundle = new Bundle();
                // The address is ApiConfig.getPath(76) plus detailRecordId and type query
                // parameters; for example, id 12 and type 3 give "...?detailRecordId=12&type=3".
                bundle.putString("url", ApiConfig.getPath(76)+"?detailRecordId="+ item.getId()+"&type=" + item.getType());
                bundle.putString("title", item.getScaleName());
                bundle.putString("token", DeviceIdProvider.getToken(ActSickEvaluateChild.this));
                openActivity(ActWebView.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 读取量表id
     */
    public final void loadScaleId(){
        // With no bundle, scaleId stays null; with a bundle that lacks the key, it becomes an
        // empty string. Either value is passed as is to the load call.
        Bundle bundle = getBundle();
        if (bundle != null){
            scaleId = bundle.getString("scaleId", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_act_sick_evaluate_child);
        ButterKnife.bind(this);

        // Views are bound before initView touches them, and the adapter exists before any
        // presenter callback can hand it rows.
        initView();
        loadScaleId();
        initRecyclerView();
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the field is set only by requestData.
        if (dataLoader != null) dataLoader.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the list is fetched when
        // first shown and again when returning from the web page.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // Drops the click when ClickUtils.isValidClick rejects it for this view with a 1000 ms
        // window.
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    public final void requestData() {
        dataLoader = new SickPresenter(this);
        dataLoader.setSickEvaluateChildCallback(new SickPresenter.SickEvaluateChildCallback() {
            @Override
            public void onSickEvaluateChildrenLoaded(List<SickEvaluateChild> resultList) {
                // Both callbacks finish the refresh, so the header stops spinning on either
                // outcome; only success touches the adapter, so a failure keeps the previous rows.
                refreshLayout.finishRefresh();
                adapter.setItems(resultList);
            }

            @Override
            public void onSickEvaluateChildrenFailed() {
                refreshLayout.finishRefresh();
            }
        });
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // When the layout is in its loading (load-more) state, this refresh is closed at once
            // and no request is made.
            if (refreshLayout.isLoading()){
                refreshLayout.finishRefresh();
                return;
            }

            if (dataLoader != null) {
                // Requests the children of scaleId; the result comes back through the callback
                // registered in requestData.
                dataLoader.loadSickEvaluateChildren(scaleId);
            }
        }
    };
}
