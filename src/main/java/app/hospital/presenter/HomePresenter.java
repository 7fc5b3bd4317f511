/*
 * Fetches the home screen data and the members' mattress signs and delivers the results to
 * abstract methods that a subclass implements. Both chains request on the io scheduler, unwrap
 * BaseRes on a new thread and call back on the main thread. Failures go through ErrorReporter as
 * type 2 or 3, and server refusals are toasted. dispose() cancels whatever is still running.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.model.bean.home.HomeData;
import com.lannorex.android.hospitaloutside.model.bean.home.VItalMattress;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import app.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Home tab: banners and notices (2, no token) and the members' mattress signs (3).
 */
public abstract class HomePresenter extends BasePresenter {
    public Context context;
    /**
     * Collects both subscriptions; once it is disposed, any new subscription is disposed at once,
     * so this presenter cannot be reused.
     */
    public CompositeDisposable disposables;

    public HomePresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
    }

    public void loadHome() {
        // The home request takes no token.
        HospitalApi.getHomeData().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<HomeData>, HomeData>() {
                    @Override
                    public HomeData apply(BaseRes<HomeData> res) throws Exception {
                        if (res.getCode() != 200) {
                            // A non-200 answer becomes ApiException 406 with the server's message,
                            // which ErrorReporter routes to onMessage and so to a toast.
                            throw new ApiException(406, res.getMsg());
                        }
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeData>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HomeData homeData) {
                // Called on the main thread, so the subclass may update views here.
                onHomeDataLoaded(homeData);
            }

            @Override
            public void onError(Throwable e) {
                // onHomeLoadFailed runs before the report for every kind of failure, so the
                // subclass always hears of it.
                onHomeLoadFailed();
                ErrorReporter.report(2, e, HomePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadMattress(String token) {
        // Wrapping the token in just() lets flatMap build the request on a new thread, while the
        // request itself is subscribed on io.
        Observable.just(token).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<VItalMattress>>>() {
                    @Override
                    public ObservableSource<BaseRes<VItalMattress>> apply(String s) throws Exception {
                        return HospitalApi.getVitalMattress(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<VItalMattress>, VItalMattress>() {
                    @Override
                    public VItalMattress apply(BaseRes<VItalMattress> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VItalMattress>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(VItalMattress mattress) {
                onMattressLoaded(mattress);
            }

            @Override
            public void onError(Throwable e) {
                // A mattress failure has no abstract callback; only ErrorReporter's callbacks see
                // it, under type 3.
                ErrorReporter.report(3, e, HomePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public abstract void onHomeDataLoaded(HomeData homeData);

    public abstract void onHomeLoadFailed();

    public abstract void onMattressLoaded(VItalMattress mattress);

    /**
     * After BasePresenter's handling, this toasts the message; ApiExceptions thrown in this class
     * always carry code 406.
     */
    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Call when the screen goes away; results still in flight are then dropped.
     */
    public void dispose() {
        disposables.dispose();
    }
}
