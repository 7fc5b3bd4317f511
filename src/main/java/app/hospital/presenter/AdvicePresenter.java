/*
 * Backs the consultation screens. It reads and writes the local question history through the
 * SQLite database that LitePal manages. It fetches common questions, doctors and doctor details
 * from HospitalApi, and reads unread message counts from RongIMClient. The network loads run as
 * RxJava chains: the request goes out off the main thread, any response code other than 200
 * becomes an ApiException, and the payload reaches whichever optional view callback is set, on the
 * main thread. Failures go to ErrorReporter with this presenter as the listener, and its overrides
 * show toasts or hide the loading view.
 */
package app.hospital.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.basis.litepal.LitePalAdvHis;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvCommonBlm;
import com.lannorex.android.hospitaloutside.model.bean.adv.AdvDoctor;
import com.lannorex.android.hospitaloutside.model.bean.adv.DoctorBean;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.exception.ApiException;
import com.lannorex.android.hospitaloutside.util.DateFormatUtils;
import ext.common.lib.core.util.DeviceLogger;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.litepal.LitePal;

public class AdvicePresenter extends BasePresenter{
    /**
     * Must be a ModuleActivity whenever loadAdvice, loadDoctorForQuestion, loadDoctor or
     * onBusinessError run, because they cast it to show or hide the loading view; any other
     * Context makes those calls throw ClassCastException.
     */
    public Context context;
    /**
     * Holds the subscriptions of loadHistory and the network loads so dispose() can cancel them
     * together; saveHistory and updateHistoryTime do not add theirs.
     */
    public CompositeDisposable disposables;
    /**
     * Read once in the constructor and passed to the doctor requests, so a token that changes
     * later is not seen by this instance.
     */
    public String token;
    /**
     * The three view fields are optional: each callback checks for null first, so a result that
     * arrives while its view is unset is dropped.
     */
    public DoctorView doctorView;
    public AdvListView listView;
    public DoctorDetailView doctorDetailView;
    public AdvicePresenter(Context context){
        this.context=context;
        disposables=new CompositeDisposable();
        token= DeviceIdProvider.getToken(context);
    }
    /**
     *设置列表界面视图
     * @param listView
     */
    public void setListView(AdvListView listView){
        this.listView=listView;
    }

