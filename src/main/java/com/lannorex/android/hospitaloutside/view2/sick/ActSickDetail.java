/*
 * Shows one member's detail page: profile, basic diseases, vital signs inside a time window,
 * extended signs, labels, sleep reports and the assigned health advisor, with shortcuts to related
 * screens. onCreate reads the member id, name and self flag from the launch bundle. onResume then
 * fires the pull-to-refresh listener, which resets the window to the last day and asks
 * SickPresenter2 and AdvicePresenter for data; their listener callbacks fill the adapters and
 * views. Sign and temperature events arrive on EventBus background threads and are passed to a
 * main-thread Handler before any view is touched. The two date pickers keep the window 24 hours
 * wide and reload the signs after each pick.
 */
package com.lannorex.android.hospitaloutside.view2.sick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvDoctor;
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickExSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSignsDetail;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSleepReport;
import com.lannorex.android.hospitaloutside.view.custom.MoveTextView;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionLeftDialog;
import com.lannorex.android.hospitaloutside.view.own.advisory.ActAdvBlm;
import com.lannorex.android.hospitaloutside.view.own.advisory.ActAdvisoryIm;
import com.lannorex.android.hospitaloutside.view.sick.ActApptClinic;
import com.lannorex.android.hospitaloutside.view.sick.ActApptRecord;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthFile;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthManager;
import com.lannorex.android.hospitaloutside.view.sick.ActSickSignsEx;
import com.lannorex.android.hospitaloutside.view.sick.ActVisitRecord;
import com.lannorex.android.hospitaloutside.view.sick.adapter.BasicDiseaseAdapter;
import com.lannorex.android.hospitaloutside.view.sick.adapter.HisSignsAdapter;
import com.lannorex.android.hospitaloutside.view.sick.adapter.HisSignsExAdapter;
import com.lannorex.android.hospitaloutside.view.system.ActOwnQrCode;
import com.lannorex.android.hospitaloutside.view.wheel.YMDHMTimerDialog;
import com.lannorex.android.hospitaloutside.view2.manage.ActSickEdit;
import com.lannorex.android.hospitaloutside.view2.manage.ActSickEvaluate;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.SickLabelAdapter;
import com.lannorex.android.hospitaloutside.view2.sick.adapter.SignReportAdapter;
import com.lannorex.android.hospitaloutside.view2.web.ActWebView;

