/*
 * Shows one family member's detail page. Name, sex and age come straight from the launch Bundle,
 * while the health-manager card and the current follow-up figures come from SickPresenter2. Each
 * onResume calls autoRefresh, and its listener asks the presenter for the health manager. The page
 * fetches the current visit only when that answer names a user or a doctor, so the two requests
 * always run in that order. The header menu and the two card links open other pages with sickId
 * and isSelf, and the manager page also gets sickName and orgId.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.CurVisitBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.HManagerBean;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthManager;
import com.lannorex.android.hospitaloutside.view.system.ActOwnQrCode;
import com.lannorex.android.hospitaloutside.view2.manage.ActSickEdit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import app.hospital.presenter.SickPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * 未成年人信息展示页面
 */
public class ActChildDetail extends ActBase {
    /**
     * Created in initPresenter and null before onCreate reaches that step, which is why the
     * refresh listener and onDestroy both check it.
     */
    public SickPresenter2 presenter;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;

    //头像区域
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;

    //观察记录
    @BindView(R.id.card_view_sick)
    public CardView cardViewSick;
    @BindView(R.id.txv_1)
    public TextView txv1;
    @BindView(R.id.txv_visit1)
    public TextView txvVisit1;

    //健康管家
    @BindView(R.id.card_view_visit)
    public CardView cardViewVisit;
    @BindView(R.id.txv_2)
    public TextView txv2;
    @BindView(R.id.txv_health_manager)
    public TextView txvHealthManager;
    @BindView(R.id.txv_visit_record)
    public TextView txvVisitRecord;

    //常用信息
    @BindView(R.id.card_view_common)
    public CardView cardViewCommon;
    @BindView(R.id.txv_health_adv) public TextView txvHealthAdv;   //成员建议
    @BindView(R.id.txv_health_record) public TextView txvHealthRecord; //成员记录
    @BindView(R.id.txv_end_visit_time)
    public TextView txvEndVisitTime;
    @BindView(R.id.txv_hint_1)
    public TextView txvHint1;
    @BindView(R.id.txv_over_day)
    public TextView txvOverDay;
    @BindView(R.id.txv_hint_2)
    public TextView txvHint2;

    /**
     * Built on the first menu tap and reused afterwards; its strings must match the case labels in
     * moreFunc's switch exactly.
     */
    public List<String> menuItems;