    /**
     * 加载问诊记录
     */
    public void loadHistory(){
        // subscribeOn(newThread) only starts the chain; the observeOn(io) after it moves the
        // LitePal query onto the io scheduler, and the later observeOn(mainThread) hands the list
        // over where the view can touch UI.
        Observable.just("").subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .map(new Function<String, List<LitePalAdvHis>>() {
                    @Override
                    public List<LitePalAdvHis> apply(String s) throws Exception {
                        // Returns at most ten rows, newest recordTime first, so the history list
                        // shows ten entries even when the table holds more.
                        return LitePal.order("recordTime desc").limit(10).find(LitePalAdvHis.class);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<LitePalAdvHis>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<LitePalAdvHis> his) {
                if(listView!=null){
                    listView.onHistoryLoaded(his);
                }
            }

            // A failed query is dropped and the view keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更新问过的问题时间
     * @param question
     */
    public void updateHistoryTime(String question){
        Observable.just(question).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // The write goes through LitePal's SQLiteDatabase inside a transaction;
                        // endTransaction in finally commits only if setTransactionSuccessful was
                        // reached, so an exception rolls the update back and the method returns
                        // false.
                        SQLiteDatabase db= LitePal.getDatabase();
                        db.beginTransaction();
                        try {
                            ContentValues values=new ContentValues();
                            values.put("recordTime", DateFormatUtils.currentTime(6));
                            // Updates every row whose question equals the argument; the
                            // affected-row count is not checked, so 0 rows updated still returns
                            // true and triggers a reload.
                            db.update("litepaladvhis",values,"question = ?",new String[]{question});
                            db.setTransactionSuccessful();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            db.endTransaction();
                        }
                        return false;
                    }
                }).observeOn(Schedulers.newThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The reload re-reads the top ten, so the refreshed question moves to the head of
                // the list; loadHistory switches to the main thread itself, so this newThread
                // callback does not need to.
                if(aBoolean){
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
     * 保存已提问的问题
     * @param blm
     */
    public void saveHistory(AdvCommonBlm blm){
        Observable.just(blm).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .map(new Function<AdvCommonBlm, Boolean>() {
                    @Override
                    public Boolean apply(AdvCommonBlm blm) throws Exception {
                        SQLiteDatabase db= LitePal.getDatabase();
                        db.beginTransaction();
                        try {
                            ContentValues values=new ContentValues();
                            values.put("question", blm.getQuestion());
                            values.put("deptId", blm.getDeptId());
                            // Stamped with the same DateFormatUtils.currentTime call as
                            // updateHistoryTime, so saved and refreshed rows sort together in
                            // loadHistory.
                            values.put("recordTime", DateFormatUtils.currentTime(6));
                            // replace inserts the row, or deletes a row that conflicts on a unique
                            // constraint and inserts this one; -1 means failure, which skips
                            // setTransactionSuccessful, so endTransaction rolls back and false is
                            // returned.
                            if (db.replace("litepaladvhis", null, values) != -1) {
                                db.setTransactionSuccessful();
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            db.endTransaction();
                        }
                        return false;
                    }
                }).observeOn(Schedulers.newThread()).subscribe(new Observer<Boolean>()
                {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Only a committed save reloads the history list.
                        if(result){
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
     * 加载问题列表
     * @param keyword
     * @param page
     */
    public void loadAdvice(final String keyword, int page){
        ((ModuleActivity)context).showLoading(null,false);
        // The loading view is shown before the chain starts; on success onNext hides it, and on
        // failure onBusinessError hides it for type 21, the id this method passes to
        // ErrorReporter.
        Observable.just(page).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<Integer, ObservableSource<BaseRes<List<AdvCommonBlm>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<AdvCommonBlm>>> apply(Integer page) throws Exception {
                        // The request is subscribed on io, map below runs on a new thread, and
                        // only the unwrapped list reaches the main thread.
                        return HospitalApi.getAdvCommonBlms(keyword, page).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<AdvCommonBlm>>, List<AdvCommonBlm>>() {
                    @Override
                    public List<AdvCommonBlm> apply(BaseRes<List<AdvCommonBlm>> res) throws Exception {
                        // Any code other than 200, even with data present, becomes an ApiException
                        // carrying the server message, so the observer sees it through onError and
                        // not onNext.
                        if(res.getCode()!=200){
                            throw new ApiException(406,res.getMsg());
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
                ((ModuleActivity)context).hideLoading();
                if(listView!=null){
                    listView.onAdvListLoaded(blms);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onBusinessError matches type 21 to hide the loading view that onNext would
                // otherwise have hidden.
                ErrorReporter.report(21,e,AdvicePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     *更新未读消息
     * @param targetId
     */
    public void loadUnreadCount(String targetId){
        // Asks the RongIM client for the private conversation with targetId; the count goes to
        // doctorView only, and this call is not tracked by disposables.
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // When the client returns no conversation, nothing is sent to the view, so its
                // previous count stays.
                if(conversation==null){
                    return;
                }
                if(doctorView!=null){
                    doctorView.onUnreadCount(conversation.getUnreadMessageCount());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors are only logged with their code; the view is not told.
                DeviceLogger.getInstance().log("Conversation", ""+errorCode);
            }
        });
    }

    /**
     * 根据问题加载医生
     * @param questionId
     * @param deptId
     */
    public void loadDoctorForQuestion(final String questionId,final String deptId){
        ((ModuleActivity)context).showLoading(null,false);
        // The flatMap ignores the emitted value and uses the captured final parameters;
        // createConsult gets no subscribeOn of its own, so it is subscribed on the new thread
        // chosen here.
        Observable.just(questionId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<AdvDoctor>>>() {

                    @Override
                    public ObservableSource<BaseRes<AdvDoctor>> apply(String s) throws Exception {
                        return HospitalApi.createConsult(questionId, deptId, token);
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<AdvDoctor>, AdvDoctor>() {
                    @Override
                    public AdvDoctor apply(BaseRes<AdvDoctor> boxBean) throws Exception {
                        if(boxBean.getCode()!=200){
                           throw new ApiException(406,boxBean.getMsg());
                        }
                        return boxBean.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdvDoctor>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AdvDoctor blm) {
                ((ModuleActivity)context).hideLoading();
                // Results go to onDoctorSelected, which is separate from the onDoctorLoaded
                // callback that loadDoctor and loadDoctorInfo use.
                if(doctorView!=null){
                    doctorView.onDoctorSelected(blm);
                }
            }

            @Override
            public void onError(Throwable e) {
                ((ModuleActivity)context).hideLoading();
                ErrorReporter.report(48,e, AdvicePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 加载医生信息
     * @param docCode
     * @param doctorId
     */
    public void loadDoctor(final String docCode, String doctorId){
        ((ModuleActivity)context).showLoading(null,false);
       // Here the API observable is the source itself, subscribed on io, with no Observable.just
       // in front of it as in the other loads.
       HospitalApi.getAdvDoctorByTag(docCode, doctorId, token).subscribeOn(Schedulers.io())
               .observeOn(Schedulers.newThread())
               .map(new Function<BaseRes<AdvDoctor>, AdvDoctor>() {
                   @Override
                   public AdvDoctor apply(BaseRes<AdvDoctor> blm) throws Exception {
                       if(blm.getCode()!=200){
                           throw new ApiException(406,blm.getMsg());
                       }
                       // RxJava 2 does not let map return null, so an empty payload is replaced by
                       // an AdvDoctor built with true; onDoctorLoaded still fires and the chain
                       // does not fail.
                       if(blm.getData()==null){
                           return new AdvDoctor(true);
                       }
                       return blm.getData();
                   }
               }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdvDoctor>() {
           @Override
           public void onSubscribe(Disposable d) {
               disposables.add(d);
           }

           @Override
           public void onNext(AdvDoctor doctor) {
               ((ModuleActivity)context).hideLoading();
               if(doctorView!=null){
                   doctorView.onDoctorLoaded(doctor);
               }
           }

           @Override
           public void onError(Throwable e) {
               ((ModuleActivity)context).hideLoading();
               ErrorReporter.report(24, e, AdvicePresenter.this);
           }

           @Override
           public void onComplete() {

           }
       });
    }

    /**
     * 按id加载医生信息
     * @param id
     */
    public void loadDoctorInfo(String id){
        // Handles the result the same way as loadDoctor, including the null-payload substitute,
        // but fetches by id and shows no loading view; it also reports type 24, so a business
        // error here still reaches the hideLoading branch in onBusinessError.
        Observable.just(id).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<AdvDoctor>>>() {
                    @Override
                    public ObservableSource<BaseRes<AdvDoctor>> apply(String s) throws Exception {
                        return HospitalApi.getAdvDoctor(s, token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<AdvDoctor>, AdvDoctor>() {
                    @Override
                    public AdvDoctor apply(BaseRes<AdvDoctor> boxBean) throws Exception {
                        if(boxBean.getCode()!=200){
                            throw new ApiException(406,boxBean.getMsg());
                        }
                        if(boxBean.getData()==null){
                            return new AdvDoctor(true);
                        }
                        return boxBean.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdvDoctor>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AdvDoctor doctor) {
                if(doctorView!=null){
                    doctorView.onDoctorLoaded(doctor);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorReporter.report(24, e, AdvicePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 加载医生详情
     * @param id
     */
    public void loadDoctorDetail(String id){
        // Results go to the separate doctorDetailView; errors report type 77, which
        // onBusinessError does not match.
        Observable.just(id).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<DoctorBean>>>() {

                    @Override
                    public ObservableSource<BaseRes<DoctorBean>> apply(String s) throws Exception {
                        return HospitalApi.getDoctorBean(s,token).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<DoctorBean>, DoctorBean>() {
                    @Override
                    public DoctorBean apply(BaseRes<DoctorBean> boxBean) throws Exception {
                        if(boxBean.getCode()!=200){
                            throw new ApiException(406,boxBean.getMsg());
                        }
                        return boxBean.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DoctorBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(DoctorBean doc) {
                if(doctorDetailView!=null){
                    doctorDetailView.onDoctorDetailLoaded(doc);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorReporter.report(77, e, AdvicePresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A view can be set to null to detach it; results that arrive later are then dropped by the
     * null checks.
     */
    public void setDoctorDetailView(DoctorDetailView doctorDetailView) {
        this.doctorDetailView = doctorDetailView;
    }

    public void setDoctorView(DoctorView doctorView) {
        this.doctorView = doctorView;
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        // Shows the server message as a toast after the base handling.
        ToastUtil.show(context,msg);
    }

    @Override
    public void onRequestError(int type, Throwable e) {
        super.onRequestError(type, e);
        ToastUtil.show(context, "");
    }

    @Override
    public void onBusinessError(int type, Throwable e) {
        super.onBusinessError(type, e);
        // 21 and 24 are the type ids that loadAdvice, loadDoctor and loadDoctorInfo report with;
        // loadDoctorForQuestion hides its loading view in its own onError.
        if(type== 21 ||type==24){
            ((ModuleActivity)context).hideLoading();
        }
    }

    public void dispose(){
        // Cancels every tracked subscription; CompositeDisposable disposes anything added to it
        // later at once, so tracked loads started after this call are cancelled at once.
        disposables.dispose();
    }

    /**
     * Both callbacks arrive on the main thread.
     */
    public interface AdvListView{
        void onHistoryLoaded(List<LitePalAdvHis> history);
        void onAdvListLoaded(List<AdvCommonBlm> blms);
    }
    /**
     * onDoctorLoaded and onDoctorSelected arrive on the main thread; onUnreadCount runs on
     * whatever thread the RongIM callback uses.
     */
    public interface DoctorView{
        void onUnreadCount(int count);
        void onDoctorLoaded(AdvDoctor doctor);
        void onDoctorSelected(AdvDoctor doctor);
    }
    public interface DoctorDetailView{
        void onDoctorDetailLoaded(DoctorBean doctor);
    }
}
