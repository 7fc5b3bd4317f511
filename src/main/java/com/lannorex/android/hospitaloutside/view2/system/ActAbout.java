/*
 * Shows an about screen with a back control and two entries, each opening a separate web page
 * activity. Fields are bound once the layout is set, and initView then sets the title and shows
 * the back arrow. Each click handler first filters the click through ClickUtils.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view2.web.ActUseAgreement;
import com.lannorex.android.hospitaloutside.view2.web.ActUseDisClaimer;

import com.shawbe.androidx.basicframe.utils.ClickUtils;

public class ActAbout extends ActBase {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;

    public final void initView() {
        txvTitle.setText("关于");
        imvBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        // Binding must follow setContentView and come before initView, because initView uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick(R.id.imvBack)
    public void onReturnPage(View v) {
        // A click that ClickUtils rejects with the 1000L interval is ignored.
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        onBackPressed();
    }

    @OnClick(R.id.txvUserAgreement)
    public void onUserAgreement(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        openActivity(ActUseAgreement.class, null, false);
    }

    @OnClick(R.id.txvUserDisclaimer)
    public void onUserDisclaimer(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        openActivity(ActUseDisClaimer.class, null, false);
    }
}
