/*
 * Shows a message detail screen whose header starts with a fixed title, which the launch bundle's
 * "title" value may replace. onCreate binds the views, then initView, then readArguments;
 * back-icon clicks call returnPage for normal back navigation.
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

public class ActNewsHkDetail extends ActBase {

  @BindView(R.id.txvTitle)
  protected TextView txvTitle;
  @BindView(R.id.imvBack)
  protected ImageView imvBack;
  @BindView(R.id.txvHeadRight)
  protected TextView txvHeadRight;
  @BindView(R.id.imvHeadMore)
  protected ImageView imvHeadMore;
  @BindView(R.id.htmlTxv)
  HtmlTextView htmlTxv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_newshk_detail);
    ButterKnife.bind(this);

    initView();
    // Runs after initView, so a title passed in the bundle overwrites the default header text.
    readArguments();
  }

  private void initView() {
    imvBack.setVisibility(View.VISIBLE);
    txvTitle.setText("消息详情");
  }

  private void readArguments() {
    Bundle arg = getBundle();
    // With no bundle the title set by initView stays in place.
    if (arg != null) {
      arg.getString("newsId", "");
      // If the key is missing, the same default text that initView set is used.
      String title = arg.getString("title", "消息详情");
      txvTitle.setText(title);
    }
  }

  @OnClick(R.id.imvBack)
  public void returnPage(View view) {
    onBackPressed();
  }
}
