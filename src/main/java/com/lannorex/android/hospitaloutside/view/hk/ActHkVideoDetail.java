/*
 * Shows one detail record with a video player above the text views: module label, formatted title,
 * author, date, HTML body and a collect icon. onCreate binds views, installs the refresh listener,
 * reads the id argument, configures the player and then creates the presenters. A refresh loads
 * the record through HkPresenter, and the listener fills the views, gives the record's URL to the
 * player and starts playback. The collect icon is toggled through CollectPresenter.
 * GSYVideoManager pauses, resumes and releases playback in step with the activity lifecycle.
 */
package com.lannorex.android.hospitaloutside.view.hk;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.lannorex.android.hospitaloutside.model.bean.hk.HKDetail;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.CollectPresenter;
import app.hospital.presenter.HkPresenter;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 知识视频详情页面
 */

public class ActHkVideoDetail extends ActBase {

    @BindView(R.id.detail_player)
    public StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_collect)
    public ImageView imvCollect;
    @BindView(R.id.txv_type_name)
    public TextView txvTypeName;
    @BindView(R.id.txv_knowledge_title)
    public TextView txvKnowledgeTitle;
    @BindView(R.id.txv_source)
    public TextView txvSource;
    @BindView(R.id.txv_datetime)
    public TextView txvDatetime;
    @BindView(R.id.htmlTxv)
    public HtmlTextView htmlTxv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Read from the "id" argument in loadArguments: "" if the key is absent, and null if there is
     * no bundle. The detail load and the collect request both use it.
     */
    public String detailId;
    public HkPresenter detailPresenter;
    public CollectPresenter starPresenter;

    /**
     * 点击切换收藏状态
     */
    @OnClick(R.id.imv_collect)
    public void changeStarStatus(View view) {
        // The icon changes only when onCollectSuccess runs, not here.
        starPresenter.submitCollect(detailId, DeviceIdProvider.getToken(this));
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // The layout's refresh fires the listener from initView, and that listener loads the
        // detail.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        txvTitle.setText("详情");
        // A null token also counts as empty, so without a token the icon and its click handler are
        // unreachable.
        imvCollect.setVisibility(TextUtils.isEmpty(DeviceIdProvider.getToken(this)) ? View.GONE : View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener is installed before setupPresenters runs, so this guard skips a
                // refresh that comes before the presenter exists.
                if (detailPresenter != null) {
                    detailPresenter.loadDetail(detailId, DeviceIdProvider.getToken(ActHkVideoDetail.this));
                }
            }
        });
    }

    public final void loadArguments() {
        Bundle b = getBundle();
        if (b != null) {
            detailId = b.getString("id", "");
        }
    }

    public final void setupPresenters() {
        detailPresenter = new HkPresenter(this);
        detailPresenter.setDetailListener(new HkPresenter.DetailListener() {
            @Override
            public void onDetailLoaded(HKDetail detailBean) {
                refreshLayout.finishRefresh();

                txvTypeName.setText(detailBean.getModuleName());
                txvTypeName.setBackgroundResource(detailBean.getModuleColorId());

                String content = getString(R.string.txv_knowledge_title, detailBean.getTitle());
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                // Everything before the first occurrence of the title gets the txt_15 pixel size
                // and the title keeps the view's size. With a formatted text of "AB Title" and
                // title "Title", index is 3 and the span covers characters 0 to 2.
                int index = content.indexOf(detailBean.getTitle());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.txt_15), false);
                builder.setSpan(span, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                txvKnowledgeTitle.setText(builder);

                txvSource.setText(detailBean.getAuthor());
                // The record's date string is parsed and then re-formatted by DateFormatUtils with
                // format code 7.
                txvDatetime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(detailBean.getDatetime()),
                        7));
                imvCollect.setSelected(detailBean.isCurStar());
                // The drawable must match the one in onCollectSuccess, or the two paths show
                // different icons.
                imvCollect.setImageResource((imvCollect.isSelected() ? R.mipmap.icon_collect : R.drawable.icon_uncollect));
                // An empty body keeps the HTML from an earlier load.
                if (!TextUtils.isEmpty(detailBean.getContent())) {
                    htmlTxv.setHtml(detailBean.getContent(), new HtmlHttpImageGetter(htmlTxv, null, true));
                }
                // Runs on every finished load, so each refresh sets the video source again from
                // getUrl and starts playback at once; true is the cache-while-playing flag and the
                // title is null.
                detailPlayer.setUp(detailBean.getUrl(), true, null);
                detailPlayer.startPlayLogic();
            }
        });

        starPresenter = new CollectPresenter(this);
        starPresenter.setCollectView(new CollectPresenter.CollectView() {
            @Override
            public void onCollectSuccess() {
                // Flips the state that onDetailLoaded set from isCurStar; no server value is read
                // here.
                imvCollect.setSelected(!imvCollect.isSelected());
                if (imvCollect.isSelected()) {
                    imvCollect.setImageResource(R.mipmap.icon_collect);
                } else {
                    imvCollect.setImageResource(R.drawable.icon_uncollect);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_hk_video_detail);
        ButterKnife.bind(this);
        initView();
        loadArguments();
        // Runs before setupPresenters, so the player is configured before onDetailLoaded can set
        // it up.
        setupPlayer();
        setupPresenters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips any presenter that was never created.
        if (detailPresenter != null) {
            detailPresenter.dispose();
        }
        if (starPresenter != null) {
            starPresenter.dispose();
        }
        // The GSYVideoManager calls here and in onPause and onResume are static, not made on detailPlayer.
        // Keep all three together when changing the player lifecycle.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        onBackPressed();
    }

    @OnClick(R.id.imv_head_more)
    public void onHeadMore(View view) {
        // Hands the page tag and the tapped view to HkMoreDialog.
        HkMoreDialog.show(this, getSupportFragmentManager(), getPageTag(), new HkMoreDialog.ShareListener() {

            @Override
            public void onShare() {

            }

            @Override
            public void onCopy() {

            }
        }, view);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the shared video manager when the page leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        GSYVideoManager.onResume();
    }

    /**
     * 设置播放器
     */
    public final void setupPlayer() {
        //设置播放全屏的尺寸属性
        detailPlayer.setAutoFullWithSize(true);
        //音频焦点冲突时是否释放
        detailPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        detailPlayer.setShowFullAnimation(true);
        //不允许拖动屏幕改变进度
        detailPlayer.setIsTouchWiget(false);
        //返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
        //全屏
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player's full-screen window; the two flags tell startWindowFullscreen
                // about the action bar (false) and status bar (true).
                detailPlayer.startWindowFullscreen(v.getContext(), false, true);
            }
        });
    }
}
