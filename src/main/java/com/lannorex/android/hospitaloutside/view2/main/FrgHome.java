/*
 * Builds the home screen: an image banner, a vertical notice banner, a list of members' vital
 * signs, and tiles that open the health file, management team, visit record and sign-entry
 * screens. Each tile sends the user to ActLoginFirst when no login or user info is found. Each
 * resume starts an auto-refresh, which asks HomePresenter for home data and, when a token is
 * stored, for mattress data. The presenter callbacks replace the banner, notice and list contents
 * and close the refresh. EventBus alarm and sign events are passed to the list adapter, and member
 * id changes from the list are posted back to EventBus.
 */
package com.lannorex.android.hospitaloutside.view2.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shawbe.androidx.basicframe.act.ModuleFragment;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvDoctor;
import com.lannorex.android.hospitaloutside.model.bean.home.HomeBanner;
import com.lannorex.android.hospitaloutside.model.bean.home.HomeData;
import com.lannorex.android.hospitaloutside.model.bean.home.HomeNotice;
import com.lannorex.android.hospitaloutside.model.bean.home.VItalMattress;
import com.lannorex.android.hospitaloutside.model.bean.home.VitalSigns;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.view.own.advisory.ActAdvisoryIm;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthFile;
import com.lannorex.android.hospitaloutside.view.sick.ActHealthManager;
import com.lannorex.android.hospitaloutside.view.sick.ActVisitRecord;
import com.lannorex.android.hospitaloutside.view2.main.adapter.ImageBannerAdapter;
import com.lannorex.android.hospitaloutside.view2.main.adapter.NoticeBannerAdapter;
import com.lannorex.android.hospitaloutside.view2.main.adapter.VSMAdapter;
import com.lannorex.android.hospitaloutside.view2.sick.ActAddSigns;
import com.lannorex.android.hospitaloutside.view2.sick.ActChildDetail;
import com.lannorex.android.hospitaloutside.view2.sick.ActSickDetail;
import com.lannorex.android.hospitaloutside.view2.system.login.ActLoginFirst;
import com.lannorex.android.hospitaloutside.view2.web.ActWebArt;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.api.ApiConfig;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import ext.health.lib.core.event.SickAlarmEvent;
import shared.hospital.app.main.event.MemberIdsEvent;
import app.hospital.lib.core.event.SickSignsEvent;
import app.hospital.presenter.AdvicePresenter;
import app.hospital.presenter.HomePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class FrgHome
        extends ModuleFragment {
    //主界面广告
    @BindView(R.id.bannerImg)
    Banner bannerImg;
    //消息
    @BindView(R.id.bannerNotice)
    Banner bannerNotice;
    //指标表列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    // 刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //广告适配器
    private ImageBannerAdapter imageBannerAdapter;
    //消息适配器
    private NoticeBannerAdapter noticeBannerAdapter;
    //指标表适配器
    private VSMAdapter vitalSignsAdapter;
    //医生引导
    private AdvDoctor advDoctor;
    //控制器
    private HomePresenter homePresenter;
    //控制器
    private AdvicePresenter doctorPresenter;
    //刷新监听
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        // Only onHomeDataLoaded and onHomeLoadFailed close the refresh. The mattress request
        // started by requestHomeData plays no part in it, so the indicator can close before the
        // list changes.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            homePresenter.loadHome();
            requestHomeData();
        }
    };

    /**
     * Logged-out users are sent to the first login screen instead; mManagerTeam and mVisitRecord
     * use the same check.
     */
    @OnClick(R.id.mHealthFile)
    void mHealthFile(View view) {
        if (DeviceIdProvider.isNotLogin(getHostContext())) {
            openActivity(ActLoginFirst.class, null, false);
            return;
        }
        openActivity(ActHealthFile.class, null, false);
    }

    @OnClick(R.id.mManagerTeam)
    void mManagerTeam(View view) {
        if (DeviceIdProvider.isNotLogin(getHostContext())) {
            openActivity(ActLoginFirst.class, null, false);
            return;
        }
        openActivity(ActHealthManager.class, null, false);
    }

    @OnClick(R.id.mVisitRecord)
    void mVisitRecord(View view) {
        if (DeviceIdProvider.isNotLogin(getHostContext())) {
            openActivity(ActLoginFirst.class, null, false);
            return;
        }
        Bundle bundle = new Bundle();
        // The id is read from the stored user info only after the login check has passed, so the
        // visit record opens for the logged-in user.
        bundle.putString("sickId", DeviceIdProvider.getUserInfo(getHostContext()).getId());
        openActivity(ActVisitRecord.class, bundle, false);
    }

    @OnClick(R.id.mHealthRecord)
    void mHealthRecord(View view) {
        // Here a missing UserInfo, not isNotLogin, triggers the login redirect; the same object
        // supplies the id and name for the sign-entry screen.
        UserInfo userInfo = DeviceIdProvider.getUserInfo(getHostContext());
        if (userInfo == null) {
            openActivity(ActLoginFirst.class, null, false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sickId", userInfo.getId());
        bundle.putString("sickName", userInfo.getUsername());
        openActivity(ActAddSigns.class, bundle, false);
    }

    /**
     * MAIN delivers on the main thread, so for both alarm and sign events the adapter is
     * updated on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mGetAlarmData(SickAlarmEvent event) {
        vitalSignsAdapter.updateSickAlarm(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mGetSignsData(SickSignsEvent event) {
        vitalSignsAdapter.updateSickSigns(event.getSigns());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("all")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_home, container, false);
    }

    /**
     * This needs advDoctor to be set; its only caller, onDoctorSelected, assigns or updates it
     * just before calling it.
     */
    private void startAdvisoryIm() {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", advDoctor.getTalkerId());
        bundle.putString("targetName", advDoctor.getTalkerName());
        bundle.putString("deptName", advDoctor.getDeptName());
        bundle.putString("workTitle", advDoctor.getWorkTitle());
        bundle.putString("question", advDoctor.getQuestion());
        openActivity(ActAdvisoryIm.class, bundle, false);
    }

    private void initImageBanner() {
        // The indicator is built in code and given to the banner: dark grey dots with a white dot
        // for the current page.
        IndicatorView indicatorView = new IndicatorView(getHostContext());
        indicatorView.setIndicatorColor(Color.DKGRAY);
        indicatorView.setIndicatorSelectorColor(Color.WHITE);
        indicatorView.setIndicatorStyle(IndicatorView.INDICATOR_BIG_CIRCLE);
        imageBannerAdapter = new ImageBannerAdapter(new ImageBannerAdapter.BannerClickListener() {
            @Override
            public void onBannerClick(HomeBanner banner) {
                Bundle bundle = new Bundle();
                // The article URL is ApiConfig path 79 followed by the banner id as educationId;
                // for example, id 42 gives that path plus ?educationId=42.
                bundle.putString("url", ApiConfig.getPath(79) + "?educationId=" + banner.getId());
                bundle.putString("id", banner.getId());
                bundle.putString("title", "详情");
                String token = DeviceIdProvider.getToken(getHostContext());
                // The token is added only when it is not empty, so logged-out users still open the
                // article, just without it.
                if (!TextUtils.isEmpty(token)) {
                    bundle.putString("token", token);
                }
                openActivity(ActWebArt.class, bundle, false);
            }
        });
        bannerImg.setIndicator(indicatorView);
        bannerImg.setAdapter(imageBannerAdapter);
    }

    private void initNoticeBanner() {
        noticeBannerAdapter = new NoticeBannerAdapter(new NoticeBannerAdapter.NoticeClickListener() {
            @Override
            public void onNoticeClick(HomeNotice notice) {
                Bundle bundle = new Bundle();
                // This uses the same URL form as the image banner, but it is titled 公告 and its
                // bundle carries no token.
                bundle.putString("url", ApiConfig.getPath(79) + "?educationId=" + notice.getId());
                bundle.putString("id", notice.getId());
                bundle.putString("title", "公告");
                openActivity(ActWebArt.class, bundle, false);
            }
        });
        bannerNotice.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        bannerNotice.setAdapter(noticeBannerAdapter);
    }

    private void initPresenters() {
        // An anonymous HomePresenter subclass receives the results directly. The adapters it uses
        // already exist, because the three init methods run before initPresenters in
        // onActivityCreated.
        homePresenter = new HomePresenter(getHostContext()) {
            @Override
            public void onHomeDataLoaded(HomeData homeData) {
                imageBannerAdapter.replaceBanners(homeData.getBannerList());
                noticeBannerAdapter.replaceNotices(homeData.getNoticeList());
                // Success and failure both finish the refresh, so either report from loadHome
                // closes the indicator.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onHomeLoadFailed() {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onMattressLoaded(VItalMattress mattress) {
                List<VitalSigns> memberList = mattress.getMemberList();
                // The list is replaced with the mattress's member list; alarm and sign events
                // later pass their data to this same adapter.
                vitalSignsAdapter.replaceVitalSigns(memberList);
            }
        };
        doctorPresenter = new AdvicePresenter(getHostContext());
        doctorPresenter.setDoctorView(new AdvicePresenter.DoctorView() {
            @Override
            public void onDoctorLoaded(AdvDoctor doctor) {
                // A doctor flagged isUnManager clears advDoctor and skips the unread-count
                // request. Any other doctor is kept, and its unread messages are requested by
                // doctor id.
                if (doctor.isUnManager()) {
                    advDoctor = null;
                } else {
                    advDoctor = doctor;
                    doctorPresenter.loadUnreadCount(doctor.getDoctorId());
                }
            }

            @Override
            public void onDoctorSelected(AdvDoctor doctor) {
                // Only talker, org, dept and work title fields are copied, so the doctor id and
                // question from onDoctorLoaded stay on the existing object.
                if (advDoctor != null) {
                    advDoctor.setTalkerId(doctor.getTalkerId());
                    advDoctor.setTalkerName(doctor.getTalkerName());
                    advDoctor.setOrgName(doctor.getOrgName());
                    advDoctor.setOrgId(doctor.getOrgId());
                    advDoctor.setDeptName(doctor.getDeptName());
                    advDoctor.setDeptId(doctor.getDeptId());
                    advDoctor.setWorkTitle(doctor.getWorkTitle());
                } else {
                    advDoctor = doctor;
                }
                // The chat opens with the merged or newly stored doctor, whose talker, department,
                // work title and question fill the bundle.
                startAdvisoryIm();
            }

            @Override
            public void onUnreadCount(int messageCount) {
                onIndexChanged(messageCount);
            }
        });
    }

    private void onIndexChanged(int unreadCount) {
    }

    private void requestHomeData() {
        String homeId = DeviceIdProvider.getToken(getHostContext());
        // The stored token is used as the id for loadMattress; with no token the request is
        // skipped, and the list keeps what it showed before.
        if (TextUtils.isEmpty(homeId)) {
            return;
        }
        homePresenter.loadMattress(homeId);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // Nested scrolling is turned off, so the list does not dispatch its own nested scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast relies on RecyclerView's default animator being a SimpleItemAnimator; turning
        // off change animations makes item updates redraw in place without a cross-fade.
        vitalSignsAdapter = new VSMAdapter(new VSMAdapter.VitalSignsActionListener() {
            @Override
            public void onMemberIdsChanged(String memberIds) {
                //成员变化
                EventBus.getDefault().post(new MemberIdsEvent(memberIds));
            }

            @Override
            public void onAdultClick(VitalSigns vitalSigns) {
                // Adults open the sick detail screen with their org id; children open the child
                // detail screen with sex and age text instead.
                Bundle bundle = new Bundle();
                bundle.putString("orgId", vitalSigns.getOrgId());
                bundle.putString("sickId", vitalSigns.getMemberId());
                bundle.putString("sickName", vitalSigns.getUsername());
                //点击adult
                bundle.putBoolean("isSelf", TextUtils.equals(vitalSigns.getMemberId(), DeviceIdProvider.getUserInfo(getHostContext()).getId()));
                openActivity(ActSickDetail.class, bundle, false);
            }

            @Override
            public void onChildClick(VitalSigns vitalSigns) {
                //点击儿童
                Bundle bundle = new Bundle();
                bundle.putString("sickId", vitalSigns.getMemberId());
                bundle.putString("sickName", vitalSigns.getUsername());
                //是否是本人
                bundle.putBoolean("isSelf", TextUtils.equals(vitalSigns.getMemberId(), DeviceIdProvider.getUserInfo(getHostContext()).getId()));
                bundle.putString("sex", vitalSigns.getSex());
                bundle.putString("ageText", vitalSigns.getAgeText());
                openActivity(ActChildDetail.class, bundle, false);
            }
        });
        recyclerView.setAdapter(vitalSignsAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The adapters are created before the presenters whose callbacks fill them. All four run
        // after onViewCreated has bound the views and before onResume triggers the first refresh.
        super.onActivityCreated(savedInstanceState);
        initImageBanner();
        initNoticeBanner();
        initRecyclerView();
        initPresenters();
    }

    @Override
    public void onDestroyView() {
        // Unregistering pairs with the register call in onViewCreated; homePresenter and the list
        // adapter are released once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (homePresenter != null) {
            homePresenter.dispose();
        }
        if (vitalSignsAdapter != null) {
            vitalSignsAdapter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerImg.stopTurning();
        bannerNotice.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads home and mattress data through the refresh listener, then restarts
        // both banners that onPause stopped.
        refreshLayout.autoRefresh();
        bannerImg.startTurning();
        bannerNotice.startTurning();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound before registering for events and setting the refresh listener,
        // since the event handlers and later callbacks use these fields.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
    }
}