import com.shawbe.androidx.basicframe.json.JsonUtils;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import project.shared.app.core.util.ScreenUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.api.ApiConfig;
import app.hospital.lib.core.event.SickBodyTempEvent;
import app.hospital.lib.core.event.SickSignsEvent;
import app.hospital.presenter.AdvicePresenter;
import app.hospital.presenter.SickPresenter2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActSickDetail extends ActBase {

    @BindView(R.id.btn_contact)
    public Button btnContact;

    @BindView(R.id.cv_card_date)
    public CardView cardViewDate;
    @BindView(R.id.cv_card_label)
    public CardView cardViewLabel;
    @BindView(R.id.cv_card_disease)
    public CardView cardViewDisease;
    @BindView(R.id.cv_card_sick)
    public CardView cardViewSick;
    @BindView(R.id.cv_card_helper)
    public CardView cardViewHelper;
    @BindView(R.id.cv_card_report)
    public CardView cardViewReport;

    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;

    /**
     * Floating appointment button: initView pins it near the bottom-right corner, bindSickInfo
     * hides it when the member has no org id, and a tap opens the clinic appointment screen for
     * the current sickId.
     */
    @BindView(R.id.mtv_timer)
    public MoveTextView moveTextView;

    @BindView(R.id.recycler_signs)
    public RecyclerView recyclerSigns;
    @BindView(R.id.recycler_signs_ex)
    public RecyclerView recyclerSignsEx;
    @BindView(R.id.recycler_label)
    public RecyclerView recyclerViewLabel;
    @BindView(R.id.recycler_disease)
    public RecyclerView recyclerViewDisease;
    @BindView(R.id.recycler_report)
    public RecyclerView recyclerViewReport;

    @BindView(R.id.srl_root)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.txv_edt_label)
    public TextView txvEdtLabel;
    @BindView(R.id.txv_health_adv)
    public TextView txvHealthAdv;
    @BindView(R.id.txv_health_manager)
    public TextView txvHealthManager;
    @BindView(R.id.txv_health_record)
    public TextView txvHealthRecord;
    @BindView(R.id.txv_header_title)
    public TextView txvTitle;
    @BindView(R.id.txv_sick_sign_hint)
    public TextView txvSignHint;
    @BindView(R.id.txv_sick_ex_hint)
    public TextView txvExHint;
    @BindView(R.id.txv_visit_record_hint)
    public TextView txvVisitRecord;
    @BindView(R.id.txv_sick_name)
    public TextView txvName;
    @BindView(R.id.txv_sick_sex)
    public TextView txvSex;
    @BindView(R.id.txv_sick_age)
    public TextView txvAge;

    @BindView(R.id.txv_sick_heart)
    public TextView txvHeartRate;
    @BindView(R.id.txv_sick_breath)
    public TextView txvBreathRate;
    /**
     * bindSigns writes the sign status text and its colour into this view.
     */
    @BindView(R.id.txv_sick_body_status)
    public TextView txvBodyTemp;
    /**
     * bindSigns writes the body-motion text and its colour into this view.
     */
    @BindView(R.id.txv_sick_blood_oxygen)
    public TextView txvBloodOxygen;
    @BindView(R.id.txv_sick_bed_status)
    public TextView txvBedStatus;
    @BindView(R.id.txv_sick_address)
    public TextView txvAddress;
    /**
     * Filled with the contact number by bindSickInfo and read back by onContact, so the dial
     * action uses whatever text is currently shown.
     */
    @BindView(R.id.txv_sick_phone)
    public TextView txvPhone;

    @BindView(R.id.txv_date_1)
    public TextView txvDate1;
    /**
     * The window bounds live only as text in these two views; initDateRange and the two pickers
     * write them, and loadSignsByRange parses them with format 7.
     */
    @BindView(R.id.txv_date_end)
    public TextView txvDateEnd;
    @BindView(R.id.txv_date_start)
    public TextView txvDateStart;

    // new news count
    @BindView(R.id.txv_news_count)
    public TextView txvNewsCount;

    @BindView(R.id.view_bg_rate)
    public View viewBgRate;
    @BindView(R.id.view_bg_blood_oxygen)
    public View viewBgBloodOxygen;
    @BindView(R.id.view_bg_body_temp)
    public View viewBgBodyTemp;
    @BindView(R.id.view_bg_breath)
    public View viewBgBreath;

    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate1;
    @BindView(R.id.txv_blood_oxygen)
    public TextView txvBloodOxygen1;
    @BindView(R.id.txv_body_temp)
    public TextView txvBodyTemp1;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate1;

    @BindView(R.id.view_color_1)
    public View viewLabelColor;

    // data
    private String sickId;
    /**
     * Taken from the launch bundle (default ""), shown in the no-advisor toast and forwarded to
     * the record and health-manager screens.
     */
    private String sickName;
    /**
     * Set from the launch bundle (default false). It switches button labels, hides the contact
     * button, makes advisor requests send an empty member id instead of sickId, and decides
     * whether temperature events are accepted.
     */
    private boolean isSelf;
    /**
     * Built on the first menu open and then reused; its labels must match the case strings in
     * moreFunc's switch exactly, or the choice does nothing.
     */
    private List<String> menuItems;
    /**
     * null means there is no advisor to talk to, either because nothing has loaded yet or because
     * the server flagged isUnManager; mHealthAdv branches on this.
     */
    private AdvDoctor advDoctor;
    /**
     * Created in onCreate on the main looper; the EventBus subscribers post to it so that view
     * updates run on the UI thread.
     */
    private Handler handler;
    /**
     * Set only by bindSickInfo and forwarded to the health-manager screen; an empty value also
     * hides the appointment button.
     */
    private String orgId;
    // adapters
    private BasicDiseaseAdapter basicDiseaseAdapter;
    private HisSignsAdapter hisSignsAdapter;
    private HisSignsExAdapter hisSignsExAdapter;
    private SignReportAdapter signReportAdapter;
    private SickLabelAdapter sickLabelAdapter;

    // presenter
    private SickPresenter2 sickPresenter;
    /**
     * Loads advisor info, resolves a talker for a question and counts unread messages; results
     * come back through the DoctorView set in initPresenters.
     */
    private AdvicePresenter advPresenter;

    /**
     * Opens the label editor for this member; labels are fetched again by the refresh that
     * onResume triggers on return.
     */
    @OnClick(R.id.txv_edt_label)
    public void mEditLabel(View view) {
        // Every click handler here is gated by ClickUtils.isValidClick with a 1000 ms window and
        // returns without doing anything when the tap is rejected.
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        this.openActivity(ActSickLabel.class, bundle, false);
    }

    /**
     * Called by SmartRefreshLayout on a pull-down and by refreshLayout.autoRefresh in onResume.
     * Only the sign-detail callbacks call finishRefresh, so the spinner stops when that request
     * succeeds or fails, whatever the label and sleep-report requests do.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (sickPresenter != null) {
                // 1. 加载 默认日期 + 体征
                initDateRange();
                // initDateRange has just reset the window text, and this call parses that text, so
                // the order matters; a refresh therefore drops any range the user picked.
                loadSignsByRange();
                // 2. 获取所有标签
                sickPresenter.fetchEditLabels(sickId, "");
                // 3. 获取睡眠报告
                sickPresenter.fetchSleepReports(sickId);
            }
            if (advPresenter != null) {
                // An empty member id is sent for the member's own record and sickId otherwise;
                // autoRefresh and every loadDoctorForQuestion call repeat this rule.
                String memberId = isSelf ? "" : sickId;
                advPresenter.loadDoctorInfo(memberId);
            }
        }
    };

    /**
     * Runs right after ButterKnife.bind, so all bound views exist; it sets the header, turns on
     * pull-to-refresh with refreshListener and positions the floating button.
     */
    private void initView() {
        txvTitle.setText("成员详情"); // 成员详情
        imvBack.setVisibility(View.VISIBLE); // 返回
        imvHeadMore.setVisibility(View.VISIBLE);
        // refreshLayout
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        // 动态修改顶部距离：
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)moveTextView.getLayoutParams();
        int[] targetXY = ScreenUtils.getScreenSize(this);
        // Top margin = screen height − 48dp + status bar height, left margin = screen width −
        // 48dp. Example: 1080×2340 px at 3x density with a 72 px status bar gives 48dp = 144 px,
        // top = 2340 − 144 + 72 = 2268, left = 1080 − 144 = 936.
        params.topMargin = targetXY[1] - getResources().getDimensionPixelOffset(R.dimen.dp48) + ScreenUtils.getStatusBarHeight(this);
        params.leftMargin = targetXY[0] - getResources().getDimensionPixelOffset(R.dimen.dp48);
        moveTextView.setLayoutParams(params);
        // sickId is read when the tap happens, so the value set later by initSickArgs is the one
        // sent.
        moveTextView.setMoveImageViewListener(new MoveTextView.MoveTextViewListener() {
            @Override
            public void onTapped(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                openActivity(ActApptClinic.class, bundle, false); // 预约 门诊
            }
        });
    }

    @Override
    public void autoRefresh() {
        // Adds an advisor reload on top of the base refresh, using the same empty-for-self member
        // id.
        super.autoRefresh();
        if (advPresenter != null)
            advPresenter.loadDoctorInfo(isSelf ? "" : sickId);
    }

    /**
     * Runs on an EventBus background thread, so it touches no views: the temperature is boxed into
     * message code 1 for the main-thread handler. Events are ignored unless the page shows the
     * member's own record.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetSickBodyTemp(SickBodyTempEvent event) {
        if (!isSelf) return;
        double bodyTemp = event.getBodyTemp();
        Message message = Message.obtain();
        message.what = 1;
        message.obj = bodyTemp;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetSignsData(SickSignsEvent event) {
        SickSigns sickSigns = event.getSigns();
        if (!TextUtils.equals(sickId, sickSigns.getSickId())) return;
        Message message = Message.obtain();
        message.what = 0;
        message.obj = sickSigns;
        handler.sendMessage(message);
    }

    @OnClick(R.id.txv_health_adv)
    public void mHealthAdv(View view) { // 健康顾问处理
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        if (advDoctor == null) {
            if (isSelf) {
                openActivity(ActAdvBlm.class, null, false);
            } else {
                ToastUtil.show(this, sickName + "还没有健管师");
            }
            return;
        }
        // talkerId 不为空，直接打开咨询
        if (!TextUtils.isEmpty(advDoctor.getTalkerId())) {
            openAdvisoryIm();
            return;
        }
        // talkerId 为空：健管医生和健管师都存在时由用户选择
        if (!TextUtils.isEmpty(advDoctor.getDoctorId()) && !TextUtils.isEmpty(advDoctor.getHealthManagerId())) {
            List<String> options = new ArrayList<>();
            options.add("健管医生：" + advDoctor.getDoctorName());
            options.add("健管师：" + advDoctor.getHealthManagerName());
            OptionLeftDialog.show(this, getSupportFragmentManager(), getPageTag(), options, new OptionLeftDialog.OptionLeftDialogListener() {
                @Override
                public void onOptionSelected(OptionLeftDialog dialog, String option) {
                    // The choice is recognised by the prefix text of the option, so these strings
                    // must stay in step with the two labels built above; the doctor prefix is
                    // tested first.
                    if (option.contains("健管医生")) {
                        advPresenter.loadDoctorForQuestion(advDoctor.getDoctorId(), isSelf ? "" : sickId);
                    } else if (option.contains("健管师")) {
                        advPresenter.loadDoctorForQuestion(advDoctor.getHealthManagerId(), isSelf ? "" : sickId);
                    }
                }
            }, view);
        } else {
            // Reached when at most one of the two ids is set; when neither is set no request is
            // made.
            if (!TextUtils.isEmpty(advDoctor.getDoctorId())) {
                advPresenter.loadDoctorForQuestion(advDoctor.getDoctorId(), isSelf ? "" : sickId);
            } else if (!TextUtils.isEmpty(advDoctor.getHealthManagerId())) {
                advPresenter.loadDoctorForQuestion(advDoctor.getHealthManagerId(), isSelf ? "" : sickId);
            }
        }

    }

    @OnClick(R.id.txv_health_record)
    public void mHealthRecord(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();//成员体征登记
        bundle.putString("sickId", sickId);
        bundle.putString("sickName", sickName);
        // Opens the sign-entry screen with the member's id and name.
        openActivity(ActAddSigns.class, bundle, false);
    }

    @OnClick(R.id.txv_health_manager)
    public void mManagerTeam(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle(); // 我的健管组
        bundle.putString("sickId", sickId);
        bundle.putBoolean("isSelf", isSelf);
        bundle.putString("sickName", sickName);
        // orgId is assigned only in bindSickInfo, so before the first successful detail load this
        // passes null.
        bundle.putString("orgId", orgId);
        openActivity(ActHealthManager.class, bundle, false);
    }

    @OnClick(R.id.txv_visit_record_hint)
    public void mVisitRecord(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        openActivity(ActVisitRecord.class, bundle, false); // 就诊记录
    }


    @OnClick(R.id.imv_head_more)
    public void moreFunc(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        // Built once; isSelf never changes after initSickArgs, so the QR label chosen here stays
        // correct.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            menuItems.add("预约记录");
            menuItems.add("健康档案");
            menuItems.add("睡眠质量");
            menuItems.add("各项评估");
            menuItems.add("个人信息");
            menuItems.add(isSelf ? "我的二维码" : "Ta的二维码");
        }
        OptionDialog.show(this, getSupportFragmentManager(), getPageTag(), menuItems, true,
                new OptionDialog.OptionDialogListener() {
                    @Override
                    public void onOptionSelected(OptionDialog dialog, String option) {
                        // The dialog is closed before the target screen opens; the bundle always
                        // carries sickId and isSelf, and the sleep option adds a url and title.
                        dialog.dismissDialog(getPageTag());
                        Bundle bundle = new Bundle();
                        bundle.putString("sickId", sickId);
                        bundle.putBoolean("isSelf", isSelf);
                        // Switches on the shown label; both QR wordings lead to the same screen,
                        // and an unmatched label falls through without action.
                        switch (option) {
                            case "预约记录":
                                openActivity(ActApptRecord.class, bundle, false);
                                break;
                            case "健康档案":
                                openActivity(ActHealthFile.class, bundle, false);
                                break;
                            case "各项评估":
                                openActivity(ActSickEvaluate.class, bundle, false);
                                break;
                            case "睡眠质量":
                                // Builds the web URL from ApiConfig path 78 with sickId as a query
                                // parameter, the same page onSleepReport opens.
                                bundle.putString("url", ApiConfig.getPath(78) + "?sickId=" + sickId);
                                bundle.putString("title", "睡眠质量报告");
                                openActivity(ActWebView.class, bundle, false);
                                break;
                            case "个人信息":
                                openActivity(ActSickEdit.class, bundle, false);
                                break;
                            case "Ta的二维码":
                            case "我的二维码":
                                openActivity(ActOwnQrCode.class, bundle, false);
                                break;
                        }
                    }
                }, view);
    }

    /**
     * Needs advDoctor to be non-null; both callers ensure it, mHealthAdv after its null check and
     * onDoctorSelected after assigning it. The talker id becomes the chat target and the other
     * fields are for display.
     */
    private void openAdvisoryIm() {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", advDoctor.getTalkerId());
        bundle.putString("targetName", advDoctor.getTalkerName());
        bundle.putString("deptName", advDoctor.getDeptName());
        bundle.putString("workTitle", advDoctor.getWorkTitle());
        bundle.putString("question", advDoctor.getQuestion());
        openActivity(ActAdvisoryIm.class, bundle, false);
    }

    /**
     * Must run before any presenter callback can fire, because each listener in initPresenters
     * writes into one of these adapters. Diseases use a wrapping flexbox row, so chips flow onto
     * new lines.
     */
    private void setupRecyclers() {
        // 1. 病史
        basicDiseaseAdapter = new BasicDiseaseAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerViewDisease.setLayoutManager(layoutManager);
        recyclerViewDisease.setAdapter(basicDiseaseAdapter);
        // 2. report
        signReportAdapter = new SignReportAdapter();
        // Sleep reports show in a two-column grid.
        recyclerViewReport.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerViewReport.setAdapter(signReportAdapter);
        // 3. 体征
        hisSignsAdapter = new HisSignsAdapter(new HisSignsAdapter.SignsClickListener() {
            @Override
            public void onSignsClicked(SickHisSigns sign) {
                // 历史走势图
                Bundle bundle = new Bundle();
                // History chart URL: ApiConfig path 62 with sickId and the clicked sign's type as
                // query parameters.
                bundle.putString("url", ApiConfig.getPath(62) + "?sickId=" + sickId + "&signType=" + sign.getSignType());
                bundle.putString("title", "历史走势图");
                openActivity(ActWebView.class, bundle, false);
            }
        });
        // Nested scrolling is turned off so the enclosing scrolling layout takes over scrolling
        // instead of this list.
        recyclerSigns.setNestedScrollingEnabled(false);
        recyclerSigns.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerSigns.setAdapter(hisSignsAdapter);
        // 4. 体征(展开)
        hisSignsExAdapter = new HisSignsExAdapter(new HisSignsExAdapter.SignsExClickListener() {
            @Override
            public void onExSignsClicked(SickExSigns sign) {
                Bundle bundle = new Bundle();
                // The clicked item is serialised to JSON under "data" for ActSickSignsEx.
                bundle.putString("data", JsonUtils.toJson(sign, false));
                openActivity(ActSickSignsEx.class, bundle, false);
            }
        });
        recyclerSignsEx.setNestedScrollingEnabled(false);
        recyclerSignsEx.setLayoutManager(new LinearLayoutManager(this));
        recyclerSignsEx.setAdapter(hisSignsExAdapter);
        // 5. 标签
        sickLabelAdapter = new SickLabelAdapter();
        recyclerViewLabel.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewLabel.setNestedScrollingEnabled(false);
        recyclerViewLabel.setAdapter(sickLabelAdapter);
    }

    @OnClick(R.id.btn_contact)
    public void onContact(View view) { // 联系Ta
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; text
        // that ClickUtils.isPhoneNumber rejects shows a toast instead.
        String phone = txvPhone.getText().toString();
        if (ClickUtils.isPhoneNumber(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        } else {
            ToastUtil.show(this, "暂无联系方式");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound first, initView and initSickArgs write to them,
        // initSickArgs sets sickId before anything reads it, and the handler exists before events
        // are posted. Data loading waits for onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sick_detail);
        ButterKnife.bind(this);
        initView();
        initSickArgs();
        initHandler();
        setupRecyclers();
        initPresenters();
    }

    @Override
    public void onDestroy() {
        // Drops the presenter's disposables and any queued handler messages, so updates posted by
        // the event subscribers are not applied after destruction.
        super.onDestroy();
        if (sickPresenter != null) sickPresenter.clearDisposables();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires refreshListener each time the page comes back, so returning from any child screen
        // reloads everything and resets the date window.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.imv_back)
    public void onReturnPage(View view) { // 返回页
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        onBackPressed();
    }

    @OnClick(R.id.cv_card_report)
    public void onSleepReport(View view) {
        // Opens the same sleep report page as the menu item, with sickId also passed on its own.
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        bundle.putString("sickId", sickId);
        bundle.putString("url", ApiConfig.getPath(78) + "?sickId=" + sickId);
        bundle.putString("title", "睡眠质量报告");
        openActivity(ActWebView.class, bundle, false);
    }

    @OnClick(R.id.txv_date_end)
    public void optionTimeEnd(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        // The dialog is seeded with the shown end time plus a ":01" suffix.
        String curTime = txvDateEnd.getText().toString() + ":01";
        bundle.putString("curTime", curTime);
        YMDHMTimerDialog.show(this, getSupportFragmentManager(), bundle, txvDateEnd, new YMDHMTimerDialog.TimeListener() {
            @Override
            public void onTimeSelected(View view, int year, int month, int day, int hour, int minute) {
                String datetime = formatDateTime(year, month, day, hour, minute);
                txvDateEnd.setText(datetime);
                // 更新启始时间
                Calendar calendar = DateFormatUtils.parseCalendar(datetime, DateFormatUtils.getFormat(7));
                long millisecond = calendar.getTimeInMillis();
                // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. Picking an end of 10:05
                // moves the start to 10:05 of the day before, so the window stays one day wide
                // before the reload.
                long startMillisecond = millisecond - 24 * 3600 * 1000;
                txvDateStart.setText(DateFormatUtils.formatDate(DateFormatUtils.fromMillis(startMillisecond), 7));
                // 加载 体征 & 体征(展开)
                loadSignsByRange();
            }
        }, getPageTag());
    }

    @OnClick(R.id.txv_date_start)
    public void optionTimeStart(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) return;
        Bundle bundle = new Bundle();
        // Mirror of optionTimeEnd: seeded from the start text with the same suffix.
        String curTime = txvDateStart.getText().toString() + ":01";
        bundle.putString("curTime", curTime);
        YMDHMTimerDialog.show(this, getSupportFragmentManager(), bundle, txvDateStart, new YMDHMTimerDialog.TimeListener() {
            @Override
            public void onTimeSelected(View view, int year, int month, int day, int hour, int minute) {
                String datetime = formatDateTime(year, month, day, hour, minute);
                txvDateStart.setText(datetime);
                // 更新结束时间
                Calendar calendar = DateFormatUtils.parseCalendar(datetime, DateFormatUtils.getFormat(7));
                long millisecond = calendar.getTimeInMillis();
                // Picking a start of 08:30 moves the end to 08:30 of the next day, which may lie
                // in the future.
                long endMillisecond = millisecond + 24 * 3600 * 1000;
                txvDateEnd.setText(DateFormatUtils.formatDate(DateFormatUtils.fromMillis(endMillisecond), 7));
                // 加载 体征 & 体征(展开)
                loadSignsByRange();
            }
        }, getPageTag());
    }

    /////////// private utils ////////////////

    // 初始化 sickId
    private void initSickArgs() {
        // Missing keys fall back to "" and false; without a bundle sickId stays null. The rest
        // switches labels and the contact button by isSelf.
        txvTitle.setText("成员详情"); // 成员详情
        Bundle bundle = getBundle();
        if (bundle != null) {
            sickId = bundle.getString("sickId", "");
            sickName = bundle.getString("sickName", "");
            isSelf = bundle.getBoolean("isSelf", false);
        }
        // 初始化日期
        initDateRange();
        // 联系Ta
        btnContact.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // 我的/Ta的健管组
        txvHealthManager.setText(isSelf ? "我的健管组" : "Ta的健管组");
        // 健康咨询/帮Ta咨询
        txvHealthAdv.setText(isSelf ? "健康咨询" : "帮Ta咨询");
        // 体征登记
        txvHealthRecord.setText(isSelf ? "日常记录" : "帮Ta记录");
        // 预约
        moveTextView.setText(isSelf ? "门诊\n预约" : "帮Ta\n预约");
    }

    private void initDateRange() {
        // 初始化时间段
        txvDateEnd.setText(DateFormatUtils.currentTime(7));
        // End becomes the current time and start the same time one day earlier, both written in
        // format 7 so loadSignsByRange can parse them back.
        txvDateStart.setText(DateFormatUtils.formatDaysFromNow(-1, 7));
    }

    private void initHandler() {
        // Looper.myLooper returns the looper of the calling thread; since onCreate runs on the
        // main thread, the handler posts to the UI thread.
        Looper mainLooper = Looper.myLooper();
        handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Code 0 carries SickSigns from mGetSignsData and code 1 a boxed Double from
                // mGetSickBodyTemp, unboxed by the cast; other codes are ignored.
                switch (msg.what) {
                    case 0:
                        SickSigns sickSigns = (SickSigns)msg.obj;
                        bindSigns(sickSigns);
                        break;
                    case 1:
                        double bodyTemp = (double)msg.obj;
                        bindBodyTemp(bodyTemp);
                        break;
                }
            }
        };
    }

    /**
     * Heart and breath text are shown as given; the colour getters return resource ids that
     * ContextCompat turns into colour values.
     */
    private void bindSigns(SickSigns sickSigns) {
        // heart
        txvHeartRate.setText(sickSigns.getHeart());
        // breath
        txvBreathRate.setText(sickSigns.getBreath());
        // status
        txvBodyTemp.setText(sickSigns.mGetStatusText());
        txvBodyTemp.setTextColor(ContextCompat.getColor(this, sickSigns.mGetStatusColor()));
        // body motion
        txvBloodOxygen.setText(sickSigns.mGetBodyMotionText());
        txvBloodOxygen.setTextColor(ContextCompat.getColor(this, sickSigns.mGetBodyMotionColor()));
    }

    private void bindBodyTemp(double bodyTemp) {
    }

    private void initPresenters() { // 初始化 presenter
        // All callbacks land here: the detail result fills the profile and the sign grid, extended
        // signs, labels and sleep reports fill their adapters, and advisor results update
        // advDoctor and the unread badge.
        sickPresenter = new SickPresenter2(this);
        sickPresenter.setDetailListener(new SickPresenter2.DetailListener() {
            @Override
            public void onSuccess(SickSignsDetail detail) {
                // finishRefresh is called on both success and error, so the pull-to-refresh
                // spinner never stays open after a detail request.
                refreshLayout.finishRefresh();
                bindSickInfo(detail.getSickDto());
                hisSignsAdapter.setSigns(detail.getVitalSignDtoList());
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh();
            }
        });
        sickPresenter.setExSignsListener(new SickPresenter2.ExSignsListener() {
            @Override
            public void onSuccess(List<SickExSigns> signs) {
                hisSignsExAdapter.setExSigns(signs);
            }
        });
        sickPresenter.setEditLabelListener(new SickPresenter2.EditLabelListener() {
            @Override
            public void onSuccess(List<EditLabel> labels) {
                // 标签
                cardViewLabel.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
                sickLabelAdapter.setLabels(labels);
            }
        });
        sickPresenter.setSleepReportListener(new SickPresenter2.SleepReportListener() {
            @Override
            public void onSuccess(List<SickSleepReport> reports) {
                // 睡眠质量报告
                cardViewReport.setVisibility(reports.isEmpty() ? View.GONE : View.VISIBLE);
                signReportAdapter.setReports(reports);
            }
        });
        // advisory presenter
        advPresenter = new AdvicePresenter(this);
        advPresenter.setDoctorView(new AdvicePresenter.DoctorView() {
            @Override
            public void onDoctorLoaded(AdvDoctor doctor) {
                // An isUnManager result clears advDoctor, which sends the next advisor tap to the
                // no-advisor branch; otherwise the unread count for its talker is requested.
                if (doctor.isUnManager()) {
                    advDoctor = null;
                } else {
                    advDoctor = doctor;
                    advPresenter.loadUnreadCount(doctor.getTalkerId());
                }
            }

            @Override
            public void onDoctorSelected(AdvDoctor doctor) {
                // 刷新 advDoctor
                if (advDoctor != null) {
                    advDoctor.setTalkerId(doctor.getTalkerId());
                    advDoctor.setTalkerName(doctor.getTalkerName());
                    advDoctor.setOrgName(doctor.getOrgName());
                    advDoctor.setOrgId(doctor.getOrgId());
                    advDoctor.setDeptName(doctor.getDeptName());
                    advDoctor.setDeptId(doctor.getDeptId());
                } else {
                    advDoctor = doctor;
                }
                // open im
                openAdvisoryIm();
            }

            @Override
            public void onUnreadCount(int count) {
                // The badge shows only for a count above zero; zero or less hides it.
                txvNewsCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                txvNewsCount.setText(String.valueOf(count));
            }
        });
    }

    private void loadSignsByRange() {
        // 时间筛选控件
        String startTime = txvDateStart.getText().toString();
        String endTime = txvDateEnd.getText().toString();
        // 启始时间
        Calendar startCalendar = DateFormatUtils.parseCalendar(startTime, DateFormatUtils.getFormat(7));
        long startTimeLong = startCalendar.getTimeInMillis();
        // 结束时间
        Calendar endCalendar = DateFormatUtils.parseCalendar(endTime, DateFormatUtils.getFormat(7));
        long endTimeLong = endCalendar.getTimeInMillis();
        // 因为是精确到分钟，所以endTime需要加上一分钟(某一分钟以内均可以进入，比较时候只比较到分)
        endTimeLong += 60 * 1000;
        // 体征数据
        sickPresenter.fetchSickSignsDetail(sickId, startTimeLong, endTimeLong);
        // 扩展体征
        sickPresenter.fetchExSigns(sickId, startTimeLong, endTimeLong);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Refreshes the unread badge only when an advisor is known, using its talker id.
        if (advPresenter != null && advDoctor != null) {
            advPresenter.loadUnreadCount(advDoctor.getTalkerId());
        }
    }

    private String formatDateTime(int year, int month, int day, int hour, int minute) { // 格式化时间
        // Zero-pads month, day, hour and minute to two digits, with the values used as passed in.
        // Example: year 2000, month 3, day 7, hour 9, minute 5 gives "2000-03-07 09:05".
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("-");
        if (month < 10) builder.append("0");
        builder.append(month).append("-");
        if (day < 10) builder.append("0");
        builder.append(day).append(" ");
        if (hour < 10) builder.append("0");
        builder.append(hour).append(":");
        if (minute < 10) builder.append("0");
        builder.append(minute);
        return builder.toString();
    }

    private void bindSickInfo(SickInfo sickInfo) {
        /////////// 成员信息 ////////////
        txvName.setText(sickInfo.getSickName()); // 姓名
        txvAddress.setText(sickInfo.getAddress()); // 地址
        txvPhone.setText(sickInfo.getContactNo()); // Ta的手机号
        txvSex.setText(sickInfo.getSexText()); // 性别
        orgId = sickInfo.getOrgId();
        // A member without an org id gets no appointment button.
        moveTextView.setVisibility(TextUtils.isEmpty(orgId) ? View.GONE : View.VISIBLE);

        // Age is written only when present, so a null age leaves the previous text in place.
        if (sickInfo.getAge() != null) {
            txvAge.setText(sickInfo.getAge()); // 年龄
        }
        /////////// 基础疾病 ////////////
        boolean isDisease = !TextUtils.isEmpty(sickInfo.getDiseaseName());
        cardViewDisease.setVisibility(isDisease ? View.VISIBLE : View.GONE);
        if (isDisease) {
            // The disease string is split on commas, so "a,b" gives two chips; the card is hidden
            // when the string is empty.
            String[] diseaseNames = sickInfo.getDiseaseName().split(",");
            ArrayList<String> diseases = new ArrayList<>(diseaseNames.length);
            Collections.addAll(diseases, diseaseNames);
            basicDiseaseAdapter.setData(diseases);
        }
        // Glide throws when asked to start a load for a destroyed activity, so the avatar load is
        // skipped once the page is gone.
        if (isDestroyed()) return; // 已销毁则不再加载头像
        ////////// 头像 ////////////////
        Glide.with(this).load(sickInfo.getAvatar())
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.mipmap.ic_avatar_default_oval)
                .error(R.mipmap.ic_avatar_default_oval)
                .into(imvHead);
    }
}
