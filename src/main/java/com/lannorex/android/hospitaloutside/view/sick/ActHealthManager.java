/*
 * Shows a resident's health-management team, meaning the health manager and the managing doctor.
 * From it the user can call either one, leave a message, open the team's message list or book an
 * outpatient visit. onCreate binds the views and sets up the title, pull-to-refresh and keyboard
 * handling. It then takes the resident from the extras, or from the logged-in user when none is
 * given, and creates the presenter. No data is fetched until onResume starts an automatic refresh:
 * the refresh listener calls the presenter, and the presenter's success callback fills the cards.
 * The sickId and orgId resolved at startup are shared by the refresh, the message save and the
 * booking screen.
 */
package com.lannorex.android.hospitaloutside.view.sick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.HManagerBean;
import com.lannorex.android.hospitaloutside.view.custom.KeyboardConstraintLayout;
import com.lannorex.android.hospitaloutside.view.custom.MoveTextView;
import com.lannorex.android.hospitaloutside.view.own.ActManagerNews;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import project.shared.app.core.util.ScreenUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.SickPresenter2;
import app.hospital.client.base.util.LabelColors;

/**
 * 我的健管组
 */
public class ActHealthManager extends ActBase {
    @BindView(R.id.btn_doctor_contact)
    public Button btnDoctorContact;
    @BindView(R.id.card_leave_a_msg)
    public CardView cardLeaveAMsg;
    @BindView(R.id.card_manager)
    public CardView cardManager;
    @BindView(R.id.card_view_label)
    public CardView cardViewLabel;
    @BindView(R.id.edt_msg)
    public EditText edtMsg;
    @BindView(R.id.group_manager)
    public Group groupManager;
    @BindView(R.id.imv_back)
    public ImageView imvBack;
    @BindView(R.id.imv_doctorHead)
    public ImageView imvDoctorHead;
    @BindView(R.id.imv_head)
    public ImageView imvHead;
    @BindView(R.id.imv_head_more)
    public ImageView imvHeadMore;
    @BindView(R.id.keyboard_layout)
    public KeyboardConstraintLayout keyboardLayout;
    @BindView(R.id.move_textView)
    public MoveTextView moveTextView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_child_layout)
    public ConstraintLayout scrollChildLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.txv_2)
    public TextView txv2;
    @BindView(R.id.txv_doctorName)
    public TextView txvDoctorName;
    @BindView(R.id.txv_doctorOrg)
    public TextView txvDoctorOrg;
    @BindView(R.id.txv_doctorPhone)
    public TextView txvDoctorPhone;
    @BindView(R.id.txv_labelName)
    public TextView txvLabelName;
    @BindView(R.id.txv_name)
    public TextView txvName;
    @BindView(R.id.txv_newsHint)
    public TextView txvNewsHint;
    @BindView(R.id.txv_org)
    public TextView txvOrg;
    @BindView(R.id.txv_phone)
    public TextView txvPhone;
    @BindView(R.id.txv_saveMsg)
    public TextView txvSaveMsg;
    @BindView(R.id.txv_title)
    public TextView txvTitle;
    @BindView(R.id.view_manager_divider)
    public View viewManagerDivider;

    /**
     * Height taken off the keyboard offset before it becomes bottom padding. Zero means it has not
     * been read yet, so the smart_header_height dimension is looked up on the first keyboard show
     * and reused after that.
     */
    public int keyboardOffset;
    /**
     * While the soft keyboard is up, the scroll content gets extra bottom padding so the message
     * box can be scrolled above the keyboard; the padding is removed when the keyboard hides.
     */
    public KeyboardConstraintLayout.KeyboardConstraintLayoutListener keyboardListener = new KeyboardConstraintLayout.KeyboardConstraintLayoutListener() {
        @Override
        public void onKeyboardChanged(View v, boolean changed, boolean showKeyboard, int offset, int keyboardHeight) {
            if (showKeyboard) {
                if (keyboardOffset == 0) {
                    //一次顶层布局高度计算法
                    keyboardOffset = getResources().getDimensionPixelOffset(R.dimen.smart_header_height);
                }
                // Example: an offset of 900 px with a 150 px header gives 750 px of padding. If
                // the offset is not larger than the header, the padding is left as it was.
                int paddingBottom = offset - keyboardOffset;
                if (paddingBottom > 0) {
                    scrollChildLayout.setPadding(0, 0, 0, paddingBottom);
                }
                //键盘弹出后将内容区域滚动到底部，否则留言区域会隐藏在键盘下方
                scrollView.fullScroll(View.FOCUS_DOWN);
                // After the scroll, focus is forced onto the message box so that typing goes
                // straight into it.
                edtMsg.setFocusable(true);
                edtMsg.setFocusableInTouchMode(true);
                edtMsg.requestFocus();

            } else {
                // Resetting to zero stops blank space from staying under the content once the
                // keyboard is gone.
                scrollChildLayout.setPadding(0, 0, 0, 0);
            }
        }
    };
    /**
     * 居民id
     */
    public String sickId;
    /**
     * 是否为当前用户本人
     */
    public boolean isSelf = true;
    /**
     * 居民机构id
     */
    public String orgId;
    /**
     * Created in loadManagerInfo and null before that, which is why saveLeaveMsg and onDestroy
     * check it.
     */
    public SickPresenter2 presenter;
    /**
     * Both a user pull and the autoRefresh in onResume arrive here. A refresh that starts while a
     * load-more is running is ended at once instead of fetching a second time.
     */
    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            if (refreshLayout.isLoading()) {
                refreshLayout.finishRefresh();
            } else {
                //刷新数据
                presenter.fetchHealthManager(sickId);
            }
        }
    };

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_health_manager);
        ButterKnife.bind(this);
        // initView must run before initArguments, because initArguments replaces the default title
        // written here and sets the floating button's text and visibility.
        initView();
        initArguments();
        // Only builds the presenter and attaches its listener; no request goes out until onResume.
        loadManagerInfo();
    }

    /**
     * 初始化界面
     */
    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("我的健管组");
        // The hint starts with an empty name and a count of 0 until the first response arrives.
        txvNewsHint.setText(getString(R.string.hint_manager_msg_count, "", "0"));
        keyboardLayout.setKeyboardConstraintLayoutListener(keyboardListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) moveTextView.getLayoutParams();
        //屏幕最右侧
        int[] screenSize = ScreenUtils.getScreenSize(this);
        // Places the draggable booking button near the bottom-right corner. For example, a
        // 1080x2340 screen with a margin_large of 48 gives a leftMargin of 1032 and a topMargin of
        // 2292 plus the status bar height.
        params.topMargin = screenSize[1] - getResources().getDimensionPixelOffset(R.dimen.margin_large) + ScreenUtils.getStatusBarHeight(this);
        params.leftMargin = screenSize[0] - getResources().getDimensionPixelOffset(R.dimen.margin_large);
        moveTextView.setLayoutParams(params);
        moveTextView.setMoveImageViewListener(new MoveTextView.MoveTextViewListener() {
            @Override
            public void onTapped(View textView) {
                // A tap, as opposed to a drag, opens the booking screen.
                resOutpatient(textView);
            }
        });
    }

    /**
     * 初始化附加参数
     */
    public final void initArguments() {
        Bundle arguments = getBundle();
        if (arguments != null) {
            // The extras may leave out sickId; the empty default sends the code to the
            // logged-in-user branch below.
            sickId = arguments.getString("sickId", "");
            String sickName = arguments.getString("sickName", "");
            isSelf = arguments.getBoolean("isSelf", true);
            orgId = arguments.getString("orgId", "");
        }
        txvTitle.setText(isSelf ? "我的健管组" : "Ta的健管组");
        // An empty sickId means the user is viewing their own team. The resident id, the org id
        // and isSelf then come from the stored user info, replacing any orgId passed in the
        // extras.
        if (TextUtils.isEmpty(sickId)) {
            //未指定居民id，以当前用户为主
            UserInfo userInfo = DeviceIdProvider.getUserInfo(this);
            sickId = userInfo.getId();
            String userName = userInfo.getUsername();
            orgId = userInfo.getOrgId();
            isSelf = true;
        }
        // Booking needs an org id, so the button is hidden when no org id is known.
        moveTextView.setVisibility(TextUtils.isEmpty(orgId) ? View.GONE : View.VISIBLE);
        moveTextView.setText(isSelf ? "预约\n门诊" : "帮Ta\n预约");

    }

    /**
     * 加载数据
     */
    public final void loadManagerInfo() {
        presenter = new SickPresenter2(this);
        presenter.setHManagerListener(new SickPresenter2.HManagerListener() {
            @Override
            public void onSuccess(HManagerBean manager) {
                // Without a doctor name, the doctor block is removed from the layout (GONE). The
                // divider only becomes INVISIBLE, so it keeps its space.
                groupManager.setVisibility(TextUtils.isEmpty(manager.getDoctorName()) ? View.GONE : View.VISIBLE);
                viewManagerDivider.setVisibility(TextUtils.isEmpty(manager.getDoctorName()) ? View.INVISIBLE : View.VISIBLE);
                txvName.setText(manager.getUserName() + "(健管师)");
                txvOrg.setText(manager.getOrgName());
                txvPhone.setText(manager.getMobile());
                txvDoctorName.setText(manager.getDoctorName() + "(健管医生)");
                txvDoctorOrg.setText(manager.getDoctorOrgName());
                txvDoctorPhone.setText(manager.getDoctorMobile());
                // LabelColors maps the tag name to a colour resource, and that colour fills the
                // label card.
                cardViewLabel.setCardBackgroundColor(ContextCompat.getColor(ActHealthManager.this, LabelColors.getColor(manager.getTagName())));
                txvLabelName.setText(manager.getTagName());
                txvNewsHint.setText(getString(R.string.hint_manager_msg_count, manager.getUserName(), String.valueOf(manager.getMsgCount())));
                // An avatar is requested only when its URL is non-empty. Glide shows the round
                // default head while loading and on failure.
                if (!TextUtils.isEmpty(manager.getUserAvatar())) {
                    Glide.with(ActHealthManager.this).load(manager.getUserAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_default_round).error(R.mipmap.head_default_round).into(imvHead);
                }
                if (!TextUtils.isEmpty(manager.getDoctorAvatar())) {
                    Glide.with(ActHealthManager.this).load(manager.getDoctorAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.mipmap.head_default_round).error(R.mipmap.head_default_round).into(imvDoctorHead);
                }
                // Ends the refresh animation started either by a pull or by autoRefresh.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(ActHealthManager.this, errorMsg);
                //出现错误直接关闭界面
                onBackPressed();
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(R.id.imv_back)
    public void returnPage(View view) {
        onBackPressed();
    }

    /**
     * 拨打健管师电话
     */
    @OnClick(R.id.btn_manager_contact)
    public void callSick(View view) {
        // The number is read back from the text that onSuccess wrote on screen. Before data
        // arrives, or when the text fails ClickUtils.isPhoneNumber, a toast is shown instead.
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        String sickPhone = txvPhone.getText().toString();
        if (ClickUtils.isPhoneNumber(sickPhone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sickPhone)));
        } else {
            ToastUtil.show(this, "暂无联系方式");
        }
    }

    /**
     * 拨打健管医生电话
     */
    @OnClick(R.id.btn_doctor_contact)
    public void callDoctor(View view) {
        // Same flow as callSick, using the doctor's number.
        String doctorPhone = txvDoctorPhone.getText().toString();
        if (ClickUtils.isPhoneNumber(doctorPhone)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + doctorPhone)));
        } else {
            ToastUtil.show(this, "暂无联系方式");
        }
    }

    /**
     * 健管组消息列表
     */
    @OnClick(R.id.txv_newsHint)
    public void managerNews(View view) {
        openActivity(ActManagerNews.class, null, false);
    }

    /**
     * 留言
     */
    @OnClick(R.id.txv_saveMsg)
    public void saveLeaveMsg(View v) {
        String leaveMsg = edtMsg.getText().toString();
        // Empty text is rejected with a toast. Otherwise the message is sent for the current
        // resident id, and nothing is sent if the presenter has not been created yet.
        if (TextUtils.isEmpty(leaveMsg)) {
            ToastUtil.show(ActHealthManager.this, "留言不能为空");
        } else {
            if (presenter != null) {
                presenter.saveTextRecord(sickId, leaveMsg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including the first start and returns from
        // the message or booking screens. Besides a user pull, this is the only place a fetch
        // begins.
        refreshLayout.autoRefresh();
    }

    /**
     * 预约门诊
     */
    public void resOutpatient(View view) {
        //打开预约挂号界面
        Bundle arg = new Bundle();
        // The booking screen gets the same resident and org ids that initArguments resolved.
        arg.putString("orgId", orgId);
        arg.putString("sickId", sickId);
        openActivity(ActApptClinic.class, arg, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's pending work is cleared only if loadManagerInfo has already created the
        // presenter.
        if (presenter != null) {
            presenter.clearDisposables();
        }
    }
}
