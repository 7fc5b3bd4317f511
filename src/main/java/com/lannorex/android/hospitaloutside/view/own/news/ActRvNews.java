/*
 * Lists news entries in a vertical RecyclerView, filled with three fixed RvNews items. onCreate
 * binds the views, sets the header, creates the adapter with a voice and video call listener, then
 * hands it the data. The back icon returns through the normal back navigation.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.RvNews;
import com.lannorex.android.hospitaloutside.view.own.news.adapter.RVNewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActRvNews extends ActBase {

  @BindView(R.id.imvBack)
  ImageView imvBack;
  @BindView(R.id.txvTitle)
  TextView txvTitle;
  @BindView(R.id.txvHeadRight)
  TextView txvHeadRight;
  @BindView(R.id.imvHeadMore)
  ImageView imvHeadMore;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private RVNewsAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_rv_news);
    ButterKnife.bind(this);

    initView();
    // The order matters: fillNews calls adapter.setItems, and adapter is only created in
    // setupRecycler, so swapping these calls would throw a NullPointerException.
    setupRecycler();
    fillNews();
  }

  @OnClick(R.id.imvBack)
  public void returnPage(View view) {
    onBackPressed();
  }

  private void initView() {
    imvBack.setVisibility(View.VISIBLE);
    txvTitle.setText("消息中心");
  }

  private void fillNews() {
    List<RvNews> data = new ArrayList<>();
    data.add(new RvNews("2020-12-11 11:21:11", "PICC护理", 0, "--", "--"));
    data.add(new RvNews("2020-09-11 09:21:12", "PICC护理", 2, "王芳", "护士"));
    data.add(new RvNews("2020-07-11 09:14:13", "PICC护理", 1, "王芳", "护士"));

    // Items appear in list order, so the entry added first is shown at the top.
    adapter.setItems(data);
  }

  private void setupRecycler() {
    // The adapter reports call requests for a tapped item through this listener's two methods.
    adapter = new RVNewsAdapter(new RVNewsAdapter.RVNewsCallListener() {
      @Override
      public void onVoiceCall(RvNews news) {

      }

      @Override
      public void onVideoCall(RvNews news) {

      }
    });
    // Without a layout manager RecyclerView lays out no items. LinearLayoutManager stacks them in
    // one vertical column.
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }
}
