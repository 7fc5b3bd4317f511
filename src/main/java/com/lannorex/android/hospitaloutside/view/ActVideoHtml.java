/*
 * Shows an article with a video player above its HTML body, loaded by id on a pull-to-refresh
 * page. onCreate binds the views, sets the refresh listener, reads the title, id and messageId
 * extras, configures the player and then creates the presenters. Each refresh asks
 * ArticlePresenter for the article, and onArticleLoaded fills the header and body, sets the player
 * URL, starts playback and marks messageId read. Pause and resume go to the shared
 * GSYVideoManager, and onExitPage disposes the presenters and releases every video.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.ArticleBean;

import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import app.hospital.presenter.ArticlePresenter;
import app.hospital.presenter.NewsPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActVideoHtml extends ActBase {
    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txvHeadRight)
    public TextView txvHeadRight;
    @BindView(R.id.imvHeadMore)
    public ImageView imvHeadMore;
    @BindView(R.id.txvTypeName)
    public TextView txvTypeName;
    @BindView(R.id.txvKnowledgeTitle)
    public TextView txvKnowledgeTitle;
    @BindView(R.id.txvSource)
    public TextView txvSource;
    @BindView(R.id.txvDatetime)
    public TextView txvDatetime;
    @BindView(R.id.detailPlayer)
    public StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.htmlTxv)
    public HtmlTextView htmlTxv;

    public ArticlePresenter presenter;
    public String title;
    public String articleId;
    public String messageId;
    public NewsPresenter readHelper;

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Starting the layout's refresh fires the listener from initView, which performs the load.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        // Placeholder title 详情 (details), replaced by readArguments when an extras bundle exists.
        txvTitle.setText("详情");
        imvBack.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // presenter stays null until initPresenters runs at the end of onCreate; a refresh
                // before then loads nothing and leaves the spinner running.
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
            // Missing keys fall back to empty strings for id and messageId; with no bundle at all,
            // all three fields stay null.
            articleId = args.getString("id", "");
            messageId = args.getString("messageId", "");
            txvTitle.setText(title);
        }
    }

    public final void initPresenters() {
        presenter = new ArticlePresenter(this) {
            @Override
            public void onArticleLoaded(ArticleBean bean) {
                refreshLayout.finishRefresh();
                txvTypeName.setText(bean.getModuleName());
                txvTypeName.setBackgroundResource(bean.getModuleColorId());
                String text = getString(R.string.format_title, bean.getTitle());
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                // The span runs from 0 up to where the title begins, so only the text the format
                // adds before the title is resized. With a three-character prefix, index is 3 and
                // characters 0 to 2 get the txt_15 size in pixels, because the span's dip flag is
                // false.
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

                // Skipped for an empty body, which leaves the previous HTML in place on refresh.
                if (!TextUtils.isEmpty(bean.getContent())) {
                    htmlTxv.setHtml(bean.getContent(),
                            new HtmlHttpImageGetter(htmlTxv, null, true));
                }
                // setUp receives the article URL with caching during playback enabled and no
                // title, and startPlayLogic begins playback. Because this runs on every successful
                // load, each pull refresh sets up and starts the video again.
                detailPlayer.setUp(bean.getUrl(), true, null);
                detailPlayer.startPlayLogic();
                // Only a non-empty messageId is marked read, so pages opened without one never
                // trigger it.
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
        setContentView(R.layout.act_video_html);
        ButterKnife.bind(this);
        initView();
        readArguments();
        // initPlayer configures the bound detailPlayer, so it has to follow ButterKnife.bind.
        initPlayer();
        initPresenters();
    }

    @OnClick({R.id.imvBack})
    public void returnPage(View v) {
        onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Player state lives in the static GSYVideoManager, so lifecycle events go to it rather
        // than to detailPlayer; playback pauses while the activity is in the background and
        // resumes on return.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onExitPage() {
        super.onExitPage();
        if (presenter != null) {
            presenter.dispose();
        }
        // releaseAllVideos frees the player held by the static manager, which would otherwise
        // outlive this activity.
        GSYVideoManager.releaseAllVideos();
        if (readHelper != null) {
            readHelper.dispose();
        }
    }

    public final void initPlayer() {
        // Full screen takes its orientation from the video's size, playback continues when audio
        // focus is lost, and the switch to full screen is animated.
        detailPlayer.setAutoFullWithSize(true);
        detailPlayer.setReleaseWhenLossAudio(false);
        detailPlayer.setShowFullAnimation(true);
        // Touch gestures on the inline player are turned off and its back button is hidden. The
        // fullscreen button gets its own listener, which opens full screen with the flags false
        // and true for the action bar and status bar.
        detailPlayer.setIsTouchWiget(false);
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailPlayer.startWindowFullscreen(v.getContext(), false, true);
            }
        });
    }
}
