/*
 * Stars an education item and loads a user's collection boxes through HospitalApi, then reports
 * each outcome to one of two optional views. Both calls run as RxJava chains: the request goes out
 * on the io scheduler, any response code other than 200 becomes an ApiException on a new thread,
 * and the result arrives on the main thread. Subscriptions go into one CompositeDisposable that
 * dispose() cancels. Failures go to ErrorReporter with this presenter as the listener, as type 8
 * for starring and type 9 for the list. Its overrides show toasts and, for type 8, hide the
 * loading view that submitCollect shows.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.CollectBox;

import app.api.ErrorReporter;
import app.api.HospitalApi;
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

public class CollectPresenter extends BasePresenter{
    /**
     * Cast to ModuleActivity by submitCollect and onBusinessError, so it must be one whenever
     * those run.
     */
    public Context context;
    public CompositeDisposable disposables;
    public CollectView collectView;
    public CollectListView collectListView;
    public CollectPresenter(Context context){
        this.context=context;
        disposables=new CompositeDisposable();
    }
    public void setCollectView(CollectView view){
        this.collectView=view;
    }
    public void setCollectListView(CollectListView collectListView) {
        this.collectListView = collectListView;
    }
    /**
     * The token comes from the caller here, not from a stored field.
     */
    public void submitCollect(String id,String token){
        ((ModuleActivity)context).showLoading(null,false);
        HospitalApi.starEducation(id, token).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<String>, String>() {
                    @Override
                    public String apply(BaseRes<String> s) throws Exception {
                        if(s.getCode()!=200){
                            throw new ApiException(406,s.getMsg());
                        }
                        // The response body is ignored; a non-null placeholder is emitted because
                        // RxJava 2 rejects null, and it only tells onNext that the request
                        // succeeded.
                        return "";
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(String s) {
                ((ModuleActivity)context).hideLoading();
                if(collectView!=null){
                    collectView.onCollectSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onBusinessError matches type 8 and hides the loading view shown at the start of
                // this method.
                ErrorReporter.report(8,e,CollectPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public void loadCollectBoxes(String accountId){
        // No loading view is shown here, so the type 9 reported on failure needs no hide step in
        // onBusinessError.
        Observable.just(accountId).subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<List<CollectBox>>>>() {
                    @Override
                    public ObservableSource<BaseRes<List<CollectBox>>> apply(String s) throws Exception {
                        return HospitalApi.getCollectBoxes(s).subscribeOn(Schedulers.io());
                    }
                }).observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<List<CollectBox>>, List<CollectBox>>() {
                    @Override
                    public List<CollectBox> apply(BaseRes<List<CollectBox>> listBoxBean) throws Exception {
                        if(listBoxBean.getCode()!=200){
                            throw new ApiException(406,listBoxBean.getMsg());
                        }
                        return listBoxBean.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<CollectBox>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<CollectBox> collectBoxes) {
                // The boxes are dropped when no list view is set.
                if(collectListView!=null){
                    collectListView.onCollectBoxesLoaded(collectBoxes);
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorReporter.report(9,e,CollectPresenter.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onMessage(int type, int code, String msg) {
        super.onMessage(type, code, msg);
        ToastUtil.show(context,msg);
    }

    @Override
    public void onRequestError(int type, Throwable e) {
        super.onRequestError(type, e);
        ToastUtil.show(context,"");
    }

    @Override
    public void onBusinessError(int type, Throwable e) {
        super.onBusinessError(type, e);
        // Only the starring request shows a loading view, so only its type, 8, needs it hidden
        // here.
        if(type== 8){
            ((ModuleActivity)context).hideLoading();
        }
    }

    public void dispose(){
        // After this, subscriptions from later calls are disposed as soon as they are added.
        disposables.dispose();
    }
    public interface CollectView{
        void onCollectSuccess();
    }
    public interface CollectListView{
        void onCollectBoxesLoaded(List<CollectBox> blms);
    }
}
