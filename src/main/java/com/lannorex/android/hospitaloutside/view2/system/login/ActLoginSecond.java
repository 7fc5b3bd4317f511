/*
 * Second step of phone login. It shows a masked form of the phone passed in the bundle, runs a
 * 60-second resend countdown, and logs in with the phone and typed SMS code through
 * LoginPresenter. onCreate binds views, reads the phone and starts the countdown, then builds the
 * presenter. A resend is accepted only while the countdown label reads "发送验证码", which onComplete
 * sets, and a successful resend restarts the countdown. On login, a null user sends the phone on
 * to ActLoginThird; otherwise token and user are saved before MainActivity opens.
 */
package com.lannorex.android.hospitaloutside.view2.system.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannorex.android.hospitaloutside.MainActivity;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;

import common.base.android.core.manager.AppManager;
import com.shawbe.androidx.basicframe.utils.ClickUtils;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.hospital.presenter.LoginPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ActLoginSecond extends ActBase {

    public static void startPage(ActLoginSecond second, Class cls,
                                 Bundle bundle, boolean finish) {
        second.openActivity(cls, bundle, finish);
    }

    @BindView(R.id.edt_code)
    public EditText edtCode;
    @BindView(R.id.txv_mss_address)
    public TextView txvMssAddress;
    @BindView(R.id.txv_second)
    public TextView txvSecond;

    public String phone;
    /**
     * Holds the subscription of the latest countdown, set in onSubscribe; onDestroy disposes it so
     * no ticks reach the views after the screen is gone.
     */
    public Disposable countdownDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_second);
        ButterKnife.bind(this);
        initPhoneAndCountdown();
        setupPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    public final void initPhoneAndCountdown() {
        Bundle bundle = getBundle();
        if (bundle != null) {
            phone = bundle.getString("phone", "");
            // Expects a phone of at least four characters, since shorter text makes substring
            // throw. Example: "12345678901" fills the string with "1234" and "8901".
            int length = phone.length();
            txvMssAddress.setText(getString(R.string.mss_address_text, phone.substring(0, 4),
                    phone.substring(length - 4, length)));
            startCountdown();
        }
    }

    public final void startCountdown() {
        // Disabled for the countdown and re-enabled in onComplete, so the label cannot be clicked
        // while counting.
        txvSecond.setEnabled(false);
        // interval emits 0, 1, 2 and so on a second apart, starting at once. take(60) stops after
        // 0 to 59, and map turns these into 60 down to 1. The label therefore shows 60秒 down to 1秒
        // and completes about 59 seconds after starting.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (60 - aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                        txvSecond.setText(""+o+"秒");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        txvSecond.setText("发送验证码");
                        txvSecond.setTextColor(Color.parseColor("#ff6c62e8"));
                        txvSecond.setEnabled(true);
                    }
                });
    }

    public LoginPresenter loginPresenter;

    public final void setupPresenter() {
        loginPresenter = new LoginPresenter(this);
        loginPresenter.setStringListener(new LoginPresenter.OnStringResultListener() {
            @Override
            public void onResult(String result) {
                // Greys the label and restarts the countdown once the presenter reports the
                // resend; sendCode's text check then blocks further resends until it completes
                // again.
                txvSecond.setTextColor(Color.parseColor("#ff999999"));
                startCountdown();
            }
        });
        loginPresenter.setLoginListener(new LoginPresenter.OnLoginSuccessListener() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // A null user routes to ActLoginThird with the phone, finishing this screen;
                // otherwise token and user are stored, other activities are finished, and
                // MainActivity opens.
                if (loginInfo.getUser() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    ActLoginSecond.startPage(ActLoginSecond.this, ActLoginThird.class, bundle, true);
                } else {
                    DeviceIdProvider.saveToken(ActLoginSecond.this,loginInfo.getAccess_token());
                    DeviceIdProvider.saveUser(ActLoginSecond.this,loginInfo.getUser());
                    AppManager.getInstance().finishOthers(ActLoginSecond.this);
                    startMainPage(ActLoginSecond.this, MainActivity.class, null, true);
                }
            }
        });
    }

    /**
     * Behaves the same as startPage; both just call openActivity on the given activity.
     */
    public static void startMainPage(ActLoginSecond second, Class cls,
                                     Bundle bundle, boolean finish) {
        second.openActivity(cls, bundle, finish);
    }

    @OnClick({R.id.txv_second})
    public void sendCode(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        // The label text acts as the state flag: during the countdown it reads "N秒", so the click
        // returns without a request.
        if (!"发送验证码".equals(txvSecond.getText().toString())) {
            return;
        }
        loginPresenter.sendVerificationCode(phone);
    }

    /**
     * Logs in: it requires a non-empty code, then passes phone and code to loginWithAccount, whose
     * result arrives through the login listener set in setupPresenter.
     */
    @OnClick({R.id.btn_user_login})
    public void userGetCode(View view) {
        if (!ClickUtils.isValidClick(view, 1000L)) {
            return;
        }
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "短信验证码不能为空");
            return;
        }

        loginPresenter.loginWithAccount(phone, code);
    }

}
