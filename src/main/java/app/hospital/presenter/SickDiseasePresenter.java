/*
 * Searches sick diseases by keyword page by page and loads department lists through HospitalApi.
 * Each BaseRes is unwrapped on a new thread and the data goes to the matching listener on the
 * Android main thread. A response code other than 200 becomes an ApiException, so it and any
 * request failure end in onError. onError reports to ErrorReporter and then tells the listener
 * through onLoadFailed. All subscriptions share one CompositeDisposable that dispose() cancels
 * together.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.option.DeptBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickDisease;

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

public class SickDiseasePresenter extends BasePresenter {

    public Context context;
    public CompositeDisposable disposables;
    /**
     * Read once at construction and passed with both request types.
     */
    public String token;
    public SickDiseaseListener sickDiseaseListener;
    public DeptListener deptListener;

    public SickDiseasePresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = DeviceIdProvider.getToken(context);
    }

    public void setSickDiseaseListener(SickDiseaseListener sickDiseaseListener) {
        this.sickDiseaseListener = sickDiseaseListener;
    }

    @Override
    public void onRequestError(int type, Throwable throwable) {
        super.onRequestError(type, throwable);
        ToastUtil.show(context, "");
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context, msg);
    }

    public void setDeptListener(DeptListener deptListener) {
        this.deptListener = deptListener;
    }

    /**
     * Sends the keyword and page with a fixed page size of 20. requestCode is echoed back
     * unchanged in both onSickDiseases and onLoadFailed, so the caller can match each response to
     * its request.
     */
    public void loadSickDiseases(final String keyword, final int page, final int requestCode) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<SickDisease>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickDisease>>> apply(Integer integer) throws Exception {
                        return HospitalApi.getSickDiseases(keyword, page, 20, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickDisease>>, List<SickDisease>>() {
                    @Override
                    public List<SickDisease> apply(BaseRes<List<SickDisease>> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            // Uses code 405 here while loadDepartments uses 406; both reach
                            // onError the same way. A null data field on a 200 response also ends
                            // in onError, because RxJava 2 map cannot return null.
                            throw new ApiException(405, baseRes.getMsg());
                        }
                        return baseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickDisease>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets dispose() cancel the search mid-flight;
                        // searches started after dispose() are cancelled immediately.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickDisease> value) {
                        if (sickDiseaseListener != null) {
                            sickDiseaseListener.onSickDiseases(requestCode, value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is reported first and the listener told second, with the
                        // same requestCode the caller passed in.
                        ErrorReporter.report(33, e, SickDiseasePresenter.this);

                        if (sickDiseaseListener != null)
                            sickDiseaseListener.onLoadFailed(requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * s is sent with the token to getDepartments and must be non-null, or Observable.just throws
     * before any request is made.
     */
    public void loadDepartments(String s) {
        Observable.just(s)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<DeptBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<DeptBean>>> apply(String s) throws Exception {
                        return HospitalApi.getDepartments(s, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<DeptBean>>, List<DeptBean>>() {
                    @Override
                    public List<DeptBean> apply(BaseRes<List<DeptBean>> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        return baseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DeptBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DeptBean> value) {
                        if (deptListener != null) {
                            deptListener.onDepartments(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports with the fixed code 57 and then calls onLoadFailed, which
                        // carries no request code, so only one department load at a time can be
                        // told apart.
                        ErrorReporter.report(57, e, SickDiseasePresenter.this);
                        if (deptListener != null) {
                            deptListener.onLoadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancels every pending search and department load; the presenter cannot run further requests
     * afterwards.
     */
    public void dispose() {
        disposables.dispose();
    }

    public interface SickDiseaseListener {

        void onSickDiseases(int requestCode, List<SickDisease> value);

        void onLoadFailed(int requestCode);
    }

    public interface DeptListener {

        void onDepartments(List<DeptBean> value);
        void onLoadFailed();
    }

}
