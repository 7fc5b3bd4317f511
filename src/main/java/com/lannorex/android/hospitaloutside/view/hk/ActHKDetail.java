/*
 * Shows one detail record loaded by id: a module label, a formatted title, author, date, an HTML
 * body and a collect icon. onCreate binds the views, installs a pull-to-refresh listener, reads
 * the id argument and then creates the two presenters. Each refresh asks HkPresenter to load the
 * record for detailId and the device token, and its listener stops the spinner and fills the
 * views. Tapping the collect icon sends detailId to CollectPresenter, whose success callback flips
 * the icon's selected state. Both presenters are disposed in onDestroy.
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
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKDetail;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.CollectPresenter;
import app.hospital.presenter.HkPresenter;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 知识详情页面
 */

public class ActHKDetail extends ActBase{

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
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.imv_collect)
    public ImageView imvCollect;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Set in loadArguments from the "id" argument: "" if the key is absent, and still null if
     * there is no bundle. Both the detail load and the collect request use it.
     */
    public String detailId;
    public HkPresenter detailPresenter;
    public CollectPresenter starPresenter;

    /**
     * 点击切换收藏状态
     */
    @OnClick(R.id.imv_collect)
    public void changeStarStatus(View view) {
        // The icon is not changed here; it flips only when onCollectSuccess runs.
        starPresenter.submitCollect(detailId, DeviceIdProvider.getToken(this));
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Starting the layout's refresh fires the OnRefreshListener set in initView, which is what
        // actually requests the detail.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        txvTitle.setText("详情");
        // TextUtils.isEmpty also treats a null token as empty, so without a token the icon is
        // hidden and its click handler cannot be reached through it.
        imvCollect.setVisibility(TextUtils.isEmpty(DeviceIdProvider.getToken(this)) ? View.GONE : View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // initView runs before setupPresenters in onCreate, so a refresh fired before the
                // presenter exists is skipped instead of throwing.
                if (detailPresenter != null) {
                    detailPresenter.loadDetail(detailId, DeviceIdProvider.getToken(ActHKDetail.this));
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
                // The record's module color id is used as a background resource, so the label's
                // color follows the module.
                txvTypeName.setBackgroundResource(detailBean.getModuleColorId());

                String content = getString(R.string.txv_knowledge_title, detailBean.getTitle());
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                // Finds where the title starts in the formatted string; the span then sets
                // everything before it to the txt_15 size in pixels (false means not dip, matching
                // getDimensionPixelSize), while the title keeps the view's own size. For example,
                // if the formatted text were "AB Title" with title "Title", index is 3 and
                // characters 0 to 2 get the span. indexOf returns the first match, so a title also
                // present in the prefix moves the cut.
                int index = content.indexOf(detailBean.getTitle());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.txt_15), false);
                builder.setSpan(span, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                txvKnowledgeTitle.setText(builder);

                txvSource.setText(detailBean.getAuthor());
                // The record's date string is parsed and then re-formatted by DateFormatUtils with
                // its format code 7.
                txvDatetime.setText(DateFormatUtils.formatDate(DateFormatUtils.parseDate(detailBean.getDatetime()),
                        7));
                // An empty body leaves whatever HTML was shown before, so a refresh that returns
                // no content keeps the old text. The image getter loads the HTML's images into
                // htmlTxv.
                if (!TextUtils.isEmpty(detailBean.getContent())) {
                    htmlTxv.setHtml(detailBean.getContent(), new HtmlHttpImageGetter(htmlTxv, null, true));
                }
                // The icon follows the selected state. The drawable here must stay equal to the one
                // in onCollectSuccess.
                imvCollect.setSelected(detailBean.isCurStar());
                imvCollect.setImageResource((imvCollect.isSelected() ? R.mipmap.icon_collect : R.drawable.icon_uncollect));
            }
        });

        starPresenter = new CollectPresenter(this);
        starPresenter.setCollectView(new CollectPresenter.CollectView() {
            @Override
            public void onCollectSuccess() {
                // Toggles from the icon's current state instead of a server value, so it stays
                // correct only because onDetailLoaded first set that state from isCurStar.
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
        setContentView(R.layout.act_hk_detail);
        ButterKnife.bind(this);
        initView();
        loadArguments();
        setupPresenters();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks skip any presenter that setupPresenters never created.
        if (detailPresenter != null) {
            detailPresenter.dispose();
        }
        if (starPresenter != null) {
            starPresenter.dispose();
        }
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        onBackPressed();
    }

    @OnClick(R.id.imv_head_more)
    public void onHeadMore(View view) {
        // Passes the page tag and the tapped view on to HkMoreDialog.
        HkMoreDialog.show(this, getSupportFragmentManager(), getPageTag(), new HkMoreDialog.ShareListener() {

            @Override
            public void onShare() {

            }

            @Override
            public void onCopy() {

            }
        }, view);
    }

}
