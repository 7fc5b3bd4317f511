/*
 * Loads appointment records page by page, and one appointment's detail, passing results to
 * optional callbacks on the main thread. Both queries are built the same way: the argument is
 * emitted on a new thread, the API call runs on io, and any reply whose code is not 200 becomes an
 * ApiException. Each failure goes to the callback and then to ErrorReporter. Every subscription
 * joins one CompositeDisposable, and release ends them all.
 */
package core.app.module.main.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptInfo;
import com.lannorex.android.hospitaloutside.model.bean.sick.ApptRecord;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import app.exception.ApiException;
import app.hospital.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Appointment records (59 refresh / 60 more) and one appointment's detail (61).
 */
public class ApptRecordLoader extends BasePresenter {
    public Context context;
    /**
     * Holds every running query. After release, any query started later is disposed as soon as it
     * subscribes and delivers nothing.
     */
    public CompositeDisposable disposables;
    /**
     * Read once at construction; a token saved later is not seen by this loader.
     */
    public String token;
    /**
     * Either callback may be null; results are then dropped, but errors are still reported.
     */
    public ListCallback listCallback;
    public DetailCallback detailCallback;

    public ApptRecordLoader(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        token = DeviceIdProvider.getToken(context);
    }

    public void setListCallback(ListCallback callback) {
        this.listCallback = callback;
    }

    public void setDetailCallback(DetailCallback callback) {
        this.detailCallback = callback;
    }

    /**
     * start is the 1-based offset of the first record; tag comes back in the callbacks.
     */
    public void queryRecords(final String sickId, int start, final int tag) {
        // The response is checked on another new thread, and only the result moves to the main
        // thread.
        Observable.just(start).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<ApptRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<ApptRecord>>> apply(Integer page) throws Exception {
                        // start goes through unchanged as the page argument, with a fixed size of
                        // 10.
                        return HospitalApi.getApptRecords(sickId, page, 10, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<ApptRecord>>, List<ApptRecord>>() {
                    @Override
                    public List<ApptRecord> apply(BaseRes<List<ApptRecord>> res) throws Exception {
                        // Any code but 200 ends the chain in onError, carrying the server message.
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        // In RxJava 2, a null data value here also ends in onError, as a
                        // NullPointerException.
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ApptRecord>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<ApptRecord> records) {
                if (listCallback != null) {
                    // tag is passed back so one callback can tell a refresh from a load of more.
                    listCallback.onRecordsLoaded(tag, records);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listCallback != null) {
                    listCallback.onRecordsFailed(tag);
                }
                // Called after the callback, with the same tag.
                ErrorReporter.report(tag, e, ApptRecordLoader.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void queryDetail(String appointId) {
        Observable.just(appointId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<ApptInfo>>>() {
                    @Override
                    public ObservableSource<BaseRes<ApptInfo>> apply(String s) throws Exception {
                        return HospitalApi.getApptInfo(s, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<ApptInfo>, ApptInfo>() {
                    @Override
                    public ApptInfo apply(BaseRes<ApptInfo> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApptInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ApptInfo info) {
                if (detailCallback != null) {
                    detailCallback.onDetailLoaded(info);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (detailCallback != null) {
                    detailCallback.onDetailFailed();
                }
                // Detail errors are always reported under 61, whatever the caller.
                ErrorReporter.report(61, e, ApptRecordLoader.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        // The message is shown as a toast after the base handling.
        ToastUtil.show(context, msg);
    }

    public void release() {
        // Ends all running queries, so no callback fires afterwards.
        disposables.dispose();
    }

    /**
     * tag is the value passed to queryRecords.
     */
    public interface ListCallback {
        void onRecordsLoaded(int tag, List<ApptRecord> list);

        void onRecordsFailed(int tag);
    }

    public interface DetailCallback {
        void onDetailLoaded(ApptInfo info);

        void onDetailFailed();
    }
}
