/*
 * Loads and submits patient-related data for Android screens: each request runs as an RxJava 2
 * chain and its result goes to an optional callback interface. Every public fetch or submit method
 * follows the same path. It wraps one argument in Observable.just and calls a HospitalApi method
 * with the token field filled at construction. A map step then unwraps the BaseRes response,
 * turning any code other than 200 into an ApiException, and the value is delivered on the Android
 * main thread. Every subscription joins one shared CompositeDisposable, so clearDisposables
 * cancels any request still running. Failures go to ErrorReporter along with the presenter, and
 * some methods also call their listener's error callback; results that arrive while the matching
 * listener field is null are dropped.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.sick.AdvRecord;
import com.lannorex.android.hospitaloutside.model.bean.sick.CurVisitBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.EditLabel;
import com.lannorex.android.hospitaloutside.model.bean.sick.HManagerBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrNewsBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.MrVisitBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickExSigns;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSignsDetail;
import com.lannorex.android.hospitaloutside.model.bean.sick.SickSleepReport;
import com.lannorex.android.hospitaloutside.model.bean.sick.UploadRecord;
import com.lannorex.android.hospitaloutside.model.bean.sick.VisitRecord;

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
import java.util.Map;

/**
 * Holds one callback field per kind of result, each public and with a setter. A field is read only
 * when a response or error is delivered, so a listener set after a request starts still receives
 * that request's outcome.
 */
public class SickPresenter2 extends BasePresenter {

    /**
     * Used for toasts by several observers and by both message handlers. The four methods that
     * show a loading indicator cast it to ModuleActivity, so for those calls it must be a
     * ModuleActivity or the cast throws ClassCastException before any request starts.
     */
    public Context context;
    /**
     * Collects the Disposable of every subscription made here. Once it has been disposed, RxJava
     * disposes any Disposable added later straight away, so a request started after
     * clearDisposables is cancelled as soon as it subscribes.
     */
    public CompositeDisposable disposables;
    /**
     * Passed as the last argument of every HospitalApi call. It is read from DeviceIdProvider only
     * in the constructor, so a token stored later elsewhere is not used unless this field is
     * reassigned.
     */
    public String token;

    /**
     * Creates the shared disposable container here, so every fetch method can add its subscription
     * from the moment the presenter exists.
     */
    public SickPresenter2(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
        this.token = DeviceIdProvider.getToken(context);
    }

    /**
     * Cancels every request still in flight, so no listener, toast or hideLoading call from those
     * requests runs afterward. Because dispose() leaves the container permanently disposed, any
     * request issued through this presenter afterward is cancelled when it subscribes.
     */
    public void clearDisposables() {
        disposables.dispose();
    }

