/*
 * Lists, fetches, saves and deletes devices through HospitalApi and hands the results to UI
 * callbacks. Each request method builds an RxJava chain that runs the call on an IO thread and
 * turns any response whose code is not 200 into an ApiException. The unwrapped payload then
 * reaches deviceListListener or actionCallback on the main thread. Failures go to ErrorReporter
 * with a per-request task number and this presenter. The overridden message and error hooks show
 * toasts, and for the two requests that show a loading dialog they also hide it. Every
 * subscription joins one CompositeDisposable, so disposeAll cancels whatever is still running.
 */
package app.hospital.presenter;

import android.content.Context;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.manage.DeviceInfo;

import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import app.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DevicePresenter extends BasePresenter {

    /**
     * Used for toasts and the token lookup, and cast to ModuleActivity to show and hide the
     * loading dialog, so deleteDevice and updateDevice need an activity of that type here.
     */
    public Context context;
    /**
     * Read once in the constructor; loadDevices and fetchDevice send this stored value, while
     * deleteDevice sends the token passed to it.
     */
    public String token;

    /**
     * Holds every request subscription; once it is disposed, RxJava disposes anything added to it
     * at once, so requests started after disposeAll never deliver.
     */
    public CompositeDisposable disposables;
    /**
     * Both callbacks may stay null, in which case results are dropped without error.
     */
    public DeviceListCallback deviceListListener;
    public DeviceActionCallback actionCallback;

    public DevicePresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.token = DeviceIdProvider.getToken(context);
    }

    public void setDeviceListListener(DeviceListCallback listener) {
        this.deviceListListener = listener;
    }

    /**
     * Observable.just captures the token as it is at call time, and flatMap swaps it for the
     * device-list request. No loading dialog is shown, so failures reported under task 10 need no
     * hide step.
     */
    public void loadDevices() {
        Observable.just(token)
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<String, ObservableSource<BaseRes<List<DeviceInfo>>>>) token -> HospitalApi.getDeviceList(token).subscribeOn(Schedulers.io()))
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<List<DeviceInfo>>, List<DeviceInfo>>) res -> {
                    // Only code 200 unwraps the data; anything else throws, and RxJava turns the
                    // throw into onError. A 200 with no data makes map return null, which RxJava 2
                    // rejects, so that case also ends in onError.
                    if (res.getCode() == 200) {
                        return res.getData();
                    }
                    throw new ApiException(406, res.getMsg());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DeviceInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(List<DeviceInfo> devices) {
                        if (deviceListListener != null) deviceListListener.onDevicesLoaded(devices);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(10, e, DevicePresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Shows a blocking loading dialog before subscribing; onNext hides it, and onError reports
     * task 13, one of the two numbers onBusinessError matches to hide the dialog.
     */
    public void deleteDevice(String deviceId, String token) {
        ((ModuleActivity) context).showLoading(null, false);

        HospitalApi.deleteDevice(deviceId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<String>, String>) res -> {
                    if (res.getCode() == 200) {
                        // Success yields the server's message rather than data, and that text is
                        // what onActionDone receives.
                        return res.getMsg();
                    }
                    throw new ApiException(406, res.getMsg());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(String message) {
                        ((ModuleActivity) context).hideLoading();
                        if (actionCallback != null) actionCallback.onActionDone(message);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(13, e, DevicePresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Looks up one device by number and address using the stored token; the result goes to
     * actionCallback.onDeviceFetched, and failures are reported as task 11.
     */
    public void fetchDevice(String deviceNo, String address) {
        Observable.just(deviceNo)
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<String, ObservableSource<BaseRes<DeviceInfo>>>) num -> HospitalApi.getDeviceInfo(num, address, token).subscribeOn(Schedulers.io()))
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<DeviceInfo>, DeviceInfo>) res -> {
                    if (res.getCode() == 200) {
                        return res.getData();
                    }
                    throw new ApiException(406, res.getMsg());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeviceInfo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(DeviceInfo device) {
                        if (actionCallback != null) actionCallback.onDeviceFetched(device);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(11, e, DevicePresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Saves the edited device for the given address with a loading dialog shown. Its failure
     * number, 12, is the other task onBusinessError hides the dialog for.
     */
    public void updateDevice(DeviceInfo device, String address) {
        ((ModuleActivity) context).showLoading(null, false);

        HospitalApi.saveDeviceInfo(device, address)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<String>, String>) res -> {
                    if (res.getCode() == 200) {
                        return res.getMsg();
                    }
                    throw new ApiException(406, res.getMsg());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(String message) {
                        ((ModuleActivity) context).hideLoading();
                        if (actionCallback != null) actionCallback.onActionDone(message);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(12, e, DevicePresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    public void setActionCallback(DeviceActionCallback callback) {
        this.actionCallback = callback;
    }

    @Override
    public void onMessage(int what, int bizCode, String message) {
        // Base handling runs first, then the message text is toasted.
        super.onMessage(what, bizCode, message);
        ToastUtil.show(context, message);
    }

    @Override
    public void onRequestError(int task, Throwable error) {
        super.onRequestError(task, error);
        // After the base handling, a toast with empty text is shown, and the error object is not
        // used here.
        ToastUtil.show(context, "");
    }

    @Override
    public void onBusinessError(int task, Throwable error) {
        // Tasks 12 and 13 are the numbers updateDevice and deleteDevice report; loadDevices and
        // fetchDevice never showed a dialog, so they are left out.
        super.onBusinessError(task, error);
        // these requests showed the loading dialog
        if (task == 12 || task == 13) {
            ((ModuleActivity) context).hideLoading();
        }
    }

    /**
     * Cancels all pending requests; because the composite stays disposed, this presenter cannot
     * start working requests afterwards.
     */
    public void disposeAll() {
        disposables.dispose();
    }

    /**
     * onActionDone serves both deleteDevice and updateDevice, and onDeviceFetched serves
     * fetchDevice.
     */
    public interface DeviceActionCallback {
        void onActionDone(String message);
        void onDeviceFetched(DeviceInfo deviceInfo);
    }

    public interface DeviceListCallback {
        void onDevicesLoaded(List<DeviceInfo> devices);
    }
}
