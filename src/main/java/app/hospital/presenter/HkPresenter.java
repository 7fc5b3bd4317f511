/*
 * Loads health-knowledge data through HospitalApi with RxJava and hands each result to an optional
 * listener set by the screen. Each network chain runs the request on the io scheduler, unwraps
 * BaseRes on a new thread and delivers on the main thread. Each failure goes through ErrorReporter
 * under a type number, and onMessage toasts the server's message. Search history is read and
 * written locally, off the main thread.
 */
package app.hospital.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
import com.lannorex.android.hospitaloutside.basis.litepal.LitePalHkHis;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKData;
import com.lannorex.android.hospitaloutside.model.bean.hk.HKDetail;
import com.lannorex.android.hospitaloutside.model.bean.hk.HkModule;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;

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

import java.util.List;

import org.litepal.LitePal;

/**
 * Health knowledge: modules (6), lists (5 refresh / 205 more), article (7), common questions (21)
 * and the local search history (LitePalHkHis).
 */
public class HkPresenter extends BasePresenter {
    /**
     * Used only to show the toast in onMessage.
     */
    public Context context;
    /**
     * Holds every subscription except saveHistory's; after dispose(), RxJava disposes anything
     * added at once, so later loads deliver nothing.
     */
    public CompositeDisposable disposables;
    /**
     * Each listener may stay null; every callback checks first, so a result that arrives with no
     * listener set is dropped.
     */
    public ModuleListener moduleListener;
    public AdvListener advListener;
    public DataListener dataListener;
    public DetailListener detailListener;
    public HistoryListener historyListener;

    public HkPresenter(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
    }

    public void setModuleListener(ModuleListener listener) {
        this.moduleListener = listener;
    }

