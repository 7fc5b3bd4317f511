/*
 * Shows a list of visit records, with a card above it for a current visit, for a patient id. That
 * id comes from the launching bundle or, failing that, from the logged-in user info. onCreate
 * binds the views, wires the refresh and load-more listeners, resolves sickId, builds the adapter
 * and creates the presenter, whose callbacks fill the screen; onResume then triggers a refresh
 * each time the screen comes back. Refresh and load more exclude each other: each one disables the
 * other until its tagged result or error arrives, with 38 marking a refresh and 39 a load more.
 * Tapping a record opens ActVisitEvaluate with that record's data.
 */
package com.lannorex.android.hospitaloutside.view.own;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.CurVisitBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrVisitBean;
import app.hospital.presenter.SickPresenter2;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.view.own.adapter.VisitListAdapter;

import java.util.List;

/**
 * 我的访视
 * */
public class ActVisitList extends ActBase {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;
    @BindView(R.id.txv_hint_1)
    public TextView txvHint1;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_1)
    public TextView txv1;
    @BindView(R.id.txv_over_day)
    public TextView txvOverDay;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.card_view)
    public CardView cardView;

    public VisitListAdapter adapter;
    public SickPresenter2 presenter;
    /**
     * Patient id passed to fetchCurVisit; it is resolved once, in initSickId.
     */
    public String sickId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_visit_list);
        // Binding must follow setContentView, and the init calls below all use the bound fields.
        ButterKnife.bind(this);

        initView();
        initSickId();
        initAdapter();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null check covers a presenter that was never created.
            presenter.clearDisposables();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from ActVisitEvaluate reloads both the list and the
        // current-visit card.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("我的访视");
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    public final void initSickId() {
        Bundle bundle = getBundle();
        // getString's default applies only when the key is absent. A null bundle leaves sickId
        // null, and TextUtils.isEmpty catches both null and "", so either case falls back to the
        // user id.
        if (bundle != null) sickId = bundle.getString("sickId", "");
        if (TextUtils.isEmpty(sickId)) {
            sickId = DeviceIdProvider.getUserInfo(this).getId();
        }
    }

    public final void initAdapter() {
        adapter = new VisitListAdapter(new VisitListAdapter.OnEvaluateListener() {
            @Override
            public void onEvaluate(MrVisitBean item) {
                Bundle bundle = new Bundle();
                // For example, status 0 gives isEvaluate true with no scores, status 1 gives the
                // prior scores and text with isEvaluate false, and any other status gives neither.
                if (item.getStatus() == 1) {
                    bundle.putInt("serviceAttitude", item.getServiceAttitude());
                    bundle.putInt("profession", item.getProfession());
                    bundle.putInt("satisfaction", item.getSatisfaction());
                    bundle.putInt("helpful", item.getHelpful());
                    bundle.putString("evaluation", item.getEvaluation());
                }
                bundle.putString("name", item.getUserName());
                bundle.putString("dateTime", item.getCreateTime());
                bundle.putBoolean("isEvaluate", item.getStatus() == 0);
                bundle.putString("visitId", item.getId());
                openActivity(ActVisitEvaluate.class, bundle, false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A refresh that starts while a load more is running is ended at once, so the two list
            // requests never overlap.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Load more stays disabled until the tag 38 callback turns it back on, on success or
            // on error.
            refreshLayout.setEnableLoadMore(false);
            // Both requests are sent, but only the list request drives the refresh state; the
            // current-visit result just updates the card.
            if (presenter != null) presenter.fetchMrVisits(1, 38);
            if (presenter != null) presenter.fetchCurVisit(sickId);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Refresh stays off until the tag 39 callback re-enables it.
            refreshLayout.setEnableRefresh(false);
            if (presenter != null) {
                // The first argument is the adapter's item count plus one; for example, 20 shown
                // records give 21, while a refresh always passes 1.
                presenter.fetchMrVisits(adapter.getItemCount() + 1, 39);
            }
        }
    };


    public final void initPresenter() {
        presenter = new SickPresenter2(this);
        // 当前随访
        presenter.setCurVisitListener(new SickPresenter2.CurVisitListener() {
            @Override
            public void onSuccess(CurVisitBean item) {
                // An empty user name hides the hint and the card, but the texts are still set;
                // remainDays is shown as a plain number.
                boolean isEmpty = TextUtils.isEmpty(item.getUserName());
                txvHint1.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                cardView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                txvName.setText(item.getUserName());
                txvPhone.setText(item.getMobile());
                txvOverDay.setText(String.valueOf(item.getRemainDays()));
            }

            @Override
            public void onError() {
                // On error the card is hidden, and any earlier texts are left in place.
                txvHint1.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
            }
        });
        presenter.setMrVisitListener(new SickPresenter2.MrVisitListener() {
            @Override
            public void onSuccess(int tag, List<MrVisitBean> items) {
                // Tag 38 replaces the adapter's items, tag 39 appends to them, and any other tag
                // is ignored.
                if (tag == 38) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    adapter.setItems(items);
                } else if (tag == 39) {
                    adapter.addItems(items);
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onError(int tag) {
                // Errors only restore the refresh state that matches the tag and leave the list
                // unchanged.
                if (tag == 38) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                } else if (tag == 39){
                    refreshLayout.finishLoadMore();
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        // Reached through the debounced listener that the binding class attaches to imv_back.
        onBackPressed();
    }

}
