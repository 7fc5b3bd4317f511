/*
 * Shows a health-record screen whose ViewPager pages through four fragments: records, checks, data
 * upload and chat history. Each page's tab gets a custom view with a title and an underline. The
 * shared tabSelectedListener keeps selectedTabPos current and restyles tabs as the selection
 * moves, and onSaveInstanceState stores that position for setupTabs to restore. onCreate must run
 * ButterKnife.bind, then initView, then setupTabs, because restoring a tab relies on the bound
 * views and the already-registered listener.
 */
package com.lannorex.android.hospitaloutside.view.health;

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
import com.shawbe.androidx.basicframe.act.frg.FrgPagerAdapter;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view.health.check.FrgCheckRecord;
import com.lannorex.android.hospitaloutside.view.health.data.FrgDataRecord;
import com.lannorex.android.hospitaloutside.view.sick.child.FrgAdvRecord;
import com.lannorex.android.hospitaloutside.view.sick.child.FrgSickRecord;

import java.util.ArrayList;
import java.util.List;

public class ActHealthFile1 extends ActBase {

  @BindView(R.id.imv_back)
  public ImageView imvBack;
  @BindView(R.id.txv_title)
  public TextView txvTitle;

  @BindView(R.id.tablayout)
  public TabLayout tabLayout;
  @BindView(R.id.viewpager)
  public ViewPager viewPager;
  /**
   * Created in setupTabs, so it is null until onCreate has run.
   */
  public FrgPagerAdapter pagerAdapter;


  // Tab
  public TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      // 记录当前选中位置，供保存状态使用
      selectedTabPos = tab.getPosition();
      updateTabState(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
      updateTabState(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
  };

  /**
   * Starts at 0, is overwritten in setupTabs from saved state and is then kept in step by
   * onTabSelected.
   */
  public int selectedTabPos;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_health_file);
    // Fills the @BindView fields, which stay null until this call; initView and setupTabs both use
    // them.
    ButterKnife.bind(this);


    // Registers the tab listener before setupTabs runs, so a restored tab.select() there already
    // restyles tabs through it.
    initView();

    setupTabs(savedInstanceState);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The key "tabPos" must match the key read back in setupTabs.
    outState.putInt("tabPos", selectedTabPos);
  }

  public final void initView() {
    txvTitle.setText("健康档案");

    imvBack.setVisibility(View.VISIBLE);

    tabLayout.addOnTabSelectedListener(tabSelectedListener);
  }


  @OnClick(R.id.imv_back)
  public void returnPage(View view) {
    // Sent by the back arrow's click binding, which ButterKnife installs.
    onBackPressed();
  }

  public final void setupTabs(Bundle savedInstanceState) {
    pagerAdapter = new FrgPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    List<String> fragList = new ArrayList<>();
    fragList.add(FrgSickRecord.class.getName());  // 病例
    fragList.add(FrgCheckRecord.class.getName()); // 检查
    fragList.add(FrgDataRecord.class.getName()); // 数据
    fragList.add(FrgAdvRecord.class.getName()); // 聊天记录

    pagerAdapter.setFragmentClassNames(fragList);

    // Tabs are created from the adapter's pages, so the tab count follows fragList, four entries
    // here.
    tabLayout.setupWithViewPager(viewPager);

    // 自定义 tab样式
    String[] tabTitle = new String[]{
        "病历",
        "检查",
        "数据上传",
        "聊天记录"
    };

    int tabCount = tabLayout.getTabCount();
    View tabView;
    TabLayout.Tab tab;
    // tabTitle[i] is indexed by tab position, so tabTitle needs at least as many titles as there
    // are tabs; a fifth page without a fifth title would throw.
    for (int i = 0; i < tabCount; i++) {
      tab = tabLayout.getTabAt(i);
      if (tab == null) {
        continue;
      }

      // Inflated with no parent; the tab gives the view its place when setCustomView attaches it.
      tabView = LayoutInflater.from(this).inflate(R.layout.layout_tabicon_text, null);

      ((TextView) tabView.findViewById(R.id.txv_tabname))
          .setText(tabTitle[i]);

      tab.setCustomView(tabView);
    }


    // 从记录中恢复 还是默认第一个
    selectedTabPos = savedInstanceState != null ? savedInstanceState.getInt("tabPos", 0) : 0;

    // 选中 对应位置
    tab = tabLayout.getTabAt(selectedTabPos);
    if (tab != null) {
      // Tab 0 is already selected after setupWithViewPager, so select() would only count as a
      // reselect and onTabSelected would not run; it is styled directly. Example: a restored 2
      // calls select(), which fires onTabUnselected for 0 and onTabSelected for 2.
      if (selectedTabPos == 0) {
        updateTabState(tab, true); // 更改状态
      } else {
        tab.select();
      }
    }
  }

  /*
   * 根据选中状态，设置相应的提示
   * */
  public final void updateTabState(TabLayout.Tab tab, boolean selected) {
    // A tab without a custom view is left untouched.
    View tabCustomView = tab.getCustomView();
    if (tabCustomView == null)
      return;

    TextView txvTabName = tabCustomView.findViewById(R.id.txv_tabname);
    tabCustomView.findViewById(R.id.imv_underline)
        .setVisibility(selected ? View.VISIBLE : View.GONE);

    // Sets the size in raw pixels from the resolved dimension, so no second scaling happens:
    // dimen_txv_18 when selected, oval_hint when not.
    txvTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimension(selected ? R.dimen.dimen_txv_18 : R.dimen.oval_hint));
  }

}
