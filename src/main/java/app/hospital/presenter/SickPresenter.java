/*
 * Runs the patient-related server calls for a screen: user info, dictionaries, evaluation lists
 * and children, child visit records, areas, file upload, member creation and patient-info update.
 * Each public load or submit method builds the same RxJava chain. It wraps the argument, calls a
 * HospitalApi request on the io scheduler, and rejects any response whose code is not 200 by
 * throwing ApiException. It then delivers the unwrapped value on the Android main thread to
 * whichever callback interface the caller registered with the matching setter. Every subscription
 * is collected in one CompositeDisposable so that dispose() can cancel them all.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.DictionaryBean;
import com.lannorex.android.hospitaloutside.model.bean.login.UserInfo;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluate;
import com.lannorex.android.hospitaloutside.model.bean.manage.SickEvaluateChild;
import com.lannorex.android.hospitaloutside.model.bean.option.AreaBean;
import com.lannorex.android.hospitaloutside.model.bean.sick.ChildVisitRecord;

import app.exception.ApiException;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.api.ErrorReporter;
import app.api.HospitalApi;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.io.File;
import java.util.List;

/**
 * Extends BasePresenter, whose onRequestError and onMessage hooks are overridden below to add a
 * toast after the base handling.
 */
public class SickPresenter extends BasePresenter {

    /**
     * Used to read the token, to show toasts, and in updateSickInfo, uploadFile and createMember
     * it is cast to ModuleActivity for the loading indicator, so those three methods throw
     * ClassCastException unless the presenter was built with a ModuleActivity.
     */
    private Context context;

    /**
     * Every subscription started by this presenter is added here from its onSubscribe, which is
     * what lets dispose() stop pending requests in one call.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Read once in the constructor; every request made afterwards sends this same value.
     */
    private String token;

    public SickPresenter(Context context) {
        // Created before any request can run, because each observer's onSubscribe adds to it
        // straight away.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.context = context;
        // The token is fetched at construction, so a presenter built before the token is stored
        // keeps whatever value getToken returned at that moment.
        this.token = DeviceIdProvider.getToken(context);
    }

    /**
     * Receives paged child visit records; mark is the value the caller passed to loadChildVisits,
     * handed back unchanged so the caller can tell which load finished.
     */
    public interface ChildVisitCallback {
        void onChildVisitsLoaded(int mark, List<ChildVisitRecord> list);

        /**
         * Called after the error has been reported, with the same mark the load was started with.
         */
        void onChildVisitsFailed(int mark);
    }

    /**
     * Receives the result of loadUserInfo; onFailure is called before the error is reported.
     */
    public interface UserInfoCallback {
        void onSuccess(UserInfo info);

        void onFailure();
    }

    /**
     * Receives the data string returned by createMember, not by updateSickInfo.
     */
    public interface UpdateCallback {
        void onUpdated(String path);
    }

    public interface AreaCallback {
        void onAreasLoaded(List<AreaBean> list);
    }

    /**
     * Receives the data string the server returns for uploadFile.
     */
    public interface UploadCallback {
        void onUploaded(String path);
    }

    public interface DictionaryCallback {
        void onDictionariesLoaded(List<DictionaryBean> list);

        void onDictionariesFailed();
    }

    /**
     * Same mark echo scheme as ChildVisitCallback, for loadSickEvaluates.
     */
    public interface SickEvaluateCallback {
        void onSickEvaluatesLoaded(int mark, List<SickEvaluate> list);

        void onSickEvaluatesFailed(int mark);
    }

    public interface SickEvaluateChildCallback {
        void onSickEvaluateChildrenLoaded(List<SickEvaluateChild> list);

        void onSickEvaluateChildrenFailed();
    }

    /**
     * Receives the server's message text from updateSickInfo, since that chain maps to getMsg
     * rather than getData.
     */
    public interface SubmitCallback {
        void onSubmitted(String message);
    }

    /**
     * All callback fields start null and each observer checks for null at delivery time, so a
     * callback set after a request starts still gets its result, and an unset one silently drops
     * it.
     */
    private AreaCallback areaCallback;

    private UploadCallback uploadCallback;

    private UpdateCallback updateCallback;

    private ChildVisitCallback childVisitCallback;

    private UserInfoCallback userInfoCallback;

    private SickEvaluateCallback sickEvaluateCallback;

    private SickEvaluateChildCallback sickEvaluateChildCallback;

    private DictionaryCallback dictionaryCallback;

    private SubmitCallback submitCallback;


    public void setAreaCallback(AreaCallback areaCallback) {
        this.areaCallback = areaCallback;
    }

