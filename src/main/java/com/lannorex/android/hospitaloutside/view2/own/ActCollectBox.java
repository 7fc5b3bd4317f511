/*
 * Lists CollectBox items fetched through CollectPresenter in a pull-to-refresh list and opens a
 * tapped item in ActWebArt. onCreate binds the views, registers the refresh listener, builds the
 * adapter and then creates the presenter. Every onResume starts an automatic refresh. The refresh
 * listener asks the presenter for the list with the device token, and the presenter's callback
 * stops the refresh animation and gives the items to the adapter. The presenter is disposed in
 * onDestroy.
 */
package com.lannorex.android.hospitaloutside.view2.own;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lannorex.android.hospitaloutside.model.bean.CollectBox;
import com.lannorex.android.hospitaloutside.view.own.adapter.CollectBoxAdapter;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import app.api.ApiConfig;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.CollectPresenter;
import com.shawbe.androidx.basicframe.utils.ClickUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ActCollectBox extends ActBase {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public CollectBoxAdapter adapter;
    /**
     * Created in loadData at the end of onCreate. The refresh listener uses it, which works
     * because no refresh can start before onResume.
     */
    public CollectPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collect_box);
        ButterKnife.bind(this);
        // initView registers a listener that calls presenter, which loadData only creates
        // afterwards. This order holds because the first refresh is started from onResume, after
        // onCreate has returned.
        initView();
        initAdapter();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the page returns to the foreground, including the first
        // showing. The spinner started here is stopped in onCollectBoxesLoaded.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        // A second tap on the same view within 1000 ms is ignored.
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("收藏夹");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCollectBoxes(DeviceIdProvider.getToken(ActCollectBox.this));
            }
        });
    }

    public final void initAdapter() {
        adapter = new CollectBoxAdapter(this, new CollectBoxAdapter.CollectBoxClickListener() {
            @Override
            public void onItemClick(CollectBox item) {
                Bundle bundle = new Bundle();
                // The link is the configured path with the item id as its query, e.g. id "12"
                // gives "<path>?educationId=12".
                bundle.putString("url", ApiConfig.getPath(79) + "?educationId=" + item.getId());
                bundle.putString("id", item.getId());
                bundle.putString("title", "详情");
                String token = DeviceIdProvider.getToken(ActCollectBox.this);
                // The token key is added only when getToken returns a non-empty value, so
                // ActWebArt may receive no token at all.
                if (!TextUtils.isEmpty(token)) {
                    bundle.putString("token", token);
                }
                openActivity(ActWebArt.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void loadData() {
        presenter = new CollectPresenter(this);
        presenter.setCollectListView(new CollectPresenter.CollectListView() {
            @Override
            public void onCollectBoxesLoaded(List<CollectBox> data) {
                // The spinner is stopped first, then the adapter's items are replaced with the
                // loaded list.
                refreshLayout.finishRefresh();
                adapter.setItems(data);
            }
        });
    }
}
