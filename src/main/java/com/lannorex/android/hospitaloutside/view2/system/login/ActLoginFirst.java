/*
 * First step of phone login. It checks the entered mobile number and the agreement checkbox, then
 * asks LoginPresenter to send a verification code. On the presenter's string result it opens
 * ActLoginSecond with that phone in the bundle under "phone". The presenter is created in onCreate
 * after binding and disposed in onDestroy. The other links open the ID-card login, agreement and
 * disclaimer pages without finishing this screen, so back returns here.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.view2.web.ActUseAgreement;
import com.lannorex.android.hospitaloutside.view2.web.ActUseDisClaimer;

import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.hospital.presenter.LoginPresenter;

public class ActLoginFirst extends ActBase {

    @BindView(R.id.edt_phone)
    public EditText edtPhone;

    /**
     * Static wrapper over openActivity; finish decides whether the calling activity closes after
     * launching cls.
     */
    public static void startPage(ActLoginFirst first, Class cls,
                                 Bundle bundle, boolean finish) {
        first.openActivity(cls, bundle, finish);
    }

    public LoginPresenter loginPresenter;

    /**
     * Written just before each code request and read by the result listener.
     */
    private String requestedPhone;

    /**
     * Must run before any click reaches userGetCode, which calls loginPresenter without a null
     * check; onCreate calls it right after ButterKnife.bind.
     */
    public final void setupCodeRequest() {
        loginPresenter = new LoginPresenter(this);
        // The phone is the one captured when the request was sent, not the field's current text.
        // An edit made in between does not change what ActLoginSecond receives.
        loginPresenter.setStringListener(new LoginPresenter.OnStringResultListener() {
            @Override
            public void onResult(String result) {
                String phone = requestedPhone;
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                // finish is false, so back from ActLoginSecond returns to this page.
                ActLoginFirst.startPage(ActLoginFirst.this, ActLoginSecond.class, bundle, false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_first);
        ButterKnife.bind(this);
        setupCodeRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.dispose();
        }
    }

    @BindView(R.id.checkBox)
    public CheckBox checkBox;

    @OnClick({R.id.btn_user_get_code})
    public void userGetCode(View view) {
        // Each click handler first asks ClickUtils.isValidClick with a 1000 ms window and returns
        // at once when the click is rejected.
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        String phone = edtPhone.getText().toString();
        // Checks run in order, number format then agreement checkbox; the first failure shows a
        // toast and returns, so no code is requested.
        if (!ClickUtils.isMobile(phone)) {
            ToastUtil.show(this, "请输入手机号码");
            return;
        }

        if (!checkBox.isChecked()) {
            ToastUtil.show(this, "请阅读并同意用户登录协议");
            return;
        }

        requestedPhone = phone;
        loginPresenter.sendVerificationCode(phone);
    }

    @OnClick({R.id.txv_id_card_login})
    public void onIdCardLogin(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        openActivity(ActLoginIdCard.class, null, false);
    }

    @OnClick({R.id.txv_login_agreement})
    public void onLoginAgreement(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        openActivity(ActUseAgreement.class, null, false);
    }

    @OnClick({R.id.txv_user_disclaimer})
    public void onUserDisclaimer(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        openActivity(ActUseDisClaimer.class, null, false);
    }

}
