/*
 * Loads paged HK and system news lists and marks a message as read through HospitalApi. Each uses
 * a one-shot RxJava chain that turns any response code other than 200 into an ApiException,
 * unwraps the data on a new thread and calls the listener on the Android main thread. A
 * caller-chosen requestCode travels with each page load into both the success callback and
 * ErrorReporter, so one listener can tell its requests apart. All subscriptions collect in a
 * shared CompositeDisposable that dispose() cancels together.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.news.NewsHK;
import com.lannorex.android.hospitaloutside.model.bean.news.NewsSystem;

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

public class NewsPresenter  extends BasePresenter{

    public Context context;
    public CompositeDisposable disposables;
    /**
     * Read once at construction and sent unchanged with every request this presenter makes.
     */
    public String token;
    public SystemNewsListener systemNewsListener;
    public HkNewsListener hkNewsListener;

    public NewsPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = DeviceIdProvider.getToken(context);
    }

    public void setSystemNewsListener(SystemNewsListener systemNewsListener) {
        this.systemNewsListener = systemNewsListener;
    }

    public void setHkNewsListener(HkNewsListener hkNewsListener) {
        this.hkNewsListener = hkNewsListener;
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

    /**
     * Whenever this runs, every listener that is set receives onLoadFailed with the same
     * requestCode, whichever list actually failed. Callers that set both listeners should use
     * distinct request codes for the two loads.
     */
    @Override
    public void onBusinessError(int requestCode, Throwable throwable) {
        super.onBusinessError(requestCode, throwable);
        if (hkNewsListener != null) {
            hkNewsListener.onLoadFailed(requestCode);
        }
        if (systemNewsListener != null) {
            systemNewsListener.onLoadFailed(requestCode);
        }
    }

    /**
     * Requests the given page with a fixed page size of 10 and four null filter arguments. The
     * inner function uses the captured page rather than the emitted integer, though both hold the
     * same value. No io scheduler is applied to the request here, unlike markNewsRead.
     */
    public void loadHkNews(final int page, final int requestCode) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<NewsHK>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<NewsHK>>> apply(Integer integer) throws Exception {
                        return HospitalApi.getHkNews(page, 10, null, null, null, null, token);
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<NewsHK>>, List<NewsHK>>() {
                    @Override
                    public List<NewsHK> apply(BaseRes<List<NewsHK>> baseRes) throws Exception {

                        // A code other than 200 throws, so RxJava calls onError instead of onNext.
                        // A null data field on a 200 response also ends in onError, since RxJava 2
                        // map cannot return null.
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        return baseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewsHK>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request so dispose() can cancel it; after dispose() any
                        // new request is cancelled as soon as it subscribes.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<NewsHK> value) {
                        if (hkNewsListener != null) {
                            hkNewsListener.onHkNews(requestCode, value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The caller's requestCode doubles as the report code here, unlike
                        // markNewsRead's fixed 49.
                        ErrorReporter.report(requestCode, e, NewsPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as loadHkNews for the system list: page size 10, four null filters and no io
     * scheduler on the request. The result goes to systemNewsListener with the same requestCode.
     */
    public void loadSystemNews(final int page, final int requestCode) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<NewsSystem>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<NewsSystem>>> apply(Integer integer) throws Exception {
                        return HospitalApi.getSystemNewsList(page, 10, null, null, null, null, token);
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<NewsSystem>>, List<NewsSystem>>() {
                    @Override
                    public List<NewsSystem> apply(BaseRes<List<NewsSystem>> baseRes) throws Exception {
                        if (baseRes.getCode() != 200) {
                            throw new ApiException(406, baseRes.getMsg());
                        }
                        return baseRes.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NewsSystem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<NewsSystem> value) {
                        if (systemNewsListener != null) {
                            systemNewsListener.onSystemNews(requestCode, value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(requestCode, e, NewsPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void dispose() {
        disposables.dispose();
    }

    /**
     * uuid must be non-null or Observable.just throws. Success is silent because onNext does
     * nothing; only a failure has an effect, reported with code 49.
     */
    public void markNewsRead(String uuid) {
        Observable.just(uuid)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String s) throws Exception {
                        return HospitalApi.markMessageRead(s, token)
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

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(49, e, NewsPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * onLoadFailed is reached only through onBusinessError, which calls it on both listener types.
     */
    public interface SystemNewsListener {

        void onSystemNews(int requestCode, List<NewsSystem> value);

        void onLoadFailed(int requestCode);
    }

    public interface HkNewsListener {

        void onHkNews(int requestCode, List<NewsHK> value);
        void onLoadFailed(int requestCode);
    }
}
