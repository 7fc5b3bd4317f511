/*
 * Shows a knowledge-detail screen: onCreate inflates the layout, binds the views, sets the header
 * title, shows the back icon, then reads the launch bundle through getBundle. Tapping the back
 * icon calls returnPage, which runs the normal back navigation.
 */
package com.lannorex.android.hospitaloutside.view.own.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActEduNewsDetail extends ActBase {

  @BindView(R.id.htmlTxv)
  HtmlTextView htmlTxv;
  @BindView(R.id.imvBack)
  ImageView imvBack;
  @BindView(R.id.txvTitle)
  TextView txvTitle;
  @BindView(R.id.txvHeadRight)
  TextView txvHeadRight;
  @BindView(R.id.imvHeadMore)
  ImageView imvHeadMore;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_edu_news_detail);
    // Binding must come after setContentView, because the views are looked up in the inflated
    // layout; if it ran earlier, every field would be left null.
    ButterKnife.bind(this);

    initView();

    loadDetail();
  }

  private void initView() {
    txvTitle.setText("知识详情");
    imvBack.setVisibility(View.VISIBLE);
  }

  private void loadDetail() {
    getBundle();
  }

  @OnClick(R.id.imvBack)
  public void returnPage(View view) {
    onBackPressed();
  }
}