    /**
     * Fetches one user's info: just(userId) feeds the id into the API call, the 200 check unwraps
     * the data, and the observer reports success or failure on the main thread.
     */
    public void loadUserInfo(String userId) {
        io.reactivex.Observable.just(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseRes<UserInfo>> apply(String dto) throws Exception {
                        // The inner subscribeOn puts the network request itself on the io
                        // scheduler, whatever thread the outer just() runs on.
                        return HospitalApi.getUserInfo(dto, token).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<UserInfo>, UserInfo>() {
                    // After observeOn(newThread) this check runs off the main thread; a non-200
                    // code becomes ApiException(406, message), which skips onNext and goes to
                    // onError.
                    @Override
                    public UserInfo apply(BaseRes<UserInfo> userInfoBaseRes) throws Exception {
                        if (userInfoBaseRes.getCode() != 200) {
                            throw new ApiException(406, userInfoBaseRes.getMsg());
                        }
                        // A 200 response with null data would make map fail with a
                        // NullPointerException, since RxJava 2 forbids null values, and that also
                        // ends in onError.
                        return userInfoBaseRes.getData();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the Disposable here means dispose() can cancel this request
                        // even while it is in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Runs on the main thread because of the final observeOn, so the callback
                        // may touch views.
                        if (userInfoCallback != null)
                            userInfoCallback.onSuccess(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback is told first and the error is reported afterwards; the
                        // code passed to report has no meaning shown here and is forwarded as is.
                        if (userInfoCallback != null)
                            userInfoCallback.onFailure();
                        ErrorReporter.report(52, e, SickPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads dictionary entries of one type using the same chain as loadUserInfo; on error the
     * report comes before the failure callback.
     */
    public void loadDictionaries(String type) {
        io.reactivex.Observable.just(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<DictionaryBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<DictionaryBean>>> apply(String dto) throws Exception {
                        return HospitalApi.getDictionaries(dto, token).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<List<DictionaryBean>>, List<DictionaryBean>>() {
                    @Override
                    public List<DictionaryBean> apply(BaseRes<List<DictionaryBean>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        }
                        return listBaseRes.getData();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictionaryBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DictionaryBean> list) {
                        if (dictionaryCallback != null)
                            dictionaryCallback.onDictionariesLoaded(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(80, e, SickPresenter.this);
                        if (dictionaryCallback != null)
                            dictionaryCallback.onDictionariesFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the child entries under one evaluation parent; the error order is the same as
     * loadDictionaries, report then callback.
     */
    public void loadSickEvaluateChildren(String parentId) {
        io.reactivex.Observable.just(parentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickEvaluateChild>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickEvaluateChild>>> apply(String dto) throws Exception {
                        return HospitalApi.getSickEvaluateChildren(dto, token).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<List<SickEvaluateChild>>, List<SickEvaluateChild>>() {
                    @Override
                    public List<SickEvaluateChild> apply(BaseRes<List<SickEvaluateChild>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        }
                        return listBaseRes.getData();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickEvaluateChild>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickEvaluateChild> list) {
                        if (sickEvaluateChildCallback != null)
                            sickEvaluateChildCallback.onSickEvaluateChildrenLoaded(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(74, e, SickPresenter.this);
                        if (sickEvaluateChildCallback != null)
                            sickEvaluateChildCallback.onSickEvaluateChildrenFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows a blocking loading indicator before the request and hides it in both onNext and
     * onError, so it stays up until the server answers or the chain fails.
     */
    public void updateSickInfo(String body) {
        ((ModuleActivity) context).showLoading(null, false);
        io.reactivex.Observable.just(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String dto) throws Exception {
                        // body is passed to the API unchanged as the request payload.
                        return HospitalApi.updateSickInfo(dto, token)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        }
                        // Unlike the other chains this returns the response message, so
                        // submitCallback gets text such as a confirmation rather than a data
                        // payload.
                        return stringBaseRes.getMsg();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // Loading is hidden before the callback runs, so the callback can open new
                        // UI without the indicator on top.
                        if (submitCallback != null)
                            submitCallback.onSubmitted(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // No callback is told of the failure; the loading indicator is hidden and
                        // the error is only reported.
                        ErrorReporter.report(42, e, SickPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public void setChildVisitCallback(ChildVisitCallback childVisitCallback) {
        this.childVisitCallback = childVisitCallback;
    }

    public void setSickEvaluateCallback(SickEvaluateCallback sickEvaluateCallback) {
        this.sickEvaluateCallback = sickEvaluateCallback;
    }

    public void setSickEvaluateChildCallback(SickEvaluateChildCallback sickEvaluateChildCallback) {
        this.sickEvaluateChildCallback = sickEvaluateChildCallback;
    }

    public void setDictionaryCallback(DictionaryCallback dictionaryCallback) {
        this.dictionaryCallback = dictionaryCallback;
    }

    public void setSubmitCallback(SubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    /**
     * Runs the base class handling of a request error first, then shows a toast on this
     * presenter's context.
     */
    @Override
    public void onRequestError(int type, Throwable e) {
        super.onRequestError(type, e);
        ToastUtil.show(context, "");
    }

    public void setUserInfoCallback(UserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    /**
     * id is captured by the anonymous Function below, so it must stay effectively final inside
     * this method.
     */
    public void uploadFile(String id, final File file) {
        ((ModuleActivity) context).showLoading(null, false);
        io.reactivex.Observable.just(file)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<File, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(File file) throws Exception {
                        // Unlike the other calls, the upload is subscribed on a new thread rather
                        // than the io scheduler.
                        return HospitalApi.uploadImage(id, file, token).subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        }
                        // The returned data string is what uploadCallback receives.
                        return stringBaseRes.getData();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        if (uploadCallback != null)
                            uploadCallback.onUploaded(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // As in updateSickInfo, a failed upload hides the loading indicator and
                        // reports the error but calls no callback.
                        ErrorReporter.report(47, e, SickPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates a member from a request body, showing and hiding the loading indicator like
     * updateSickInfo, and delivers the returned data string to updateCallback.
     */
    public void createMember(String body) {
        ((ModuleActivity) context).showLoading(null, false);
        io.reactivex.Observable.just(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<String>>>() {
                    @Override
                    public ObservableSource<BaseRes<String>> apply(String dto) throws Exception {
                        return HospitalApi.createMember(dto, token)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> stringBaseRes) throws Exception {
                        if (stringBaseRes.getCode() != 200) {
                            throw new ApiException(406, stringBaseRes.getMsg());
                        }
                        return stringBaseRes.getData();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        ((ModuleActivity) context).hideLoading();
                        // createMember's success goes through UpdateCallback, so a screen that
                        // creates members must register it with setUpdateCallback.
                        if (updateCallback != null)
                            updateCallback.onUpdated(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ModuleActivity) context).hideLoading();
                        // Failure only hides the loading indicator and reports; updateCallback is
                        // not called.
                        ErrorReporter.report(66, e, SickPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the areas under one parent id; the int is boxed to Integer by just(), which is why the
     * Function's input type is Integer.
     */
    public void loadAreas(int parentId) {
        io.reactivex.Observable.just(parentId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<AreaBean>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AreaBean>>> apply(Integer integer) throws Exception {
                        return HospitalApi.getAreas(integer, token)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<List<AreaBean>>, List<AreaBean>>() {
                    @Override
                    public List<AreaBean> apply(BaseRes<List<AreaBean>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        }
                        return listBaseRes.getData();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AreaBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AreaBean> list) {
                        if (areaCallback != null)
                            areaCallback.onAreasLoaded(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported only; AreaCallback has no failure method, so the
                        // caller gets no signal that the load ended.
                        ErrorReporter.report(55, e, SickPresenter.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of child visit records with a fixed page size of 10; for example page 3 asks
     * the server for that page with size 10, and the list arrives with the caller's mark.
     */
    public void loadChildVisits(String visitId, int page, final int mark) {
        io.reactivex.Observable.just(visitId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<ChildVisitRecord>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<ChildVisitRecord>>> apply(String s) throws Exception {
                        // page is captured from the method parameter rather than flowing through
                        // just(), so only visitId is the emitted item.
                        return HospitalApi.getChildVisitRecords(s, page, 10, token)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<List<ChildVisitRecord>>, List<ChildVisitRecord>>() {
                    @Override
                    public List<ChildVisitRecord> apply(BaseRes<List<ChildVisitRecord>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        }
                        return listBaseRes.getData();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChildVisitRecord>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<ChildVisitRecord> list) {
                        // mark is returned untouched, for example 1 for a refresh and 2 for a
                        // next-page load if the caller chooses those values.
                        if (childVisitCallback != null)
                            childVisitCallback.onChildVisitsLoaded(mark, list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(67, e, SickPresenter.this);
                        if (childVisitCallback != null)
                            childVisitCallback.onChildVisitsFailed(mark);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of evaluations for a child, filtered by type, with the same page size of 10
     * and the same mark echo as loadChildVisits.
     */
    public void loadSickEvaluates(String childId, final String type, int page, final int mark) {
        io.reactivex.Observable.just(childId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<SickEvaluate>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<SickEvaluate>>> apply(String s) throws Exception {
                        // type, page and the page size are captured from the enclosing call; only
                        // childId passes through the stream.
                        return HospitalApi.getSickEvaluates(s, type, page, 10, token).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .map(new Function<BaseRes<List<SickEvaluate>>, List<SickEvaluate>>() {
                    @Override
                    public List<SickEvaluate> apply(BaseRes<List<SickEvaluate>> listBaseRes) throws Exception {
                        if (listBaseRes.getCode() != 200) {
                            throw new ApiException(406, listBaseRes.getMsg());
                        }
                        return listBaseRes.getData();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SickEvaluate>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<SickEvaluate> list) {
                        if (sickEvaluateCallback != null)
                            sickEvaluateCallback.onSickEvaluatesLoaded(mark, list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is reported before the failure callback, matching
                        // loadChildVisits.
                        ErrorReporter.report(72, e, SickPresenter.this);
                        if (sickEvaluateCallback != null)
                            sickEvaluateCallback.onSickEvaluatesFailed(mark);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lets the base class handle the server message first, then shows msg as a toast on this
     * presenter's context.
     */
    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Call when the owning screen is destroyed so that no callback fires on a dead view.
     */
    public void dispose() {
        // A disposed CompositeDisposable immediately disposes anything added later, so any request
        // started after this call is cancelled at once and the presenter can no longer be used.
        disposables.dispose();
    }
}
