/*
 * Settings screen that shows the app version and offers about, password, sign-out and a version
 * check, hiding the password and sign-out entries when no token is stored. onCreate binds the
 * views, fills them in initView, then builds an UpdatePresenter. Its onVersionLoaded compares the
 * installed version code with the loaded one and either opens an update dialog or says the app is
 * current. Sign-out clears the stored token and user before opening MainActivity.
 */
package com.lannorex.android.hospitaloutside.view2.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.basis.update.ApkUpdateDialog;
import com.lannorex.android.hospitaloutside.model.bean.VersionBean;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;

import common.base.android.core.manager.AppManager;
import app.frame.basic.core.util.AppUtils;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.UpdatePresenter;

public class ActSetting extends ActBase {

    @BindView(R.id.txvTitle)
    public TextView txvTitle;
    @BindView(R.id.imvBack)
    public ImageView imvBack;
    @BindView(R.id.txvPassword) public TextView txvPassword;
    @BindView(R.id.btnSignOut) public Button btnSignOut;
    @BindView(R.id.txvNewsSetting) public TextView txvNewsSetting;
    @BindView(R.id.txvVersionName)
    public TextView txvVersionName;
    @BindView(R.id.txvAbout)
    public TextView txvAbout;
    @BindView(R.id.txvSwitchUser) public TextView txvSwitchUser;
    @BindView(R.id.btnLogout) public Button btnLogout;
    /**
     * Created by initUpdateChecker in onCreate and released in onDestroy; it is null before then,
     * which the click handler checks.
     */
    public UpdatePresenter updateChecker;

    public final void initView() {
        imvBack.setVisibility(View.VISIBLE);
        txvTitle.setText("设置");
        txvVersionName.setText(AppUtils.getVersionName(this));
        // password and sign-out entries are hidden when no token is stored
        boolean token = TextUtils.isEmpty(DeviceIdProvider.getToken(this));
        txvPassword.setVisibility(token ? View.GONE : View.VISIBLE);
        btnSignOut.setVisibility(token ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settings);
        ButterKnife.bind(this);
        initView();
        initUpdateChecker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateChecker != null)
            updateChecker.release();
    }

    @OnClick(R.id.imvBack)
    public void returnPage(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        onBackPressed();
    }

    @OnClick(R.id.txvAbout)
    public void onAbout(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        openActivity(ActAbout.class, null, false);
    }

    @OnClick(R.id.txvPassword)
    public void passwordSetting(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        openActivity(ActPwdSetting.class, null, false);
    }

    @OnClick(R.id.txvSocialCard)
    public void socialCardSetting(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        // This click starts the version check, and onVersionLoaded below handles the result.
        if (updateChecker != null)
            updateChecker.checkVersion("1001");
    }

    @OnClick(R.id.btnLogout)
    public void onUserLogout(View v) {
        // only the click check runs here; no further action
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
    }

    @OnClick(R.id.btnSignOut)
    public void systemSignOut(View v) {
        if (!ClickUtils.isValidClick(v, 1000L))
            return;
        // Token and user are cleared before the activity is removed, so initView on a later
        // settings screen hides the password and sign-out entries. The activity leaves
        // AppManager's list before MainActivity is opened with the true flag.
        DeviceIdProvider.saveToken(this, "");
        DeviceIdProvider.saveUser(this, (UserInfo) null);
        AppManager.getInstance().removeActivity(this);
        openActivity(MainActivity.class, null, true);
    }

    public final void initUpdateChecker() {
        updateChecker = new UpdatePresenter(this) {
            @Override
            public void onVersionLoaded(VersionBean versionBean) {
                // Only a strictly higher loaded version code opens the dialog: installed 12
                // against loaded 13 shows it, while 13 against 13 shows the up-to-date toast.
                if (AppUtils.getVersionCode(ActSetting.this) < versionBean.getVersionCode()) {
                    // The version name, code, download URL and notes are passed to the dialog
                    // under these keys.
                    Bundle args = new Bundle();
                    args.putString("versionName", versionBean.getVersionName());
                    args.putInt("versionCode", versionBean.getVersionCode());
                    args.putString("dlUrl", versionBean.getAppUrl());
                    args.putString("updateDes", versionBean.getAppNote());
                    // The dialog receives this activity's fragment manager and its page tag.
                    ApkUpdateDialog.show(ActSetting.this, ActSetting.this.getSupportFragmentManager(), args, ActSetting.this.getPageTag());
                } else {
                    ToastUtil.show(ActSetting.this, "您已经是最新版本");
                }
            }
        };
    }
}
