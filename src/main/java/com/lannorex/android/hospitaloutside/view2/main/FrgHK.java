/*
 * Shows health-education content as a tab strip over a ViewPager of FrgHKChild pages, with a
 * vertical search-suggestion banner on top and everything inside a SmartRefreshLayout. Each resume
 * starts an auto-refresh, which asks HkPresenter for adverts and modules. The module callback
 * rebuilds the tabs with a leading 全部 entry and re-selects the remembered tab. On every load after
 * the first, it also refreshes the visible page. Load-more is passed to the visible child page,
 * and pull-to-refresh and load-more each switch the other off until refreshLayoutState switches it
 * back on.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.to.aboomy.pager2banner.Banner;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.model.bean.hk.HkModule;
import com.lannorex.android.hospitaloutside.view.universal.ActKnowledgeSearch;
import com.lannorex.android.hospitaloutside.view.universal.adapter.SearchBannerAdapter;
import com.lannorex.android.hospitaloutside.view2.main.adapter.HkFrgPagerAdapter;
import com.lannorex.android.hospitaloutside.view2.main.child.FrgHKChild;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.hospital.outside.core.event.RefreshEvent;
import app.hospital.presenter.HkPresenter;
import com.shawbe.androidx.basicframe.utils.ClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健教模块
 */