    /**
     * Keeps the base class handling of the message and then shows msg as a toast on the stored
     * context.
     */
    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context, msg);
    }

    public DetailListener detailListener;

    /**
     * Receives the SickSignsDetail produced by fetchSickSignsDetail; onError runs after a failed
     * request has already been passed to ErrorReporter.
     */
    public interface DetailListener {
        void onSuccess(SickSignsDetail detail);

        void onError();
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    public MrVisitListener mrVisitListener;

    /**
     * topIndex is the value the caller passed to fetchMrVisits, returned unchanged on both the
     * success and the error path so the caller can tell which request answered.
     */
    public interface MrVisitListener {
        void onSuccess(int topIndex, List<MrVisitBean> results);

        void onError(int topIndex);
    }

    public void setMrVisitListener(MrVisitListener mrVisitListener) {
        this.mrVisitListener = mrVisitListener;
    }

    public MrNewsListener mrNewsListener;

    /**
     * Same contract as MrVisitListener, fed by fetchMrNews, with topIndex echoed back unchanged.
     */
    public interface MrNewsListener {
        void onSuccess(int topIndex, List<MrNewsBean> results);

        void onError(int topIndex);
    }

    public void setMrNewsListener(MrNewsListener mrNewsListener) {
        this.mrNewsListener = mrNewsListener;
    }

    public CurVisitListener curVisitListener;

    public interface CurVisitListener {
        void onSuccess(CurVisitBean bean);

        void onError();
    }

    public void setCurVisitListener(CurVisitListener listener) {
        this.curVisitListener = listener;
    }

    public HManagerListener hManagerListener;

    /**
     * onError receives the getMessage() value of whatever exception ended fetchHealthManager,
     * including the exception raised there when the response carries no data.
     */
    public interface HManagerListener {
        void onSuccess(HManagerBean reports);

        void onError(String msg);
    }

    public void setHManagerListener(HManagerListener listener) {
        this.hManagerListener = listener;
    }

    public SleepReportListener sleepReportListener;

    /**
     * Has no error callback, so a failure of fetchSleepReports reaches only ErrorReporter and the
     * screen is not told.
     */
    public interface SleepReportListener {
        void onSuccess(List<SickSleepReport> reports);
    }

    public void setSleepReportListener(SleepReportListener sleepReportListener) {
        this.sleepReportListener = sleepReportListener;
    }

    public UploadRecordListener uploadRecordListener;

    /**
     * Fed by fetchUploadRecords; topIndex comes back exactly as it was passed in, on success and
     * on failure.
     */
    public interface UploadRecordListener {
        void onSuccess(int topIndex, List<UploadRecord> reports);

        void onError(int topIndex);

    }

    public void setUploadRecordListener(UploadRecordListener listener) {
        this.uploadRecordListener = listener;
    }

    public AdvRecordListener advRecordListener;

    /**
     * Fed by fetchAdvRecords; topIndex comes back exactly as it was passed in, on success and on
     * failure.
     */
    public interface AdvRecordListener {
        void onSuccess(int topIndex, List<AdvRecord> reports);

        void onError(int topIndex);
    }

    public void setAdvRecordListener(AdvRecordListener listener) {
        this.advRecordListener = listener;
    }

    public ReportListener reportListener;

    /**
     * onSuccess gets the data string returned for submitVisitEvaluation; onError runs after the
     * failure has been reported and the loading indicator hidden.
     */
    public interface ReportListener {
        void onSuccess(String message);

        void onError();
    }

    public void setReportListener(ReportListener listener) {
        this.reportListener = listener;
    }

    public UpdateListener updateListener;

    /**
     * Receives the response message, not its data, from saveChronicLabels; there is no error
     * callback, so failures are only reported.
     */
    public interface UpdateListener {
        void onSuccess(String records);
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    public VisitRecordListener visitRecordListener;

    /**
     * Fed by fetchVisitRecords; topIndex comes back exactly as it was passed in, on success and on
     * failure.
     */
    public interface VisitRecordListener {
        void onSuccess(int topIndex, List<VisitRecord> results);

        void onError(int topIndex);
    }

    public void setVisitRecordListener(VisitRecordListener listener) {
        this.visitRecordListener = listener;
    }

    public MsgListener msgListener;

    /**
     * Gets the response message from submitForm after that same text has already been shown as a
     * toast.
     */
    public interface MsgListener {
        void onSuccess(String msg);
    }

    public void setMsgListener(MsgListener listener) {
        this.msgListener = listener;
    }

    public EditLabelListener editLabelListener;

    /**
     * Success only: a failure of fetchEditLabels goes to ErrorReporter alone.
     */
    public interface EditLabelListener {
        void onSuccess(List<EditLabel> labels);
    }

    public void setEditLabelListener(EditLabelListener listener) {
        this.editLabelListener = listener;
    }

    public ExSignsListener exSignsListener;

    /**
     * Success only: a failure of fetchExSigns goes to ErrorReporter alone.
     */
    public interface ExSignsListener {
        void onSuccess(List<SickExSigns> signs);
    }

    public void setExSignsListener(ExSignsListener listener) {
        this.exSignsListener = listener;
    }

    /**
     * Fetches the SickExSigns list for one sickId between startTime and endTime and hands it to
     * exSignsListener. The two times are captured by the inner function and sent to HospitalApi
     * unchanged.
     */
    public void fetchExSigns(String sickId, long startTime, long endTime) {
        // Observable.just only supplies sickId to flatMap; the real work is the API observable
        // returned there. subscribeOn(newThread) decides the thread on which this first step runs.
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickExSigns>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickExSigns>>> apply(String sickId) throws Exception {
                        // The API observable is subscribed on the io scheduler. Its emission then
                        // moves to a new thread for the map step and to the main thread for the
                        // observer, so listeners are always called on the UI thread.
                        return HospitalApi.getSickExSigns(sickId, startTime
                                , endTime, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickExSigns>>, List<SickExSigns>>() {
                    @Override
                    public List<SickExSigns> apply(BaseRes<List<SickExSigns>> r) throws Exception {
                        // Any response code other than 200 becomes an ApiException carrying the
                        // server message. That ends the chain in onError, and onNext never runs.
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        // If getData() returns null here, RxJava 2 rejects the null coming out of
                        // map with a NullPointerException, so onError runs instead of the
                        // listener's onSuccess.
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickExSigns>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here lets clearDisposables cancel this
                        // request even before the response arrives.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickExSigns> t) {
                        // Runs on the main thread; if no listener is set, the list is dropped
                        // without notice.
                        if (exSignsListener != null) {
                            exSignsListener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only reported here; ExSignsListener has no failure method, so
                        // the screen gets no callback.
                        ErrorReporter.report(
                                64
                                , e
                                , SickPresenter2.this
                        );
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Same pipeline as fetchExSigns, for one SickSignsDetail keyed by sn. startTime and endTime
     * are boxed Longs passed through as given, so a null bound reaches HospitalApi unchanged.
     */
    public void fetchSickSignsDetail(final String sn, final Long startTime
            , final Long endTime) {

        Observable.just(sn)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<SickSignsDetail>>>() {
                    @Override
                    public ObservableSource<BaseRes<SickSignsDetail>> apply(String sn) throws Exception {
                        return HospitalApi.getSickSignsDetail(sn, startTime
                                , endTime
                                , token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<SickSignsDetail>, SickSignsDetail>() {
                    @Override
                    public SickSignsDetail apply(BaseRes<SickSignsDetail> r) throws Exception {
                        // Same status rule as the other map steps: any code other than 200 fails
                        // the chain with the server message.
                        if (r.getCode() != 200) {
                            throw new ApiException(
                                    406
                                    , r.getMsg()
                            );
                        }
                        // A 200 response with null data makes map fail in RxJava 2, so
                        // detailListener receives onError rather than onSuccess(null).
                        return r.getData();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SickSignsDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SickSignsDetail t) {
                        if (detailListener != null) {
                            detailListener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reporter runs first, so detailListener.onError is called only after
                        // the exception has been handed to ErrorReporter.
                        ErrorReporter.report(29, e
                                , SickPresenter2.this);
                        if (detailListener != null) {
                            detailListener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests one page of MrVisitBean items. The fixed value 10 is sent along with the page
     * number, and topIndex is only carried through to the listener.
     */
    public void fetchMrVisits(int page, final int topIndex) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<MrVisitBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MrVisitBean>>> apply(Integer page) throws Exception {
                        // Unlike most methods here, the API observable is subscribed on a new
                        // thread rather than on io; the observer still runs on the main thread.
                        return HospitalApi.getMrVisits(page, 10, token)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MrVisitBean>>, List<MrVisitBean>>() {
                    @Override
                    public List<MrVisitBean> apply(BaseRes<List<MrVisitBean>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MrVisitBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MrVisitBean> t) {
                        if (mrVisitListener != null) {
                            // Example: fetchMrVisits(2, 5) calls getMrVisits(2, 10, token) and, on
                            // success, mrVisitListener.onSuccess(5, list).
                            mrVisitListener.onSuccess(topIndex, t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the listener is told before the error is reported, the reverse of
                        // the order in fetchMrNews.
                        if (mrVisitListener != null) {
                            mrVisitListener.onError(topIndex);
                        }
                        ErrorReporter.report(38, e, SickPresenter2.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Paged fetch of MrNewsBean items, shaped like fetchMrVisits, except that the API call
     * subscribes on io.
     */
    public void fetchMrNews(int page, final int topIndex) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<MrNewsBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<MrNewsBean>>> apply(Integer page) throws Exception {
                        return HospitalApi.getMrNews(page, 10, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<MrNewsBean>>, List<MrNewsBean>>() {
                    @Override
                    public List<MrNewsBean> apply(BaseRes<List<MrNewsBean>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MrNewsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<MrNewsBean> t) {
                        if (mrNewsListener != null) {
                            mrNewsListener.onSuccess(topIndex, t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is reported first and then mrNewsListener.onError gets the
                        // same topIndex the request was started with.
                        ErrorReporter.report(37, e, SickPresenter2.this);
                        if (mrNewsListener != null) {
                            mrNewsListener.onError(topIndex);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Fetches the CurVisitBean for one sickId. Unlike the other fetches, a 200 response with no
     * data still counts as success.
     */
    public void fetchCurVisit(String sickId) {
        Observable.just(sickId)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<CurVisitBean>>>() {
                    @Override
                    public ObservableSource<BaseRes<CurVisitBean>> apply(String sickId) throws Exception {
                        return HospitalApi.getCurVisit(sickId, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<CurVisitBean>, CurVisitBean>() {
                    @Override
                    public CurVisitBean apply(BaseRes<CurVisitBean> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(
                                    406
                                    , r.getMsg()
                            );
                        }
                        CurVisitBean temp = r.getData();
                        // A null payload is replaced by a new CurVisitBean because RxJava 2 map
                        // cannot emit null. The listener therefore never receives null: it gets an
                        // empty bean when the server sends no data.
                        return temp == null ? new CurVisitBean() : temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CurVisitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CurVisitBean t) {
                        // Delivered on the main thread; dropped if curVisitListener has not been
                        // set.
                        if (curVisitListener != null) {
                            curVisitListener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reporter runs first, then curVisitListener.onError, which carries no
                        // detail of the cause.
                        ErrorReporter.report(40, e, SickPresenter2.this);
                        if (curVisitListener != null) {
                            curVisitListener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paged fetch of UploadRecord entries filtered by the startTime and endTime strings and by
     * sickId. All three go to HospitalApi as given, along with the page and the fixed value 10.
     */
    public void fetchUploadRecords(int page, final String startTime, final String endTime
            , final String sickId, final int topIndex) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<UploadRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<UploadRecord>>> apply(Integer page) throws Exception {
                        // Every filter value is captured from the method parameters; only page
                        // travels through the stream.
                        return HospitalApi.getUploadRecords(page, 10, startTime, endTime
                                , sickId, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<UploadRecord>>, List<UploadRecord>>() {
                    @Override
                    public List<UploadRecord> apply(BaseRes<List<UploadRecord>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UploadRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<UploadRecord> t) {
                        // topIndex is echoed back unchanged so the caller can match this page to
                        // the request that asked for it.
                        if (uploadRecordListener != null) {
                            uploadRecordListener.onSuccess(topIndex, t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(43, e, SickPresenter2.this);
                        if (uploadRecordListener != null) {
                            uploadRecordListener.onError(topIndex);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Paged fetch of AdvRecord entries for one lType. As in fetchMrVisits, the API call is
     * subscribed on a new thread.
     */
    public void fetchAdvRecords(int page, final String lType
            , final int topIndex) {
        Observable.just(page)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<AdvRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AdvRecord>>> apply(Integer page) throws Exception {
                        return HospitalApi.getAdvRecords(page, 10
                                , lType, token)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AdvRecord>>, List<AdvRecord>>() {
                    @Override
                    public List<AdvRecord> apply(BaseRes<List<AdvRecord>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AdvRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AdvRecord> t) {
                        if (advRecordListener != null) {
                            advRecordListener.onSuccess(topIndex, t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Listener first and report second, the same order as in fetchMrVisits.
                        if (advRecordListener != null) {
                            advRecordListener.onError(topIndex);
                        }
                        ErrorReporter.report(45, e, SickPresenter2.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Paged fetch of VisitRecord entries. startTime is the value wrapped by Observable.just, while
     * page is taken from the method argument.
     */
    public void fetchVisitRecords(String startTime, int page, final int topIndex) {
        Observable.just(startTime)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<VisitRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<VisitRecord>>> apply(String startTime) throws Exception {
                        // page is captured from the enclosing method, which Java allows because
                        // the parameter is never reassigned.
                        return HospitalApi.getVisitRecords(startTime, page, 10, token)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<VisitRecord>>, List<VisitRecord>>() {
                    @Override
                    public List<VisitRecord> apply(BaseRes<List<VisitRecord>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<VisitRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<VisitRecord> t) {
                        // Delivered on the main thread with the caller's topIndex; dropped if no
                        // visitRecordListener is set.
                        if (visitRecordListener != null) {
                            visitRecordListener.onSuccess(topIndex, t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(50, e, SickPresenter2.this);
                        if (visitRecordListener != null) {
                            visitRecordListener.onError(topIndex);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Uploads the files at paths together with the form params while the loading indicator shows.
     * The indicator call casts context to ModuleActivity before any request is made.
     */
    public void submitForm(
            Map<String, String> params, final List<String> paths
    ) {
        ((ModuleActivity) context).showLoading(null, false);
        Observable.just(params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Map<String, String>, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(Map<String, String> params) throws Exception {
                        // params and paths go to HospitalApi.uploadFiles in one call, subscribed
                        // on io.
                        return HospitalApi.uploadFiles(params, paths, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        // The success value is the response message, not its data, so missing data
                        // does not fail the chain here; a null message would still make map fail
                        // and send the chain to onError.
                        return r.getMsg();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // The loading indicator has just been hidden; the message is then toasted
                        // and passed to msgListener, all on the main thread.
                        ToastUtil.show(context, s);
                        if (msgListener != null) {
                            msgListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // A failure hides the loading indicator and is only reported; msgListener
                        // is not called.
                        ErrorReporter.report(58, e
                                , SickPresenter2.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Sends note for sickId under the loading indicator and toasts the returned data string; no
     * listener is notified on either path.
     */
    public void saveTextRecord(final String sickId, String note) {
        ((ModuleActivity) context).showLoading(null, false);
        Observable.just(note)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String note) throws Exception {
                        // sickId is captured from the method while note arrives through the
                        // stream.
                        return HospitalApi.addSickNote(sickId, note, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        // This returns the data field, unlike submitForm, so a 200 response
                        // without data ends in onError rather than a toast.
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // Shown on the main thread after hideLoading has run.
                        ToastUtil.show(context, s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // The indicator has been hidden; the failure is reported and nothing else
                        // is notified.
                        ErrorReporter.report(36, e, SickPresenter2.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Posts the json string as given to HospitalApi.evaluateVisit while the loading indicator
     * shows, and passes the outcome to reportListener.
     */
    public void submitVisitEvaluation(String json) {
        ((ModuleActivity) context).showLoading(null, false);
        Observable.just(json)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String json) throws Exception {
                        return HospitalApi.evaluateVisit(json, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // reportListener gets the response data string; by this point the
                        // indicator is already hidden.
                        if (reportListener != null) {
                            reportListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        ErrorReporter.report(41, e, SickPresenter2.this);
                        // Reported first, then reportListener.onError; both run after hideLoading.
                        if (reportListener != null) {
                            reportListener.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Saves the content string through HospitalApi.saveChronicLabels under the loading indicator,
     * and passes the response message to updateListener.
     */
    public void saveChronicLabels(String content) {
        ((ModuleActivity) context).showLoading(null, false);
        Observable.just(content)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String content) throws Exception {
                        return HospitalApi.saveChronicLabels(content, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        // As in submitForm, the message rather than the data is the success value.
                        return r.getMsg();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // Runs after hideLoading; with no updateListener set, the message is
                        // dropped and nothing is shown.
                        if (updateListener != null) {
                            updateListener.onSuccess(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // No listener callback on failure: the indicator is hidden and the error
                        // reported.
                        ErrorReporter.report(65, e, SickPresenter2.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches EditLabel entries for a type and label pair. type travels through the stream while
     * label is captured from the method.
     */
    public void fetchEditLabels(String type, final String label) {
        Observable.just(type)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<EditLabel>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<EditLabel>>> apply(String type) throws Exception {
                        return HospitalApi.getEditLabels(type, label, token)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<EditLabel>>, List<EditLabel>>() {
                    @Override
                    public List<EditLabel> apply(BaseRes<List<EditLabel>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<EditLabel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<EditLabel> t) {
                        if (editLabelListener != null) {
                            editLabelListener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only reported; EditLabelListener has no error method.
                        ErrorReporter.report(63, e, SickPresenter2.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches SickSleepReport entries for one type and passes them to sleepReportListener on the
     * main thread.
     */
    public void fetchSleepReports(String type) {
        Observable.just(type)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickSleepReport>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickSleepReport>>> apply(String type) throws Exception {
                        return HospitalApi.getSickSleepReports(type, token)
                                .subscribeOn(Schedulers.io());
                    }


                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<SickSleepReport>>, List<SickSleepReport>>() {
                    @Override
                    public List<SickSleepReport> apply(BaseRes<List<SickSleepReport>> r) throws Exception {
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickSleepReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickSleepReport> t) {
                        if (sleepReportListener != null) {
                            sleepReportListener.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reported; no listener is told of the failure.
                        ErrorReporter.report(81, e, SickPresenter2.this);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the HManagerBean for one type. A 200 response with no data is treated as a failure
     * rather than delivered as null.
     */
    public void fetchHealthManager(String type) {
        Observable.just(type)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<HManagerBean>>>() {
                    @Override
                    public ObservableSource<BaseRes<HManagerBean>> apply(String type) throws Exception {
                        // Subscribed on a new thread, as in fetchMrVisits.
                        return HospitalApi.getHManager(type, token)
                                .subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<HManagerBean>, HManagerBean>() {
                    @Override
                    public HManagerBean apply(BaseRes<HManagerBean> r) throws Exception {
                        // Two cases become ApiException: a code other than 200 carries the server
                        // message, and a missing payload carries the fixed message below.
                        if (r.getCode() != 200) {
                            throw new ApiException(406
                                    , r.getMsg());
                        } else if (r.getData() == null) {
                            // Like the exception above, this one ends the chain in onError, where
                            // hManagerListener.onError is given e.getMessage().
                            throw new ApiException(406
                                    , "您当前还没有健管师");
                        }
                        return r.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HManagerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HManagerBean sleepReports) {
                        if (hManagerListener != null) {
                            // The parameter name is kept as written; it holds the HManagerBean
                            // from the map step, which is never null because of the check there.
                            hManagerListener.onSuccess(sleepReports);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(32, e, SickPresenter2.this);
                        if (hManagerListener != null) {
                            // getMessage() may be null for exceptions created without a message,
                            // so the listener has to accept null.
                            hManagerListener.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Keeps the base handling of request errors and then shows a toast on the stored context; type
     * and e go only to the superclass.
     */
    @Override
    public void onRequestError(int type, Throwable e) {
        super.onRequestError(type, e);
        ToastUtil.show(context, "");
    }
}
