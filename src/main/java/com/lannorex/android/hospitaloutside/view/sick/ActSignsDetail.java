/*
 * Shows one patient's vital-sign detail screen: profile, disease tags, live heart rate, breathing
 * and temperature, a grid of recorded signs and a list of alarms. onCreate binds the views and
 * then runs initView, readArguments, initRecyclers, initPresenter and initHandler in that order,
 * so sickId, the adapters and the presenter exist before a refresh or a sign event uses them. A
 * pull-to-refresh asks the presenter for the detail of sickId, and its listener fills the profile
 * and both sign lists. Live sign and temperature events arrive on background threads and are
 * passed as Messages to a Handler, which renders them on the thread that created it.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.content.Intent;
import android.graphics.Color;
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
import com.shawbe.androidx.basicframe.view.scroll.LNestedScrollview;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickExSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickHisSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSignsDetail;
import com.lannorex.android.hospitaloutside.view.dialog.option.OptionDialog;
import com.lannorex.android.hospitaloutside.view.sick.adapter.BasicDiseaseAdapter;
import com.lannorex.android.hospitaloutside.view.sick.adapter.HisSignsAdapter;
import com.lannorex.android.hospitaloutside.view.sick.adapter.HisSignsExAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.lib.core.event.SickBodyTempEvent;
import app.hospital.lib.core.event.SickSignsEvent;
import app.hospital.presenter.SickPresenter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：体征详情
 */
