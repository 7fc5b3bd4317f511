package com.lannorex.android.hospitaloutside.view2.sick;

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
import com.lannorex.android.hospitaloutside.model.bean.sick.ChildVisitRecord;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.ChildVisitRecordAdapter;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;
import e.i.a.b.c.c.g_2;
import com.common.android.base.util.ClickUtils;
import app.hospital.presenter.SickPresenter;

import java.util.List;

/**
 * 未成年人的随访记录展示页面
 */
public class ActChildVisitRecord extends ActBase {
    public SickPresenter presenter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public ChildVisitRecordAdapter recordAdapter;

    public String sickId;
    public boolean isSelf;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_child_visit_record);
        ButterKnife.bind(this);

        // initRecycler must come before initPresenter, because the callbacks and the load-more
        // listener both use recordAdapter.
        this.initView();
        this.initArguments();
        this.initRecycler();
        this.initPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();

        refreshLayout.d();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(presenter != null){
            presenter.dispose();
        }
    }


    @OnClick(R.id.imv_back)
    public void onReturnPage(View v){
        if (!ClickUtils.isClickAllowed(v, 1000L))
            return;

        this.onBackPressed();
    }


    //初始化界面数据、或者初始化后加载主体数据的方法：****************************************************************************************************************************
    /**
     * 初始化界面数据
     */
    public final void initView(){
        // initArguments runs afterwards and replaces this title.
        txvTitle.setText("儿的随访记录");
        imvBack.setVisibility(View.VISIBLE);

        refreshLayout.a(true);
        refreshLayout.b(true);
        refreshLayout.a(refreshListener);
        refreshLayout.a(loadMoreListener);
    }


    public final void initRecycler(){
        recordAdapter = new ChildVisitRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
    }


    /**
     * 初始化透传过来的参数
     */
    public final void initArguments(){
        //初始化透传过来的参数：
        Bundle bundle = this.getIntentBundle();
        if(bundle != null){
            sickId = bundle.getString("sickId", "");
            isSelf = bundle.getBoolean("isSelf", false);

        }

        txvTitle.setText(isSelf ? "随访记录" : "Ta的随访记录");
    }


    /**
     * 初始化Presenter
     */
    public final void initPresenter(){
        presenter = new SickPresenter(this);
        presenter.setChildVisitCallback(new SickPresenter.ChildVisitCallback() {
            //67为刷新，68为加载更多
            @Override
            public void onSuccess(int what, List<ChildVisitRecord> items) {
                // Codes other than 67 and 68 are ignored, so a new request code needs its own
                // branch in both callbacks.
                if(what == 67){
                    refreshLayout.c();
                    // Undoes the switch the refresh listener turned off. This branch and the
                    // failure branch are the only places that do, so every refresh must end in one
                    // of them.
                    refreshLayout.b(true);

                    recordAdapter.setItems(items);
                }else if(what == 68){
                    refreshLayout.a();
                    // Undoes the switch the load-more listener turned off. It is restored only
                    // here and in the 68 failure branch.
                    refreshLayout.a(true);

                    recordAdapter.appendItems(items);
                }
            }

            @Override
            public void onFailure(int what) {
                if(what == 67){
                    refreshLayout.c();
                    refreshLayout.b(true);
                }else if(what == 68){
                    refreshLayout.a();
                    refreshLayout.a(true);
                }
            }
        });
    }



    //回调监听事件：*******************************************************************************************************************************************
    /**
     * 刷新数据监听方法
     */
    public g_2 refreshListener = new g_2() {
        @Override
        public void a(@NonNull f_2 refreshLayout) {
            // This parameter hides the refreshLayout field, so these calls go to the layout passed
            // in.
            if(refreshLayout.isLoading()){
                refreshLayout.c();
            }

            if(presenter != null){
                refreshLayout.b(false); //关闭加载更多功能
                // If presenter is null, no request is sent and the switches stay as they are.
                presenter.loadChildVisits(sickId, 1, 67);
            }
        }
    };


    /**
     * 加载更多数据监听方法
     */
    public e_2 loadMoreListener = new e_2() {
        @Override
        public void b(@NonNull f_2 refreshLayout) {
            if(refreshLayout.b()){
                refreshLayout.a();
            }

            if(presenter != null){
                refreshLayout.a(false); //关闭刷新功能
                // The start value is the item count plus one, for example 21 after 20 rows. A
                // refresh passes 1 instead.
                presenter.loadChildVisits(sickId, recordAdapter.getItemCount() + 1, 68);
            }
        }
    };

}
