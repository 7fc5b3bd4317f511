/*
 * Shows a header with a back arrow over a TabLayout tied to a ViewPager, whose adapter receives a
 * sick id and two fragment class names. onCreate binds the views, resolves the id from the launch
 * bundle or the current user, builds the adapter with it, and then gives each tab a custom view;
 * each step reads state the one before it set. A listener keeps tabPosition in step with the
 * selected tab and restyles the tabs that are selected and unselected. That index is saved to and
 * read back from instance state.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.sick.adapter.HFPagerAdapter;
import com.lannorex.android.hospitaloutside.view.sick.child.FrgAdvRecord;
import com.lannorex.android.hospitaloutside.view.sick.child.FrgSickRecord;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;

import java.util.ArrayList;
import java.util.List;

public class ActHealthFile extends ActBase{

    @BindView(R.id.txvTitle)        public TextView txvTitle;
    @BindView(R.id.imvBack)         public ImageView imvBack;
    @BindView(R.id.txvHeadRight)    public TextView txvHeadRight;
    @BindView(R.id.imvHeadMore)     public ImageView imvHeadMore;

    @BindView(R.id.viewTabBg)   public View viewTabBg;
    @BindView(R.id.tabLayout)   public TabLayout tabLayout;
    @BindView(R.id.viewPager)   public ViewPager viewPager;
    public int tabPosition= 0;

    public String sickId;
    public HFPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_health_file);
        // bind must follow setContentView so the ids exist, and must precede the init calls, which
        // all use bound fields. initSickId runs before initPager, which hands sickId to the
        // adapter, and initPager runs before initTabs, which uses pagerAdapter and the tabs that
        // setupWithViewPager created.
        ButterKnife.bind(this);
        initView();
        initSickId();
        initPager();
        initTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the index saved under tabPos, defaulting to the first tab when it is absent.
        tabPosition = savedInstanceState.getInt("tabPos", 0);
    }

    @OnClick(R.id.imvBack)
    public void onReturnPage(View v) {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabPos", tabPosition);
    }

    public final void initView(){
        txvTitle.setText("\u5065\u5eb7\u6863\u6848");
        imvBack.setVisibility(View.VISIBLE);

    }

    //初始化
    public final void initPager(){
        pagerAdapter= new HFPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setSickId(sickId);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void initSickId(){
        Bundle bundle= getBundle();
        // Bundle.getString with a default yields the empty string both for a missing key and for a
        // null value. sickId is therefore left null, and the user-id fallback used, only when
        // getBundle returns null.
        if (bundle != null)
            sickId= bundle.getString("sickId", "");
        // without a passed-in id, fall back to the current user's own id
        if (sickId == null){
            sickId = DeviceIdProvider.getUserInfo(this).getId();
        }
    }

    public final void initTabs(){
        //数据
        List<String> dataList = new ArrayList<>();
        dataList.add(FrgSickRecord.class.getName());
        dataList.add(FrgAdvRecord.class.getName());
        pagerAdapter.setFragmentClassNames(dataList);

        //界面
        int tabCount= tabLayout.getTabCount();
        // Each tab gets a custom view inflated from tab_text; index 0 takes the first title string
        // and every later index takes the second.
        for (int i=0; i<tabCount; i++){
            TabLayout.Tab tab= tabLayout.getTabAt(i);
            View tabView= LayoutInflater.from(this).inflate(R.layout.tab_text, null);
            TextView txvTitle= tabView.findViewById(R.id.txvTabTitle);
            String text= i==0 ? "\u5065\u5eb7\u8bb0\u5f55" : "\u54a8\u8be2\u8bb0\u5f55";
            txvTitle.setText(text);
            tab.setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // The listener is added before the saved tab is selected, so a change of tab is styled
        // through onTabSelected and onTabUnselected. The explicit setTabSelected covers a tab that
        // is already selected, where select() only reaches the empty onTabReselected.
        tabLayout.getTabAt(tabPosition).select();
        setTabSelected(tabLayout.getTabAt(tabPosition), true);
    }

    public TabLayout.OnTabSelectedListener tabSelectedListener= new TabLayout.OnTabSelectedListener()
    {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tabPosition = tab.getPosition();
            setTabSelected(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setTabSelected(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    };

    public final void setTabSelected(TabLayout.Tab tab, boolean select){
        View tabView= tab.getCustomView();
        if (tabView == null) return;

        TextView txvTitle= tabView.findViewById(R.id.txvTabTitle);
        View viewIndicator= tabView.findViewById(R.id.viewIndicator);
        viewIndicator.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
        // getDimension returns a size already converted to pixels, so it is applied with
        // COMPLEX_UNIT_PX to avoid scaling it twice. The selected tab uses txt_36 and shows its
        // indicator; the others use txt_32 with the indicator invisible but still taking space.
        float textSize= getResources().getDimension(select ? R.dimen.txt_36 : R.dimen.txt_32);
        txvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