public class FrgHK
        extends ModuleFragment {
    //标签列表
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    //广告
    @BindView(R.id.bannerSearch)
    Banner bannerSearch;
    //广告适配器
    private SearchBannerAdapter searchBannerAdapter;
    //刷新布局
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //ViewPager
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    //页面适配器
    private HkFrgPagerAdapter pagerAdapter;
    //是否加载过
    private boolean initialized;
    //已选择的位置
    private int selectedPosition = 0;
    //控制器
    private HkPresenter presenter;
    //刷新监听
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // A load-more that is still running takes priority: this refresh is closed at once and
            // nothing is requested.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
                return;
            }
            // Load-more stays off until the module callback ends the refresh; onModulesLoaded and
            // both branches of onModuleError turn it back on.
            refreshLayout.setEnableLoadMore(false);
            //下拉刷新
            if (presenter != null) {
                // Adverts and modules are requested together, but only the module result closes
                // the refresh; the advert result just replaces the banner items.
                presenter.loadAdvList(null, 2);
                presenter.loadModules(null, 2);
            }
        }
    };
    //上拉加载监听
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // This mirrors onRefresh: a refresh in progress closes this load-more at once.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishLoadMore();
                return;
            }
            // Refresh stays off until refreshLayoutState(false) runs, for example from a
            // RefreshEvent with status 205.
            refreshLayout.setEnableRefresh(false);
            // Only the page currently shown loads its next page; if the adapter has no fragment
            // for that position, nothing is requested.
            FrgHKChild frgHKChild = (FrgHKChild) pagerAdapter.findFragment(viewPager.getCurrentItem());
            if (frgHKChild != null) {
                frgHKChild.loadNextPage();
            }
        }
    };
    //标签监听
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The position is kept so that setTabModules can restore the same tab after the
            // modules are reloaded.
            selectedPosition = tab.getPosition();
            updateTabStyle(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabStyle(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @OnClick(R.id.hkSearch)
    void hkSearch(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        openActivity(ActKnowledgeSearch.class, null, false);
    }


    @SuppressWarnings("all")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_h_k, container, false);
    }

    //页面初始化
    private void initViewPager() {
        // The child pages live in the child fragment manager, so they belong to this fragment.
        // setupWithViewPager creates one tab per adapter page, and setTabModules later gives each
        // tab a custom view.
        pagerAdapter = new HkFrgPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    //控制器初始化
    private void initPresenter() {
        presenter = new HkPresenter(getHostContext());
        presenter.setModuleListener(new HkPresenter.ModuleListener() {
            @Override
            public void onModulesLoaded(List<HkModule> modules) {
                // The tabs are rebuilt first; then refreshLayoutState(true) closes the refresh and
                // re-enables load-more.
                setTabModules(modules);
                refreshLayoutState(true);
            }

            @Override
            public void onModuleError(int code) {
                // Only error code 100 leaves the layout as a successful load would; every other
                // code takes the false branch and also finishes the running refresh.
                refreshLayoutState(code == 100);
                if (code != 100) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        });
        presenter.setAdvListener(new HkPresenter.AdvListener() {
            @Override
            public void onAdvLoaded(List<AdvCommonBlm> advList) {
                searchBannerAdapter.updateItems(advList);
            }
        });
    }

    private void initBanner() {
        // Tapping a suggestion opens the knowledge search with the item's id and question passed
        // as problemId and searchText.
        searchBannerAdapter = new SearchBannerAdapter(new SearchBannerAdapter.ItemListener() {
            @Override
            public void onBannerSelected(AdvCommonBlm commonBlm) {
                Bundle bundle = new Bundle();
                bundle.putString("problemId", commonBlm.getId());
                bundle.putString("searchText", commonBlm.getQuestion());
                openActivity(ActKnowledgeSearch.class, bundle, false);
            }
        });
        bannerSearch.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        bannerSearch.setAdapter(searchBannerAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The order matters. The banner adapter must exist before the advert callback updates it,
        // and the pager adapter before setTabModules or onLoadMore use it. All three run before
        // onResume starts the first auto-refresh.
        super.onActivityCreated(savedInstanceState);
        initBanner();
        initPresenter();
        initViewPager();
    }

    @Override
    public void onDestroyView() {
        // This undoes the EventBus registration made in onViewCreated, so each created view
        // registers once and unregisters once.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerSearch.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerSearch.startTurning();
        // Every resume reloads adverts and modules; once initialized is set, that also refreshes
        // the visible page through selectTab.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound before any listener is attached, because the listeners and the later
        // lifecycle methods use these fields.
        ButterKnife.bind(this, view);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void smartLayoutStatus(RefreshEvent event) {
        // Only status 205 is handled, and it finishes the load-more and re-enables refresh; other
        // statuses are ignored.
        switch (event.getStatus()) {
            case 205:
                refreshLayoutState(false);
                break;
        }
    }

    private void setTabModules(List<HkModule> modules) {
        // When the saved position is not zero, the listener is detached during the rebuild. Any
        // tab selection made meanwhile then cannot overwrite selectedPosition before selectTab
        // restores it.
        if (selectedPosition != 0) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        HkModule firstModule = new HkModule();
        firstModule.setName("全部");
        // The 全部 entry is inserted into the received list itself, so each module's tab index is
        // one more than its index in the callback's list; for example, list index 2 becomes tab 3.
        modules.add(0, firstModule);
        pagerAdapter.replaceModules(modules);
        // The tab count follows the adapter after replaceModules, and tab i is labelled with
        // modules[i], so tab 0 reads 全部.
        final int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            HkModule hkModule = modules.get(i);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            @SuppressLint("InflateParams") View tabView = LayoutInflater.from(getContext()).inflate(R.layout.view_hk_tab, null);
            TextView textView = tabView.findViewById(R.id.tab_txt);
            textView.setText(hkModule.getName());
            tabAt.setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        selectTab(selectedPosition);
    }

    private void selectTab(int tabIndex) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabIndex);
        // These custom views were just created, so the selected style is applied directly.
        // Selecting a tab that is already selected reaches onTabReselected, which does nothing.
        tabAt.select();
        TabLayout.Tab tab = tabLayout.getTabAt(selectedPosition);
        updateTabStyle(tab, true);
        // The first module load only sets initialized; each later load asks the visible child page
        // to refresh, so a pull-to-refresh reloads both the tabs and the current page.
        if (initialized) {
            FrgHKChild frgHKChild = (FrgHKChild) pagerAdapter.findFragment(viewPager.getCurrentItem());
            if (frgHKChild != null) {
                frgHKChild.refresh();
            }
        } else {
            initialized = true;
        }
    }

    //更新标签样式
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View tabView = tab.getCustomView();
        // Tabs that have no custom view yet, as happens before setTabModules runs, are left
        // unstyled.
        if (tabView == null) {
            return;
        }
        TextView textView = tabView.findViewById(R.id.tab_txt);
        View indication = tabView.findViewById(R.id.tab_indication);
        // INVISIBLE keeps the indicator's space, so tab widths stay the same when the selection
        // moves.
        indication.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // getDimension already returns pixels, so the size is applied in PX to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(selected ? R.dimen.text_size_18 : R.dimen.text_size_16));
    }

    private void refreshLayoutState(boolean expired) {
        // true finishes a refresh and re-enables load-more; false finishes a load-more and
        // re-enables refresh, undoing what onRefresh or onLoadMore switched off.
        if (expired) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
        }
    }

}
