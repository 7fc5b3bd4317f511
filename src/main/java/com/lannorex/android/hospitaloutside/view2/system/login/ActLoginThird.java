/*
 * Takes a name and ID card number for the phone passed in, checks them, and sends them through
 * LoginPresenter together with sex and birth date taken from the ID card. The success callback set
 * in onCreate saves the returned user, then opens ActLoginFourth with the token, the entered name
 * and ID number, and the phone. The presenter is created in onCreate and disposed in onDestroy.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import app.hospital.presenter.LoginPresenter;
import app.util.idcard.IdCardUtils;

/**
 * Third login step, for a phone with no account yet: name and ID card number are signed up
 * (path 4), then ActLoginFourth shows them for confirmation.
 */
public class ActLoginThird extends ActBase {

    public EditText edtName;
    public EditText edtIdCard;
    /**
     * Stays null when the activity is opened without a bundle; it is empty when the bundle has no
     * phone.
     */
    public String phone;
    public LoginPresenter loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_third);
        edtName = findViewById(R.id.edt_name);
        edtIdCard = findViewById(R.id.edt_id_card);
        // Clicks on the button that come closer than 1000 ms apart are dropped.
        findViewById(R.id.btn_register).setOnClickListener(v -> {
            if (ClickUtils.isValidClick(v, 1000L)) register();
        });
        Bundle bundle = getBundle();
        if (bundle != null) phone = bundle.getString("phone", "");
        loginPresenter = new LoginPresenter(this);
        // Set before any click can reach register, so every reply finds a listener.
        loginPresenter.setRegisterListener(new LoginPresenter.OnRegisterSuccessListener() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The user is kept now (screens read it once logged in); ActLoginFourth saves the token.
                DeviceIdProvider.saveUser(ActLoginThird.this, loginInfo.getUser());
                Bundle bundle = new Bundle();
                bundle.putString("token", loginInfo.getAccess_token());
                // Name and ID number are read again from the fields when the reply arrives,
                // trimmed.
                bundle.putString("userName", edtName.getText().toString().trim());
                bundle.putString("idCardNo", edtIdCard.getText().toString().trim());
                bundle.putString("phone", phone);
                openActivity(ActLoginFourth.class, bundle, true);
            }
        });
    }

    public final void register() {
        String name = edtName.getText().toString().trim();
        String idCard = edtIdCard.getText().toString().trim();
        // Checks run in order, so an empty name is reported before a bad ID number.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(this, "请输入姓名");
            return;
        }
        if (!IdCardUtils.isValid(idCard)) {
            ToastUtil.show(this, "请输入正确的身份证号码");
            return;
        }
        // If building the JSON throws, the catch below takes it and no request is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("username", name);
            json.put("idCardNo", idCard);
            json.put("sex", IdCardUtils.getGender(idCard, false));
            json.put("birthDay", IdCardUtils.getBirthday(idCard, false));
            loginPresenter.loginByCode(json.toString());
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work when the screen goes away.
        loginPresenter.dispose();
    }
}
