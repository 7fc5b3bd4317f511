/*
 * Hosts a two-tab message center. A ViewPager's adapter creates fragments from class names, and a
 * TabLayout mirrors the pages and their titles. onCreate binds the views, links the tabs to the
 * pager, then installs the adapter and its page list. currentTab is carried across recreation in
 * the saved state under the key "tabPos".
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.own.news.child.FrgNewsHk;
import com.lannorex.android.hospitaloutside.view.own.news.child.FrgNewsSystem;

import java.util.ArrayList;

public class ActNewsCenter extends ActBase {

  @BindView(R.id.txvTitle)
  protected TextView txvTitle;
  @BindView(R.id.imvBack)
  protected ImageView imvBack;
  @BindView(R.id.txvHeadRight)
  protected TextView txvHeadRight;
  @BindView(R.id.imvHeadMore)
  protected ImageView imvHeadMore;
  @BindView(R.id.tabLayout)
  protected TabLayout tabLayout;
  @BindView(R.id.viewPager)
  protected ViewPager viewPager;

  private FrgPagerAdapter pagerAdapter;
  /**
   * Set from the saved state in onRestoreInstanceState, which the framework calls after onCreate,
   * so it is still 0 while the pager is being built.
   */
  private int currentTab;

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Falls back to 0, the first tab, when the key is absent.
    currentTab = savedInstanceState.getInt("tabPos", 0);
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("tabPos", currentTab);
  }

  @Override
  public void autoRefresh() {
    super.autoRefresh();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_news_center);

    ButterKnife.bind(this);
    initView();
    setupPager();
  }

  private void initView() {
    imvBack.setVisibility(View.VISIBLE);
    txvTitle.setText("消息中心");

    // Linked before the adapter exists. setupWithViewPager follows adapter changes on the pager
    // and takes tab labels from getPageTitle once setupPager attaches the adapter.
    tabLayout.setupWithViewPager(viewPager);
  }

  private void setupPager() {
    pagerAdapter = new FrgPagerAdapter(getSupportFragmentManager()) {
      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
        // Titles must follow the order of pageNames below: position 0 is FrgNewsHk and position 1
        // is FrgNewsSystem. Any other position falls back to the base adapter's title.
        if (position == 0) return "健康教育";
        if (position == 1) return "系统消息";
        return super.getPageTitle(position);
      }
    };
    viewPager.setAdapter(pagerAdapter);

    ArrayList<String> pageNames = new ArrayList<>();
    pageNames.add(FrgNewsHk.class.getName());
    pageNames.add(FrgNewsSystem.class.getName());
    // The order of this list fixes each page's position, so a new page also needs a matching case
    // in getPageTitle.
    pagerAdapter.setFragmentClassNames(pageNames);
  }

  @OnClick(R.id.imvBack)
  public void returnPage(View view) {
    onBackPressed();
  }
}
