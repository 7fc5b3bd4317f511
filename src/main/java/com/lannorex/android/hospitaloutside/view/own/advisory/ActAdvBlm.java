/*
 * Screen for picking an advisory question, listing common problems in a wrapping grid and
 * previously asked questions in a vertical list. AdvicePresenter loads both lists and pushes them
 * into the two adapters through its list-view callbacks. Typing a query and pressing search
 * reloads the common problems filtered by that text. Choosing a common problem records it in the
 * history, and choosing a history entry refreshes that entry's time. Either choice opens ActAdvREC
 * with the question and department passed as bundle extras.
 */
package com.lannorex.android.hospitaloutside.view.own.advisory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.basis.litepal.LitePalAdvHis;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.view.own.advisory.adapter.AdvBlmAdapter;
import com.lannorex.android.hospitaloutside.view.own.advisory.adapter.AdvBlmHisAdapter;

import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.presenter.AdvicePresenter;

import java.util.List;

public class ActAdvBlm extends ActBase {
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    /**
     * Fed from onHistoryLoaded; rows come from locally stored LitePalAdvHis records.
     */
    public AdvBlmHisAdapter hisAdapter;
    /**
     * Fed from onAdvListLoaded with the common-problem list, replaced on each load.
     */
    public AdvBlmAdapter problemAdapter;
    @BindView(R.id.recyclerViewOften)
    public RecyclerView recyclerViewOften;
    @BindView(R.id.recyclerViewRecord)
    public RecyclerView recyclerViewRecord;
    public AdvicePresenter presenter;
    @BindView(R.id.txvTitle)
    public TextView txvTitle;

    /**
     * Reloads the first page of common problems with no filter, then the history, so both lists
     * reflect the latest data.
     */
    @Override
    public void autoRefresh() {
        super.autoRefresh();
        this.presenter.loadAdvice(null, 1);
        this.presenter.loadHistory();
    }

    @OnClick({R.id.clearProblemRecord})
    public void clearProblemRecord(View view) {
    }

    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        onBackPressed();
    }

    public final void initView() {
        this.txvTitle.setText("");
        this.imvBack.setVisibility(View.VISIBLE);
        this.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 is the search action of the soft keyboard
                if (actionId != 3) {
                    return false;
                }
                // The search proceeds with this text even after the toast, so an empty query
                // reloads the list like the replace button does.
                String query = textView.getText().toString();
                if (TextUtils.isEmpty(query)) {
                    ToastUtil.show(ActAdvBlm.this, "");
                }
                // Hiding the keyboard before loading keeps the results list in view; returning
                // true consumes the action so the editor takes no default step.
                ActAdvBlm.this.hideSoftInput();
                ActAdvBlm.this.presenter.loadAdvice(query, 1);
                return true;
            }
        });
    }

    public final void initAdapters() {
        // The extra keys here must match those ActAdvREC.initData reads; history is saved before
        // navigating so the entry exists when this screen refreshes.
        this.problemAdapter = new AdvBlmAdapter(new AdvBlmAdapter.OnProblemClickListener() {
            @Override
            public void onItemClick(AdvCommonBlm temp) {
                ActAdvBlm.this.presenter.saveHistory(temp);
                Bundle bundle = new Bundle();
                bundle.putString("question", temp.getQuestion());
                bundle.putString("deptId", temp.getDeptId());
                bundle.putString("deptName", temp.getDeptName());
                bundle.putString("problemId", temp.getId());
                ActAdvBlm.this.openActivity(ActAdvREC.class, bundle, false);
            }
        });
        // A flexbox manager lets the common-problem rows flow across lines instead of one per row.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(0);
        manager.setFlexWrap(1);
        manager.setJustifyContent(0);
        this.recyclerViewOften.setLayoutManager(manager);
        this.recyclerViewOften.setAdapter(this.problemAdapter);
        // History rows carry only question and department id, so ActAdvREC receives no deptName or
        // problemId from this path and falls back to its defaults.
        this.hisAdapter = new AdvBlmHisAdapter(new AdvBlmHisAdapter.OnHisClickListener() {
            @Override
            public void onItemClick(LitePalAdvHis temp) {
                ActAdvBlm.this.presenter.updateHistoryTime(temp.getQuestion());
                Bundle bundle = new Bundle();
                bundle.putString("question", temp.getQuestion());
                bundle.putString("deptId", temp.getDeptId());
                ActAdvBlm.this.openActivity(ActAdvREC.class, bundle, false);
            }
        });
        this.recyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerViewRecord.setAdapter(this.hisAdapter);
    }

    /**
     * Both callbacks replace the adapters' contents, so initAdapters must run first or these calls
     * would hit null adapters.
     */
    public final void initPresenter() {
        this.presenter = new AdvicePresenter(this);
        this.presenter.setListView(new AdvicePresenter.AdvListView() {
            @Override
            public void onAdvListLoaded(List<AdvCommonBlm> list) {
                ActAdvBlm.this.problemAdapter.setItems(list);
            }

            @Override
            public void onHistoryLoaded(List<LitePalAdvHis> list) {
                ActAdvBlm.this.hisAdapter.setItems(list);
            }
        });
    }

    @OnClick({R.id.txvReplace})
    public void oftenProblemReplace(View view) {
        // Requests the first page again with no query, which replaces the common-problem list
        // shown.
        this.presenter.loadAdvice(null, 1);
    }

    /**
     * Binding must precede initView and initAdapters because both use the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_adv_blm);
        ButterKnife.bind(this);
        initView();
        initAdapters();
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initPresenter ran.
        if (this.presenter != null) {
            this.presenter.dispose();
        }
    }
}
