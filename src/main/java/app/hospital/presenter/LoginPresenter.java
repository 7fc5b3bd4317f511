/*
 * Runs four login-related network requests for a screen. Each public request method shows the
 * activity's loading indicator and runs a HospitalApi call off the main thread. A response whose
 * code is not 200 becomes an ApiException. The result then moves to the Android main thread, where
 * the indicator is hidden and the value goes to the listener field tied to that method. Failures
 * go to ErrorReporter with this presenter, and onMessage shows their text as a toast. All
 * subscriptions share one CompositeDisposable, so dispose() cancels whatever is still in flight.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.login.LoginInfo;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import app.exception.ApiException;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {
    /**
     * Every request method casts this to ModuleActivity for showLoading and hideLoading, so the
     * presenter must be built with a ModuleActivity; any other Context fails with a
     * ClassCastException on the first request.
     */
    private final Context context;
    /**
     * Holds the subscription of every request made through this presenter. Once dispose() has run,
     * RxJava disposes any later addition at once, so requests started afterwards deliver nothing.
     */
    private final CompositeDisposable disposables;

    public LoginPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
    }

    public interface OnStringResultListener {
        void onResult(String result);
    }

    /**
     * Read only when sendVerificationCode succeeds, so it may be set or replaced at any time
     * before the result arrives; a null listener means the result is dropped.
     */
    private OnStringResultListener stringListener;

    public void setStringListener(OnStringResultListener stringListener) {
        this.stringListener = stringListener;
    }

    public interface OnTokenLoginListener {
        void onSuccess(LoginInfo loginInfo);
    }

    /**
     * Receives the result of loginByTicket only.
     */
    private OnTokenLoginListener tokenListener;

    public void setTokenListener(OnTokenLoginListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    /**
     * Receives the result of loginByCode only.
     */
    private OnRegisterSuccessListener registerListener;

    public void setRegisterListener(OnRegisterSuccessListener registerListener) {
        this.registerListener = registerListener;
    }

    public interface OnRegisterSuccessListener {
        void onSuccess(LoginInfo loginInfo);
    }

    /**
     * Receives the result of loginWithAccount only.
     */
    private OnLoginSuccessListener loginListener;

    public void setLoginListener(OnLoginSuccessListener loginListener) {
        this.loginListener = loginListener;
    }

    public interface OnLoginSuccessListener {
        void onSuccess(LoginInfo loginInfo);
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        // The base handling runs first; the toast is then added on top of it.
        super.onMessage(type, code, msg);
        // Concatenating with an empty string shows the text "null" when msg is null, instead
        // of passing a null reference on.
        ToastUtil.show(context, "" + msg);
    }

    /**
     * 获取验证码
     */
    public void sendVerificationCode(String phone) {
        ((ModuleActivity) context).showLoading(null, false);
        // The phone value is wrapped with just and subscribed on a new thread, and the real
        // request is made inside flatMap on the io scheduler. The map below runs on whichever
        // thread delivers the API response.
        Observable.just(phone)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(
                            String s) throws Exception {
                        return HospitalApi
                                .sendVerificationCode(
                                        s)
                                .subscribeOn(
                                        Schedulers.io());
                    }
                })
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(
                            BaseRes<String> p)
                            throws Exception {
                        // Only code 200 counts as success; for example, a response with code 500
                        // and message "x" throws ApiException(406, "x"), which skips onNext and
                        // reaches onError below.
                        if (p.getCode() != 200) {
                            throw new ApiException(406,
                                    p.getMsg());
                        }
                        // The response data is discarded, so the listener always receives an empty
                        // string, and only as a success signal.
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here, before any result, lets dispose() cancel the request
                        // while it is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // The listener is checked at delivery time, so one cleared after the
                        // request started is skipped without error.
                        if (stringListener != null) {
                            stringListener.onResult(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // The loading indicator is hidden before reporting, so it does not stay
                        // visible when the request fails, whether from the network or from the
                        // code check above.
                        ErrorReporter.report(0, e, LoginPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 通过验证码登录登录
     */
    public void loginByCode(String code) {
        ((ModuleActivity) context).showLoading(null, false);
        // Sends the code through HospitalApi.signUp and delivers the LoginInfo to
        // registerListener. The observeOn(newThread) after flatMap moves the code check off the io
        // thread before the result crosses to the main thread.
        Observable.just(code)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<LoginInfo>>>() {
                    @Override
                    public ObservableSource<BaseRes<LoginInfo>> apply(
                            String s) throws Exception {
                        return HospitalApi
                                .signUp(
                                        s)
                                .subscribeOn(
                                        Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<LoginInfo>, LoginInfo>() {
                    @Override
                    public LoginInfo apply(
                            BaseRes<LoginInfo> p)
                            throws Exception {
                        if (p.getCode() != 200) {
                            throw new ApiException(406,
                                    p.getMsg());
                        }
                        // In RxJava 2 a map that returns null ends the stream with a
                        // NullPointerException, so a 200 response without data arrives at onError,
                        // not at the listener.
                        return p.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        ((ModuleActivity) context).hideLoading();
                        if (registerListener != null) {
                            registerListener.onSuccess(loginInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // The first argument differs between methods: 4 here, 0 and 70 elsewhere;
                        // it is passed on to ErrorReporter unchanged.
                        ErrorReporter.report(4, e,
                                LoginPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Follows the same steps as loginByCode, but sends the value through
     * HospitalApi.loginByPassword and delivers the LoginInfo to tokenListener.
     */
    public void loginByTicket(String code) {
        ((ModuleActivity) context).showLoading(null, false);
        Observable.just(code)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<LoginInfo>>>() {
                    @Override
                    public ObservableSource<BaseRes<LoginInfo>> apply(
                            String s) throws Exception {
                        return HospitalApi
                                .loginByPassword(s)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<LoginInfo>, LoginInfo>() {
                    @Override
                    public LoginInfo apply(
                            BaseRes<LoginInfo> p)
                            throws Exception {
                        if (p.getCode() != 200) {
                            throw new ApiException(406,
                                    p.getMsg());
                        }
                        return p.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        ((ModuleActivity) context).hideLoading();
                        if (tokenListener != null) {
                            tokenListener.onSuccess(loginInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        ErrorReporter.report(70, e,
                                LoginPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 通过账号密码登录
     */
    public void loginWithAccount(String account, String password) {
        ((ModuleActivity) context).showLoading(null, false);
        // The request is created here directly, on the calling thread, with no just and flatMap
        // wrapper; subscribeOn(io) still makes the network work run on the io scheduler.
        HospitalApi.loginByAccount(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<LoginInfo>, LoginInfo>() {
                    @Override
                    public LoginInfo apply(
                            BaseRes<LoginInfo> p)
                            throws Exception {
                        // The same 200 check as the other methods; any other code becomes
                        // ApiException(406, message) and is handled in onError.
                        if (p.getCode() != 200) {
                            throw new ApiException(406,
                                    p.getMsg());
                        }
                        return p.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        ((ModuleActivity) context).hideLoading();
                        if (loginListener != null) {
                            loginListener.onSuccess(loginInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        ErrorReporter.report(0, e,
                                LoginPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancels every pending request at once, so no listener or hideLoading callback fires
     * afterwards. The container stays disposed, so a request started after this call is cancelled
     * as soon as it subscribes.
     */
    public void dispose() {
        disposables.dispose();
    }
}