    public void setAdvListener(AdvListener listener) {
        this.advListener = listener;
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    public void setDetailListener(DetailListener listener) {
        this.detailListener = listener;
    }

    public void setHistoryListener(HistoryListener listener) {
        this.historyListener = listener;
    }

    /**
     * The endpoint takes no parameters; keyword and type are what FrgHK passes.
     */
    public void loadModules(String keyword, int type) {
        HospitalApi.getHkModules().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<HkModule>>, List<HkModule>>() {
                    @Override
                    public List<HkModule> apply(BaseRes<List<HkModule>> res) throws Exception {
                        // Any code other than 200 becomes ApiException 406 carrying the server
                        // message; the server's own code is not kept, and ErrorReporter sends the
                        // message to onMessage.
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        // getData() is passed on unchanged; RxJava 2 rejects a null returned from
                        // map, so a missing data field ends in onError instead.
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HkModule>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<HkModule> modules) {
                if (moduleListener != null) {
                    moduleListener.onModulesLoaded(modules);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The listener hears of the failure first, with 6, and ErrorReporter's callbacks
                // run after it.
                if (moduleListener != null) {
                    moduleListener.onModuleError(6);
                }
                ErrorReporter.report(6, e, HkPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadAdvList(String keyword, int type) {
        // Unlike loadModules, this passes keyword and type on to the request.
        HospitalApi.getAdvCommonBlms(keyword, type).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AdvCommonBlm>>, List<AdvCommonBlm>>() {
                    @Override
                    public List<AdvCommonBlm> apply(BaseRes<List<AdvCommonBlm>> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AdvCommonBlm>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<AdvCommonBlm> blms) {
                if (advListener != null) {
                    advListener.onAdvLoaded(blms);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure has no AdvListener callback and is only reported, as type 21.
                ErrorReporter.report(21, e, HkPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * start is the 1-based offset of the first item; index (5 refresh, 205 more) comes back in
     * the callbacks. The list endpoint sends no token.
     */
    public void loadHkData(String title, String module, String type, int start, final int index) {
        // Starting from just(start) moves the work off the caller's thread; flatMap then
        // subscribes the request itself on io.
        Observable.just(start).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<HKData>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<HKData>>> apply(Integer page) throws Exception {
                        // start arrives here as page and goes to the request with a fixed page
                        // size of 10.
                        return HospitalApi.getHkDataList(title, module, type, page, 10).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<HKData>>, List<HKData>>() {
                    @Override
                    public List<HKData> apply(BaseRes<List<HKData>> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HKData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<HKData> data) {
                if (dataListener != null) {
                    dataListener.onDataLoaded(index, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dataListener != null) {
                    // onDataError runs before the report, so the listener learns of the failure
                    // before the shared error callbacks.
                    dataListener.onDataError(index);
                }
                // The same index is the ErrorReporter type, so failures of 5 and 205 are told
                // apart there too.
                ErrorReporter.report(index, e, HkPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadDetail(String id, final String token) {
        Observable.just(id).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<HKDetail>>>() {
                    @Override
                    public ObservableSource<BaseRes<HKDetail>> apply(String s) throws Exception {
                        // The token goes with the detail request, unlike the list request.
                        return HospitalApi.getHkDetail(s, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<HKDetail>, HKDetail>() {
                    @Override
                    public HKDetail apply(BaseRes<HKDetail> res) throws Exception {
                        if (res.getCode() != 200) {
                            throw new ApiException(406, res.getMsg());
                        }
                        return res.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HKDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(HKDetail detail) {
                if (detailListener != null) {
                    detailListener.onDetailLoaded(detail);
                }
            }

            @Override
            public void onError(Throwable e) {
                // There is no DetailListener failure callback; only ErrorReporter sees the error,
                // as type 7.
                ErrorReporter.report(7, e, HkPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The 10 latest searches.
     */
    public void loadHistory() {
        // The empty string only starts the chain, and the database query runs on the io scheduler.
        Observable.just("").subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .map(new Function<String, List<LitePalHkHis>>() {
                    @Override
                    public List<LitePalHkHis> apply(String s) throws Exception {
                        // Sorting on recordTime descending puts the newest search first.
                        return LitePal.order("recordTime desc").limit(10).find(LitePalHkHis.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LitePalHkHis>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<LitePalHkHis> his) {
                if (historyListener != null) {
                    historyListener.onHistoryLoaded(his);
                }
            }

            // Query failures are dropped: the listener is not called and nothing is reported.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Stores the search text (a repeated text only gets a new time), then reloads the history.
     */
    public void saveHistory(String text) {
        Observable.just(text).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // Writes through the raw SQLiteDatabase, so the table and column names
                        // here must match the LitePalHkHis mapping that loadHistory queries.
                        SQLiteDatabase db = LitePal.getDatabase();
                        ContentValues values = new ContentValues();
                        values.put("question", s);
                        // recordTime is the column loadHistory sorts on, so a fresh time moves
                        // this text to the top of the list.
                        values.put("recordTime", DateFormatUtils.currentTime(6));
                        // replace returns -1 on failure, and only a success leads to the reload.
                        return db.replace("litepalhkhis", null, values) != -1;
                    }
                }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    loadHistory();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs BasePresenter's handling first, then toasts the message the ApiException carried.
     */
    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context, msg);
    }

    /**
     * Cancels the requests still in flight; their listeners are not called afterwards.
     */
    public void dispose() {
        disposables.dispose();
    }

    public interface ModuleListener {
        void onModulesLoaded(List<HkModule> modules);

        /**
         * Receives 6, the type under which loadModules reports its failures.
         */
        void onModuleError(int code);
    }

    public interface AdvListener {
        void onAdvLoaded(List<AdvCommonBlm> advList);
    }

    public interface DataListener {
        /**
         * resultCode is the index passed to loadHkData: 5 or 205.
         */
        void onDataLoaded(int resultCode, List<HKData> data);

        void onDataError(int resultCode);
    }

    public interface DetailListener {
        void onDetailLoaded(HKDetail detail);
    }

    public interface HistoryListener {
        void onHistoryLoaded(List<LitePalHkHis> his);
    }
}
