/*
 * Fetches measurement actions, devices and labels from HospitalApi, and uploads or submits
 * collected sign data. Each call builds a one-shot RxJava chain: it starts on a new thread, runs
 * the request on the io scheduler, unwraps the BaseRes on another new thread, then calls whichever
 * listener field is set on the Android main thread. Any response code other than 200 becomes an
 * ApiException, so it lands in onError and goes to ErrorReporter. Every subscription joins the
 * shared CompositeDisposable, so dispose() cancels all requests still running. The token read at
 * construction is sent with every request except loadMeasureActions.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureAction;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureDevice;
import com.lannorex.android.hospitaloutside.model.bean.upload.MeasureLabel;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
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

import java.util.List;

public class MeasurePresenter extends BasePresenter {

    public Context context;
    /**
     * Holds the Disposable of every request this presenter has started; nothing removes finished
     * ones, so it grows by one per call until dispose().
     */
    public CompositeDisposable disposables;
    public ActionListener actionListener;
    public DeviceListener deviceListener;
    /**
     * Read once in the constructor, so later requests keep sending this value even if the stored
     * token changes afterwards.
     */
    public String token;
    public StringListener stringListener;
    public LabelListener labelListener;

    /**
     * The context is used for toasts and is cast to ModuleActivity by submitMeasure and by
     * uploadMeasureData when showProgress is true, so for those calls it must be a ModuleActivity
     * or a ClassCastException is thrown.
     */
    public MeasurePresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = DeviceIdProvider.getToken(context);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onRequestError(int type, Throwable throwable) {
        super.onRequestError(type, throwable);
        ToastUtil.show(context, "");
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        // Base handling runs first, then the server's msg is shown as a toast unchanged.
        ToastUtil.show(context, msg);
    }

    /**
     * category must be non-null, because Observable.just rejects null with a NullPointerException
     * thrown from this call. The list reaches actionListener on the main thread. The field is read
     * at delivery time, so a listener set after the call still gets the result, and a null
     * listener silently drops it.
     */
    public void loadMeasureActions(final String category) {
        Observable.just(category)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<MeasureAction>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MeasureAction>>> apply(String s) throws Exception {
                        // The inner subscribeOn(io) moves the network request off the new thread
                        // that emitted the category.
                        return HospitalApi.getMeasureActions(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MeasureAction>>, List<MeasureAction>>() {
                    @Override
                    public List<MeasureAction> apply(BaseRes<List<MeasureAction>> baseRes) throws Exception {
                        // Throwing inside map makes RxJava skip onNext and call onError instead.
                        // For example, code 500 becomes ApiException(406, msg), which goes to
                        // onError and then report(26, ...).
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        // RxJava 2 does not allow map to return null, so a null data field also
                        // ends in onError as a NullPointerException.
                        return baseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MeasureAction>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets dispose() cancel the request mid-flight.
                        // Once the composite is disposed, any Disposable added later is disposed
                        // at once, so loads started after dispose() never deliver.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MeasureAction> value) {
                        if (actionListener != null)
                            actionListener.onMeasureActions(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures here are only reported; actionListener has no failure callback
                        // and is not told.
                        ErrorReporter.report(26, e, MeasurePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * departmentId is captured by the inner function while category flows through the chain; both
     * go to getMeasureDevices with the token, and a null category throws NullPointerException from
     * Observable.just.
     */
    public void loadMeasureDevices(final String departmentId, String category) {
        Observable.just(category)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<MeasureDevice>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MeasureDevice>>> apply(String s) throws Exception {
                        return HospitalApi.getMeasureDevices(departmentId, s, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MeasureDevice>>, List<MeasureDevice>>() {
                    @Override
                    public List<MeasureDevice> apply(BaseRes<List<MeasureDevice>> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        return baseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MeasureDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MeasureDevice> value) {
                        if (deviceListener != null) {
                            deviceListener.onMeasureDevices(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with actions, deviceListener is not notified on failure.
                        ErrorReporter.report(27, e, MeasurePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * When showProgress is true a blocking loading view is shown before the request starts. It is
     * hidden in exactly one of onNext or onError, whichever ends the chain.
     */
    public void uploadMeasureData(String data, final boolean showProgress) {
        if (showProgress) {
            ((ModuleActivity) context).showLoading(null, false);
        }
        Observable.just(data)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        return HospitalApi.uploadCollectedSigns(s, token).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        // The success value is the response message, not its data, so
                        // stringListener receives the server's msg text; a null msg on a 200
                        // response ends in onError instead.
                        return baseRes.getMsg();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        // The loading view is hidden before the listener runs, so the listener's
                        // UI work happens with the spinner already gone.
                        if (showProgress) {
                            ((ModuleActivity) context).hideLoading();
                        }
                        if (stringListener != null) {
                            stringListener.onSubmitted(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is hidden on failure too; without this it would stay on
                        // screen after any error, including a non-200 code.
                        if (showProgress) {
                            ((ModuleActivity) context).hideLoading();
                        }
                        ErrorReporter.report(28, e, MeasurePresenter.this);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setDeviceListener(DeviceListener deviceListener) {
        this.deviceListener = deviceListener;
    }

    public void setStringListener(StringListener stringListener) {
        this.stringListener = stringListener;
    }

    /**
     * Sends the category with the fixed type "signs" and the token; the result goes to
     * labelListener.onMeasureLabels.
     */
    public void loadMeasureLabels(String category) {
        Observable.just(category)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<MeasureLabel>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MeasureLabel>>> apply(String s) throws Exception {
                        return HospitalApi.getMeasureLabels(s, "signs", token)
                                .subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MeasureLabel>>, List<MeasureLabel>>() {
                    @Override
                    public List<MeasureLabel> apply(BaseRes<List<MeasureLabel>> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        return baseRes.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MeasureLabel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MeasureLabel> value) {
                        if (labelListener != null) {
                            labelListener.onMeasureLabels(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the actions and devices loads, a failed label load tells the
                        // listener through onLoadFailed, before the error is reported.
                        if (labelListener != null) {
                            labelListener.onLoadFailed();
                        }
                        ErrorReporter.report(53, e, MeasurePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always shows the loading view, so context must be a ModuleActivity here. category is
     * captured for submitSigns, and the server's msg on success goes to
     * labelListener.onSubmitSuccess, the same listener that loadMeasureLabels uses.
     */
    public void submitMeasure(String data, final String category) {
        ((ModuleActivity) context).showLoading(null, false);
        Observable.just(data)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        return HospitalApi.submitSigns(s, category, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        return baseRes.getMsg();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String value) {
                        ((ModuleActivity) context).hideLoading();
                        if (labelListener != null) {
                            labelListener.onSubmitSuccess(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // On failure only the spinner is hidden and the error reported;
                        // labelListener.onLoadFailed is not called for a failed submit.
                        ErrorReporter.report(54, e, MeasurePresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setLabelListener(LabelListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * Cancels every request still in flight. The composite stays disposed, so any request this
     * presenter starts afterwards is cancelled at subscription.
     */
    public void dispose() {
        disposables.dispose();
    }

    public interface ActionListener {
        void onMeasureActions(List<MeasureAction> actions);
    }

    public interface DeviceListener {
        void onMeasureDevices(List<MeasureDevice> devices);
    }

    public interface StringListener {
        void onSubmitted(String result);
    }

    /**
     * Shared by loadMeasureLabels, which calls onMeasureLabels or onLoadFailed, and submitMeasure,
     * which calls only onSubmitSuccess.
     */
    public interface LabelListener {
        void onSubmitSuccess(String success);

        void onMeasureLabels(List<MeasureLabel> label);

        void onLoadFailed();
    }
}
