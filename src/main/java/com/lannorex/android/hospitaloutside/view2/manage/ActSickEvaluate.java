/*
 * Shows one patient's evaluations in three tabs, all of which use FrgSickEvaluate. onCreate binds
 * the views and sets the header, then reads sickId from the bundle, and only then installs a pager
 * adapter. Each page fragment that adapter creates receives sickId and its tab position as
 * arguments. sickId has to be read before the pager builds any page, or the fragments would
 * receive an unset value.
 */
package com.lannorex.android.hospitaloutside.view2.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view2.manage.child.FrgSickEvaluate;

import com.shawbe.androidx.basicframe.utils.ClickUtils;

import java.util.ArrayList;

public class ActSickEvaluate extends ActBase {

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    /**
     * Comes from the bundle key "sickId". It is "" when the bundle lacks that key and null when
     * getBundle returns null, and it is copied into each newly created page.
     */
    public String sickId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sick_evaluate);
        ButterKnife.bind(this);
        initView();
        readArguments();
        setupViewPager();
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
    }

    private void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("各项评估");

        // This runs before the pager has an adapter. setupWithViewPager listens for later adapter
        // changes, so the tabs appear once setupViewPager sets the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void readArguments() {
        Bundle bundle = getBundle();
        if (null != bundle) {
            sickId = bundle.getString("sickId", "");
        }
    }

    private void setupViewPager() {
        FrgPagerAdapter adapter = new FrgPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // A page returned by findFragment is used as it is and keeps its original
                // arguments; only a newly created page gets a fresh bundle.
                Fragment fragment = findFragment((long) position);
                if (null == fragment) {
                    fragment = createFragment(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("sickId", sickId);
                    // tabPos is the only argument that differs between the three pages, because
                    // they share the FrgSickEvaluate class and the same sickId.
                    bundle.putInt("tabPos", position);
                    fragment.setArguments(bundle);
                }
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // Positions 0, 1 and 2 get fixed titles; any other position falls back to the
                // adapter's default title.
                if (0 == position) {
                    return "全部";
                } else if (1 == position) {
                    return "未完成";
                } else if (2 == position) {
                    return "已完成";
                } else {
                    return super.getPageTitle(position);
                }
            }
        };
        viewPager.setAdapter(adapter);
        // Holds three identical class names, one for each tab position, and is handed to the
        // adapter after the adapter is attached to the pager.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(FrgSickEvaluate.class.getName());
        titleList.add(FrgSickEvaluate.class.getName());
        titleList.add(FrgSickEvaluate.class.getName());
        adapter.setFragmentClassNames(titleList);
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) {
        // Asks ClickUtils.isValidClick with a 1000 ms window and returns without going back when
        // it reports false.
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        onBackPressed();
    }

}
