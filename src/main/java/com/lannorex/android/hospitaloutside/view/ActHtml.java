/*
 * Shows one article, fetched by id, on a pull-to-refresh page. onCreate binds the views, installs
 * a refresh listener, reads the title, id and messageId extras, and then creates the presenters.
 * Each refresh calls ArticlePresenter.loadArticle with articleId, and onArticleLoaded fills the
 * header, date and HTML body, stops the spinner and marks messageId read through NewsPresenter.
 * The two presenters are shared fields that the listener and callbacks read, and onDestroy
 * disposes both.
 */
package com.lannorex.android.hospitaloutside.view;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.ArticleBean;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.hospital.presenter.ArticlePresenter;
import app.hospital.presenter.NewsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActHtml extends ActBase {
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvTypeName)
    public TextView txvTypeName;
    @BindView(R.id.txvKnowledgeTitle)
    public TextView txvKnowledgeTitle;
    @BindView(R.id.txvSource)
    public TextView txvSource;
    @BindView(R.id.txvDatetime)
    public TextView txvDatetime;
    @BindView(R.id.htmlTxv)
    public HtmlTextView htmlTxv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public ArticlePresenter presenter;
    public String title;
    public String articleId;
    public String messageId;
    public NewsPresenter readHelper;

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        // Default header text 详情 (details); readArguments runs next and replaces it with the title
        // extra whenever a bundle is present.
        txvTitle.setText("详情");
        imvBack.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener is installed before initPresenters runs, so the null check covers a
                // refresh that fires before presenter exists; such a refresh loads nothing, and
                // nothing here finishes its spinner.
                if (presenter != null) {
                    presenter.loadArticle(articleId);
                }
            }
        });
    }

    public final void readArguments() {
        Bundle args = getBundle();
        if (args != null) {
            title = args.getString("title");
            // The empty-string defaults apply only when a key is absent or null. title has no
            // default, so a missing title leaves the header empty. With no bundle at all,
            // articleId and messageId stay null.
            articleId = args.getString("id", "");
            messageId = args.getString("messageId", "");
            txvTitle.setText(title);
        }
    }

    public final void initPresenters() {
        presenter = new ArticlePresenter(this) {
            @Override
            public void onArticleLoaded(ArticleBean bean) {
                // Both callbacks end the spinner, so a refresh finishes whether the load succeeds
                // or fails.
                refreshLayout.finishRefresh();
                txvTypeName.setText(bean.getModuleName());
                txvTypeName.setBackgroundResource(bean.getModuleColorId());
                String text = getString(R.string.format_title, bean.getTitle());
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                // index is where the title starts inside the formatted string, and the span covers
                // [0, index), so only the text the format puts before the title is resized. If the
                // format adds four characters first, index is 4 and characters 0 to 3 get the
                // txt_15 size. The false flag makes that size raw pixels, which matches
                // getDimensionPixelSize.
                int index = text.indexOf(bean.getTitle());
                // Text before the title gets its own size
                spannable.setSpan(
                        new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.txt_15), false),
                        0,
                        index,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                txvKnowledgeTitle.setText(spannable);
                txvSource.setText(bean.getAuthor());
                txvDatetime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(bean.getDatetime()), 7));

                // A null or empty body leaves whatever HTML the view already shows, so a refresh
                // that returns no content keeps the previous text.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    htmlTxv.setHtml(bean.getContent(),
                            new HtmlHttpImageGetter(htmlTxv, null, true));
                }
                // messageId defaults to the empty string, so opening the page without one never
                // marks anything read; this runs on every successful load, pull refreshes
                // included.
                if (!TextUtils.isEmpty(messageId) && readHelper != null) {
                    readHelper.markNewsRead(messageId);
                }
            }

            @Override
            public void onArticleError() {
                refreshLayout.finishRefresh();
            }
        };
        readHelper = new NewsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_html);
        // Binding must come before initView and readArguments, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initView();
        readArguments();
        initPresenters();
    }

    @OnClick({R.id.imvBack})
    public void returnPage(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The null checks cover a destroy that happens before initPresenters has run.
            presenter.dispose();
        }
        if (readHelper != null) {
            readHelper.dispose();
        }
    }
}
