/*
 * Shows one system message whose title and content come from the launch bundle. When an id is
 * present it asks NewsPresenter to mark that message read. The presenter is created in onCreate
 * through loadContent and disposed in onDestroy.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import app.hospital.presenter.NewsPresenter;

public class ActSystemNews extends ActBase {

  @BindView(R.id.imvBack)
  ImageView imvBack;
  @BindView(R.id.txvTitle)
  TextView txvTitle;
  @BindView(R.id.txvContent)
  TextView txvContent;

  private String newsId;
  private NewsPresenter loader;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_system_news);
    ButterKnife.bind(this);

    initView();
    readArguments();
    // Must follow readArguments, because it reads the newsId that readArguments stores.
    loadContent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Covers the case where onCreate ended before loadContent created the presenter.
    if (loader != null) {
      loader.dispose();
    }
  }

  private void initView() {
    imvBack.setVisibility(View.VISIBLE);
  }

  private void readArguments() {
    Bundle arg = getBundle();
    // Requires a non-null bundle from getBundle. A missing key yields null, which setText shows as
    // empty text.
    String title = arg.getString("title");
    String content = arg.getString("content");
    newsId = arg.getString("id");

    txvTitle.setText(title);
    txvContent.setText(content);
  }

  private void loadContent() {
    loader = new NewsPresenter(this);

    // TextUtils.isEmpty treats both null and "" as absent, so no mark-read request is sent without
    // an id.
    if (!TextUtils.isEmpty(newsId)) loader.markNewsRead(newsId);
  }

  @OnClick(R.id.imvBack)
  public void returnPage(View view) {
    onBackPressed();
  }
}
