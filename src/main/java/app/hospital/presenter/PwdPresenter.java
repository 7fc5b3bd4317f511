/*
 * Sends a password change with the stored token and shows the host activity's loading dialog until
 * an answer or a failure arrives. On success the server's message goes to OnPwdChangeListener. A
 * failure is reported under type 71, and a server refusal is toasted. release() cancels a request
 * still in flight.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import app.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Password change (71).
 */
public class PwdPresenter extends BasePresenter {
    /**
     * Must be a ModuleActivity: changePassword casts it to show and hide the loading dialog, and
     * any other Context throws ClassCastException.
     */
    public Context context;
    public CompositeDisposable disposables;
    public OnPwdChangeListener pwdChangeListener;

    public PwdPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
    }

    public void setOnPwdChangeListener(OnPwdChangeListener listener) {
        this.pwdChangeListener = listener;
    }

    public void changePassword(String newPwd, String oldPwd) {
        ((ModuleActivity) context).showLoading(null, false);
        // The token is read from DeviceIdProvider each time a change is sent.
        HospitalApi.changePassword(newPwd, oldPwd, DeviceIdProvider.getToken(context))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        // Success yields the server's message rather than getData(), so the
                        // listener receives the server's text.
                        return res.getMsg();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String msg) {
                ((ModuleActivity) context).hideLoading();
                // The dialog is hidden before the listener runs, and onError hides it too, so it
                // closes on either outcome.
                if (pwdChangeListener != null) {
                    pwdChangeListener.onSuccess(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ((ModuleActivity) context).hideLoading();
                // Reported as 71; an ApiException goes on to onMessage below and is toasted.
                ErrorReporter.report(71, e, PwdPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * MainActivity calls this on every page show; nothing in the app says what it checks, and no
     * endpoint goes with it, so it does nothing.
     */
    public void check() {
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Ends any request in flight; changePassword calls made after this are disposed at once.
     */
    public void release() {
        disposables.dispose();
    }

    public interface OnPwdChangeListener {
        void onSuccess(String msg);
    }
}