    public String sickId;
    public String sickName;
    /**
     * Filled only from a successful health-manager response, so it is null until the first one
     * arrives and is forwarded as is by mManagerTeam.
     */
    public String orgId;
    /**
     * Read from the launch Bundle and passed on unchanged to every page this one opens.
     */
    public boolean isSelf;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_child_detail);
        // Must follow setContentView, since the bindings look views up in the inflated layout and
        // every later init step reads bound fields.
        ButterKnife.bind(this);

        // initView registers refreshListener, which already exists because field initializers run
        // before onCreate; the presenter that listener calls is only created two steps later.
        this.initView();
        // Runs after initView, so its title text replaces the one initView set.
        this.initArguments();
        this.initPresenter();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Fires refreshListener on every return to the foreground, so data changed on an opened
        // page such as ActSickEdit is fetched again; by then onCreate has created the presenter.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is null only if onCreate did not get through initPresenter.
        if(presenter != null){
            presenter.clearDisposables();
        }
    }


    @OnClick(R.id.imv_back)
    public void onReturnPage(View v){
        // Returns early when ClickUtils rejects the tap under its 1000 ms window; the same guard
        // opens every click handler on this page.
        if (!ClickUtils.isValidClick(v, 1000L))
            return;

        this.onBackPressed();
    }


    // 初始化界面数据、或者初始化后加载主体数据的方法：************************************************************************************
    /**
     * 初始化界面数据
     */
    public final void initView(){
        txvTitle.setText("儿童详情");
        imvBack.setVisibility(View.VISIBLE);
        imvHeadMore.setVisibility(View.VISIBLE);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }



    /**
     * 初始化透传过来的参数，主要包括婴儿id，婴儿姓名，婴儿性别，婴儿年岁
     */
    public final void initArguments(){
        // Overrides the title just set by initView.
        txvTitle.setText("成员详情");

        //初始化透传过来的参数：
        Bundle bundle = this.getBundle();
        // Without a Bundle the fields keep their defaults (null ids, isSelf false) and the header
        // views keep their layout text.
        if(bundle != null){
            // Missing keys fall back to empty strings rather than null.
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
            isSelf = bundle.getBoolean("isSelf", false);
            String sex = bundle.getString("sex", "");
            String ageText = bundle.getString("ageText", "");

            txvName.setText(sickName);
            txvSex.setText(sex);
            txvAge.setText(ageText);
        }
    }




    public final void initPresenter(){
        presenter = new SickPresenter2(this);
        presenter.setHManagerListener(new SickPresenter2.HManagerListener() {
            @Override
            public void onSuccess(HManagerBean data) {
                // Ends the spinner started by autoRefresh whatever the response holds.
                refreshLayout.finishRefresh();

                // True when either name is non-empty. For example, userName "" and doctorName
                // "abc" give !(true && false) = true, while both empty give false and hide the
                // card.
                boolean hasManager = !(TextUtils.isEmpty(data.getUserName()) && TextUtils.isEmpty(data.getDoctorName()));
                cardViewVisit.setVisibility(hasManager ? View.VISIBLE : View.GONE);
                txvHealthManager.setVisibility(hasManager ? View.VISIBLE : View.GONE);

                // Stored even when no manager is present, so a later response with an empty orgId
                // overwrites an earlier value.
                orgId = data.getOrgId();
                //有健康管家时，再查询当前的随访信息：
                if(hasManager && presenter != null){
                    presenter.fetchCurVisit(sickId);
                }
            }

            @Override
            public void onError(String errorMsg) {
                refreshLayout.finishRefresh();

                // On failure the card collapses, while the manager link becomes INVISIBLE and
                // keeps its layout space, unlike the GONE used on success.
                cardViewVisit.setVisibility(View.GONE);
                txvHealthManager.setVisibility(View.INVISIBLE);
            }
        });
        presenter.setCurVisitListener(new SickPresenter2.CurVisitListener() {
            @Override
            public void onSuccess(CurVisitBean data) {
                // Fills the follow-up row: label, last cycle time, and remaining days converted
                // with String.valueOf, so 5 shows as "5".
                txvHint2.setText("剩余");
                txvEndVisitTime.setText(data.getLastCycleTime());
                txvOverDay.setText(String.valueOf(data.getRemainDays()));
            }

            @Override
            public void onError() {
            }
        });
    }





    //回调监听事件：***********************************************************************************************************************************
    /**
     * 本页面刷新监听事件
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // This parameter hides the refreshLayout field, so finishRefresh() here is called on the layout
            // passed in.
            if(presenter != null){
                // Starts the request chain; the spinner is finished in the HManager callbacks, not
                // here.
                presenter.fetchHealthManager(sickId);
            }else {
                refreshLayout.finishRefresh();
            }
        }
    };




    //设置点击事件回调方法：****************************************************************************************************************************
    @OnClick(R.id.imv_head_more)
    public void moreFunc(View v){
        if (!ClickUtils.isValidClick(v, 1000L))
            return;

        if(menuItems == null){
            menuItems = new ArrayList<>();
            menuItems.add("个人信息");
            menuItems.add("Ta的二维码");
        }

        // Shows the dialog under this page's tag and anchors it to the tapped view; the same tag
        // is used to dismiss it below.
        OptionDialog.show(this, this.getSupportFragmentManager(), getPageTag(), menuItems, true, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog, String text) {
                // Closes the dialog first; each option then opens its page with the same
                // sickId/isSelf Bundle.
                dialog.dismissDialog(getPageTag());

                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                bundle.putBoolean("isSelf", isSelf);
                // Any text that matches neither label falls through without opening anything.
                switch (text){
                    case "个人信息":
                        ActChildDetail.this.openActivity(ActSickEdit.class, bundle, false);
                        break;
                    case "Ta的二维码":
                        ActChildDetail.this.openActivity(ActOwnQrCode.class, bundle, false);
                        break;
                }
            }
        }, v);
    }


    @OnClick(R.id.txv_health_manager)
    public void mManagerTeam(View v){
        if (!ClickUtils.isValidClick(v, 1000L))
            return;

        // The manager page also gets sickName and orgId, and orgId may still be null if no manager
        // response has succeeded yet.
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putBoolean("isSelf", isSelf);
        bundle.putString("sickName", sickName);
        bundle.putString("orgId", orgId);
        ActChildDetail.this.openActivity(ActHealthManager.class, bundle, false);
    }


    @OnClick(R.id.txv_visit_record)
    public void mVisitRecord(View v){
        if (!ClickUtils.isValidClick(v, 1000L))
            return;

        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putBoolean("isSelf", isSelf);
        ActChildDetail.this.openActivity(ActChildVisitRecord.class, bundle, false);
    }
}
