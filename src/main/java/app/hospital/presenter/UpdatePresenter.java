/*
 * Requests the published version information for an app type and hands it to the subclass's
 * onVersionLoaded on the main thread. The request runs on io, a non-200 answer becomes
 * ApiException 406, and failures are reported as type 31. onMessage is not overridden here, so
 * this class shows no toast.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.VersionBean;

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
 * Latest app version (31); the screen compares it with its own.
 */
public abstract class UpdatePresenter extends BasePresenter {
    public Context context;
    public CompositeDisposable disposables;

    public UpdatePresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
    }

    /**
     * appType is passed to the request unchanged.
     */
    public void checkVersion(String appType) {
        HospitalApi.getVersionInfo(appType).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<VersionBean>, VersionBean>() {
                    @Override
                    public VersionBean apply(BaseRes<VersionBean> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        // The VersionBean is passed on as is; a null data field ends in onError,
                        // since RxJava 2 rejects a null from map.
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VersionBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(VersionBean versionBean) {
                onVersionLoaded(versionBean);
            }

            @Override
            public void onError(Throwable e) {
                // There is no abstract failure callback, so the subclass hears of failures only
                // through the ErrorListener methods it inherits.
                ErrorReporter.report(31, e, UpdatePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public abstract void onVersionLoaded(VersionBean versionBean);

    /**
     * Cancels a check in flight; after this, any later checkVersion call is disposed at once.
     */
    public void release() {
        disposables.dispose();
    }
}