public class ActSignsDetail extends ActBase {
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.txv_head_right)
    public TextView txvHeadRight;

    @BindView(R.id.inc_head_layout)
    public ConstraintLayout incHeadLayout;

    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_sex)
    public TextView txvSex;
    @BindView(R.id.txv_age)
    public TextView txvAge;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_address)
    public TextView txvAddress;

    @BindView(R.id.btn_contact)
    public Button btnContact;

    @BindView(R.id.recycler_disease)
    public RecyclerView recyclerDisease;
    @BindView(R.id.txv_heart_rate)
    public TextView txvHeartRate;
    @BindView(R.id.txv_body_temp)
    public TextView txvBodyTemp;
    @BindView(R.id.view_bg_breath)
    public View viewBgBreath;
    @BindView(R.id.txv_breath_rate)
    public TextView txvBreathRate;
    @BindView(R.id.txv_blood_oxygen_1)
    public TextView txvBloodOxygen1;
    @BindView(R.id.txv_blood_oxygen)
    public TextView txvBloodOxygen;
    @BindView(R.id.txv_blood_pressure)
    public TextView txvBloodPressure;

    @BindView(R.id.card_signs)
    public CardView cardSigns;
    @BindView(R.id.recycler_signs)
    public RecyclerView recyclerSigns;

    @BindView(R.id.txv_hint_3)
    public TextView txvHint3;

    @BindView(R.id.recycler_signs_ex)
    public RecyclerView recyclerSignsEx;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    public LNestedScrollview scrollView;

    @BindView(R.id.cls_signs_user)
    public ConstraintLayout clsSignsUser;
    @BindView(R.id.txv_manager)
    public TextView txvManager;
    @BindView(R.id.txv_manager_name)
    public TextView txvManagerName;
    @BindView(R.id.txv_doctor)
    public TextView txvDoctor;
    @BindView(R.id.txv_doctor_name)
    public TextView txvDoctorName;

    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;

    /**
     * Created in initPresenter; the refresh listener checks it for null before use.
     */
    public SickPresenter2 presenter;

    /**
     * Bound to the looper of the thread running onCreate, so handleMessage may touch views; the
     * event methods post to it without a null check, so it must exist before any event is
     * delivered.
     */
    public Handler handler;

    public BasicDiseaseAdapter diseaseAdapter;
    public HisSignsAdapter hisSignsAdapter;
    public HisSignsExAdapter hisSignsExAdapter;

    /**
     * Patient id from the launch bundle; used for fetching, for filtering sign events and as the
     * argument passed to the option screens.
     */
    public String sickId;
    /**
     * Set by renderSickInfo from the loaded profile and read by callSick; null until the first
     * successful load.
     */
    public String phone;

    /**
     * Scroll distance in pixels over which the header fades in, read from a dimension resource in
     * initView.
     */
    public float headMaxHeight;

    /**
     * Built on the first tap of the more icon and reused afterwards.
     */
    public List<String> options;

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Starts the refresh layout's own refresh, which shows the indicator and invokes
        // refreshListener.
        refreshLayout.autoRefresh();
    }

    public final void initView() {
        headMaxHeight = getResources().getDimension(R.dimen.sick_head_height);

        imvBack.setVisibility(View.VISIBLE);
        // The title stays blank; the header shows the profile instead.
        txvTitle.setText("");

        imvHeadMore.setVisibility(View.VISIBLE);

        scrollView.setScrollViewListener(scrollListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Fades the header from transparent to opaque as the page scrolls. Example: with headMaxHeight
     * 300 and top 75, scale is 0.25 and alpha is 255 × 0.25 = 63.75, cast to 63.
     */
    public LNestedScrollview.ScrollViewListener scrollListener = new LNestedScrollview.ScrollViewListener() {
        @Override
        public void onScrollChanged(LNestedScrollview _scrollView, int left, int top, int oldLeft, int oldTop) {
            if (top <= 0) {
                incHeadLayout.setBackgroundColor(0x00000000);
            } else if (top < headMaxHeight) {
                // 标题栏随滚动距离逐渐变为不透明
                float scale = top / headMaxHeight;
                float end = 255f * scale;
                incHeadLayout.setBackgroundColor(Color.argb((int) end, 108, 98, 232));
            } else {
                // Past the fade distance the solid resource colour replaces the computed ARGB
                // value.
                incHeadLayout.setBackgroundResource(R.color.bg_head);
            }
        }
    };

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Only pull-to-refresh is used here, so loading more is switched off.
            refreshLayout.setEnableLoadMore(false);
            if (presenter !=null){
                // The result comes back through the DetailListener set in initPresenter, which
                // also ends the refresh.
                presenter.fetchSickSignsDetail(sickId, null, null);
            }
        }
    };

    /**
     * Runs on an EventBus background thread, so it must not touch views; it hands the signs to the
     * handler as message 0.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetSignsData(SickSignsEvent signsEvent) {
        // Drops events for other patients; TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(sickId, signsEvent.getSigns().getSickId())) {
            return;
        }

        // Message.obtain takes a message from the shared pool instead of allocating one.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = signsEvent.getSigns();

        handler.sendMessage(message);
    }

    /**
     * Forwards each body-temperature event as message 1 without comparing patient ids.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void mGetSickBodyTemp(SickBodyTempEvent bodyTempEvent) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = bodyTempEvent.getBodyTemp();

        handler.sendMessage(message);
    }

    public final void initRecyclers() {
        diseaseAdapter = new BasicDiseaseAdapter();
        // Disease tags are laid out left to right and wrap onto new rows when a line is full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        // Nested scrolling is off for all three lists so the outer scroll view scrolls the whole
        // page as one.
        recyclerDisease.setNestedScrollingEnabled(false);
        recyclerDisease.setLayoutManager(manager);
        recyclerDisease.setAdapter(diseaseAdapter);

        hisSignsAdapter = new HisSignsAdapter(new HisSignsAdapter.SignsClickListener() {
            @Override
            public void onSignsClicked(SickHisSigns sickHisSigns) {

            }
        });
        recyclerSigns.setNestedScrollingEnabled(false);
        // Recorded signs appear in a two-column grid.
        recyclerSigns.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerSigns.setAdapter(hisSignsAdapter);

        hisSignsExAdapter = new HisSignsExAdapter(new HisSignsExAdapter.SignsExClickListener() {
            @Override
            public void onExSignsClicked(SickExSigns sickExSigns) {

            }
        });
        recyclerSignsEx.setNestedScrollingEnabled(false);
        recyclerSignsEx.setLayoutManager(new LinearLayoutManager(this));
        recyclerSignsEx.setAdapter(hisSignsExAdapter);
    }

    public final void readArguments() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            // A missing key yields an empty string; with no bundle sickId stays null.
            sickId = bundle.getString("sickId", "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signs_detail);
        // Views must be bound here, before initView and the rest dereference the bound fields.
        ButterKnife.bind(this);

        initView();
        readArguments();
        initRecyclers();
        initPresenter();
        initHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every pending message so no render runs after the views are gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.btn_contact)
    public void callSick(View view) {
        // phone is whatever the last loaded profile held; if the check rejects it, a toast
        // replaces the dial.
        if (!ClickUtils.isPhoneNumber(phone)) {
            ToastUtil.show(this, "暂无联系方式");
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        onBackPressed();
    }

    @OnClick(R.id.imv_head_more)
    public void optionMore(View view) {
        if (options == null) {
            options = new ArrayList<>();
            options.add("健康档案");
            options.add("访视记录");
        }

        // The dialog lists the options and reports the chosen string back through the listener.
        OptionDialog.show(this, getSupportFragmentManager(), getPageTag(), options, new OptionDialog.OptionDialogListener() {
            @Override
            public void onOptionSelected(OptionDialog dialog1, String option) {
                // The dialog is closed before navigating so it does not stay over the next screen.
                dialog1.dismissDialog(getPageTag());

                Bundle bundle = new Bundle();
                bundle.putString("sickId", sickId);
                // Matches the exact strings added above; any other value does nothing.
                switch (option) {
                    case "健康档案":
                        openActivity(ActHealthFile.class, bundle, false);
                        break;
                    case "访视记录":
                        openActivity(ActVisitRecord.class, bundle, false);
                        break;
                }
            }
        }, view);
    }

    public final void initHandler() {
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Codes match the senders: 0 from mGetSignsData, 1 from mGetSickBodyTemp.
                switch (msg.what) {
                    case 0:
                        SickSigns sickSigns = (SickSigns) msg.obj;
                        //渲染心率、呼吸
                        renderSigns(sickSigns);
                        break;
                    case 1:
                        // obj must hold a Double, which this cast unboxes.
                        double bodyTemp = (double) msg.obj;
                        renderBodyTemp(bodyTemp);
                        break;
                }
            }
        };
    }

    public final void initPresenter() {
        presenter = new SickPresenter2(this);
        //设置监听
        presenter.setDetailListener(new SickPresenter2.DetailListener() {
            @Override
            public void onSuccess(SickSignsDetail sickSignsDetail) {
                // Both callbacks end the refresh so the indicator never stays spinning after a
                // reply.
                refreshLayout.finishRefresh();

                //渲染个人信息
                renderSickInfo(sickSignsDetail.getSickDto());
                //渲染体征
                hisSignsAdapter.setSigns(sickSignsDetail.getVitalSignDtoList());
                hisSignsExAdapter.setExSigns(sickSignsDetail.getAlarmList());
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 渲染体温
     */
    public final void renderBodyTemp(double temp) {
        // String.valueOf keeps one decimal at least: 37.0 shows as "37.0", 36.55 as "36.55".
        txvBodyTemp.setText(String.valueOf(temp));
    }

    /**
     * 渲染其他体征
     */
    public final void renderSigns(SickSigns signs) {
        // Only heart rate and breathing are updated from live signs; the other sign views are left
        // unchanged.
        txvHeartRate.setText(signs.getHeart());
        txvBreathRate.setText(signs.getBreath());
    }

    /**
     * 渲染个人信息
     */
    public void renderSickInfo(SickInfo sickInfo) {
        // Kept for callSick, which dials this number.
        phone = sickInfo.getPhone();

        txvName.setText(sickInfo.getSickName());
        txvAddress.setText(sickInfo.getAddress());
        txvPhone.setText(sickInfo.getPhone());
        txvSex.setText(sickInfo.getSexText());
        // With a null age the previous text is left in place.
        if (sickInfo.getAge() != null) {
            txvAge.setText(sickInfo.getAge());
        }

        //渲染标签
        if (!TextUtils.isEmpty(sickInfo.getDiseaseName())) {
            // "A,B" splits into ["A", "B"]; split drops trailing empty parts, so "A,B," also gives
            // two tags. An empty name leaves the adapter's earlier list.
            String[] diseaseNames = sickInfo.getDiseaseName().split(",");
            List<String> list = new ArrayList<>(diseaseNames.length);
            Collections.addAll(list, diseaseNames);
            diseaseAdapter.setData(list);
        }

        com.bumptech.glide.request.RequestOptions imageOptions = com.bumptech.glide.request.RequestOptions.bitmapTransform(new CircleCrop());
        // The avatar is circle-cropped; the loading image is shown while it loads and if it fails.
        Glide.with(this)
                .load(sickInfo.getAvatar())//加载图片路径
                .apply(imageOptions)//加载配置
                .placeholder(R.mipmap.image_loading)//加载中图片
                .error(R.mipmap.image_loading)//加载错误图片
                .into(imvHead);//加载到控件

        // The manager label and name are hidden together when there is no name, and shown together
        // otherwise.
        if (TextUtils.isEmpty(sickInfo.getUserName())) {
            txvManager.setVisibility(View.GONE);
            txvManagerName.setVisibility(View.GONE);
        } else {
            txvManager.setVisibility(View.VISIBLE);
            txvManagerName.setVisibility(View.VISIBLE);
            txvManagerName.setText(sickInfo.getUserName());
        }

        // Same rule for the doctor label and name.
        if (TextUtils.isEmpty(sickInfo.getDoctorName())) {
            txvDoctor.setVisibility(View.GONE);
            txvDoctorName.setVisibility(View.GONE);
        } else {
            txvDoctor.setVisibility(View.VISIBLE);
            txvDoctorName.setVisibility(View.VISIBLE);
            txvDoctorName.setText(sickInfo.getDoctorName());
        }
    }
}
