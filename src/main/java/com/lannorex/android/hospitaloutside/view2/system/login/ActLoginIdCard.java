/*
 * Logs in with an ID-card number and password instead of an SMS code. It first checks that both
 * fields are filled and the agreement box is ticked. It then packs the two values into a JSON
 * string and hands it to LoginPresenter.loginByTicket. On the presenter's token callback it stores
 * the access token and user, asks AppManager to finish other activities and opens MainActivity,
 * finishing itself. The presenter is built in onCreate after binding and disposed in onDestroy.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.lannorex.android.hospitaloutside.view2.web.ActUseAgreement;
import com.lannorex.android.hospitaloutside.view2.web.ActUseDisClaimer;

import common.base.android.core.manager.AppManager;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.LoginPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLoginIdCard extends ActBase {

    @BindView(R.id.edt_job_no)
    public EditText edtIdCard;
    @BindView(R.id.edt_password)
    public EditText edtPassword;

    public static void startPage(ActLoginIdCard card, Class cls,
                                 Bundle bundle, boolean finish) {
        card.openActivity(cls, bundle, finish);
    }

    public LoginPresenter loginPresenter;

    /**
     * Must run before onIdCardLogin, which calls loginPresenter without a null check; onCreate
     * calls it right after ButterKnife.bind.
     */
    public final void setupLogin() {
        loginPresenter = new LoginPresenter(this);
        loginPresenter.setTokenListener(new LoginPresenter.OnTokenLoginListener() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // Token and user are saved before the other activities finish and MainActivity
                // opens, so both are stored by the time the next page starts.
                DeviceIdProvider.saveToken(ActLoginIdCard.this,loginInfo.getAccess_token());
                DeviceIdProvider.saveUser(ActLoginIdCard.this,loginInfo.getUser());
                AppManager.getInstance().finishOthers(ActLoginIdCard.this);
                startPage(ActLoginIdCard.this, MainActivity.class, null, true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_id_card);
        ButterKnife.bind(this);
        setupLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.dispose();
        }
    }

    @OnClick({R.id.btn_id_card_login})
    public void onIdCardLogin(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }

        String idCardNo = edtIdCard.getText().toString();
        // Checks run in order ID number, password, agreement; the first failure shows a toast and
        // returns, so no request is sent. Only emptiness is tested here, not format.
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.show(this, "身份证号/港澳台证件号不能为空");
            return;
        }

        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "密码不能为空");
            return;
        }

        if (!checkBox.isChecked()) {
            ToastUtil.show(this, "请阅读并同意用户登录协议");
            return;
        }

        // Example: idCardNo "A1" and password "p" give {"idCardNo":"A1","password":"p"} as the
        // argument to loginByTicket.
        JSONObject object = new JSONObject();
        try {
            object.put("idCardNo", idCardNo);
            object.put("password", password);
            loginPresenter.loginByTicket(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @BindView(R.id.checkBox)
    public CheckBox checkBox;

    @OnClick({R.id.txv_code_login})
    public void onCodeLogin(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // Goes back rather than opening a new screen; ActLoginFirst opens this page without
        // finishing itself, so back lands there.
        onBackPressed();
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
