/*
 * Knowledge search entry page. The user can type a query, pick a common question or tap a history
 * entry, and each path goes through search, which saves the text to history and opens
 * ActKnowledgeResult with it under "searchText". One HkPresenter feeds both lists: common
 * questions come from loadAdvList into a wrapping flexbox list, and history comes from loadHistory
 * into a vertical list. History reloads on every resume, so a search made before leaving is shown
 * on return. Common questions reload in autoRefresh and when the more button is tapped.
 */
package com.lannorex.android.hospitaloutside.view.universal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.basis.litepal.LitePalHkHis;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.view.own.advisory.adapter.AdvBlmAdapter;
import com.lannorex.android.hospitaloutside.view.universal.adapter.KHisAdapter;

import app.hospital.presenter.HkPresenter;

import java.util.List;

public class ActKnowledgeSearch extends ActBase {

    //基本设置
    @BindView(R.id.edtSearch)
    public EditText edtSearch;
    //常见问题
    @BindView(R.id.imvMic)
    public ImageView imvMic;
    @BindView(R.id.recyclerViewOften)
    public RecyclerView recyclerViewOften;
    //搜索记录
    @BindView(R.id.recyclerViewRecord)
    public RecyclerView recyclerViewRecord;

    //加载：问题ID
    public String problemId;
    //加载：数据加载器
    public HkPresenter problemLoader;
    //加载：常见问题适配器
    public AdvBlmAdapter problemAdapter;
    //加载：搜索记录适配器
    public KHisAdapter historyAdapter;


    /********************************************* Lifecycle *****************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_universal_knowledge_search);
        ButterKnife.bind(this);
        initView();
        // readArguments needs edtSearch to be bound, and must run before initAdapters so problemId
        // is set when the problem adapter gets its selected id.
        readArguments();
        initAdapters();
        // The loader is created after the adapters because its listeners write straight into them.
        initLoader();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so history saved by search just before opening the
        // result page appears here.
        if (problemLoader!=null) problemLoader.loadHistory();
    }

    //重新加载常见问题
    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Uses the same call as the more button; the null check covers calls made before
        // initLoader has run.
        if (problemLoader!=null) problemLoader.loadAdvList(null, 2);
    }

    /************************************** View ****************************************/

    //View
    public final void initView() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search; returning true consumes it,
                // and other actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    search(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Nested scrolling is off for both lists, so they do not scroll on their own inside the
        // page.
        recyclerViewOften.setNestedScrollingEnabled(false);
        recyclerViewRecord.setNestedScrollingEnabled(false);
    }

    //适配器
    public final void initAdapters() {
        //问题
        problemAdapter = new AdvBlmAdapter(new AdvBlmAdapter.OnProblemClickListener() {
            @Override
            public void onItemClick(AdvCommonBlm data) {
                // The box shows the question's content, the search uses its question text, and the
                // selected id marks the tapped entry.
                edtSearch.setText(data.getContent());
                problemAdapter.setSelectedId(data.getId());
                search(data.getQuestion());
            }
        });
        // Preselects the question id from the launch bundle: empty when the key is missing, null
        // when there was no bundle.
        problemAdapter.setSelectedId(problemId);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // The common questions are laid out in rows that wrap and start at the leading edge.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewOften.setLayoutManager(flexboxLayoutManager);
        recyclerViewOften.setAdapter(problemAdapter);
        //搜索记录
        historyAdapter  = new KHisAdapter(new KHisAdapter.ProblemListener() {
            @Override
            public void onProblemSelected(LitePalHkHis data) {
                // Tapping a history entry searches again, which also saves the text to history
                // again.
                search(data.getQuestion());
            }
        });
        recyclerViewRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewRecord.setAdapter(historyAdapter);
    }

    /********************************************* UI Interaction ***********************************/

    //读取显示的搜索文本,选中的问题分类ID
    public final void readArguments() {
        Bundle bundle = getBundle();
        if (bundle!=null) {
            problemId = bundle.getString("problemId","");
            //显示出的搜索问题
            String searchText = bundle.getString("searchText","");
            // Only fills in the search box; no search starts until the user acts.
            edtSearch.setText(searchText);
        }
    }

    /********************************************* Data Request ***********************************/

    //初始化数据加载器
    public final void initLoader() {
        problemLoader = new HkPresenter(this);
        problemLoader.setAdvListener(new HkPresenter.AdvListener() {
            @Override
            public void onAdvLoaded(List<AdvCommonBlm> data) {
                // Each load replaces the common question list.
                problemAdapter.setItems(data);
            }
        });

        problemLoader.setHistoryListener(new HkPresenter.HistoryListener() {
            @Override
            public void onHistoryLoaded(List<LitePalHkHis> data) {
                historyAdapter.updateItems(data);
            }
        });
    }

    //搜索
    public final void search(String text) {
        // The history is saved before the result page opens, so the entry exists when onResume
        // reloads history on return.
        problemLoader.saveHistory(text);
        Bundle bundle = new Bundle();
        bundle.putString("searchText",text);
        openActivity(ActKnowledgeResult.class, bundle,false);
    }

    /********************************************* Interaction *****************************************/

    @OnClick(R.id.tvCancel)
    public void returnPage(View view) {
        onBackPressed();
    }

    @OnClick(R.id.imvMic)
    public  void startVoice(View view) {

    }

    @OnClick(R.id.tvMore)
    public void oftenProblemReplace(View view) {
        // Reloads the common questions with the same arguments as autoRefresh.
        if (problemLoader!=null) problemLoader.loadAdvList(null, 2) ;
    }

    @OnClick(R.id.tvClear)
    public void clearProblemRecord(View view) {
    }

}
