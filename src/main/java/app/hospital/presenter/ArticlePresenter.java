/*
 * Loads one article by id and hands it to the subclass. The request runs on the io scheduler, a
 * response code other than 200 becomes an ApiException, and the unwrapped ArticleBean reaches
 * onArticleLoaded on the main thread. A failure first calls onArticleError and then goes to
 * ErrorReporter under type 30, with this presenter as the listener. Subscriptions are kept in a
 * CompositeDisposable that dispose() cancels.
 */
package app.hospital.presenter;

import android.content.Context;

import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.ArticleBean;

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

public abstract class ArticlePresenter extends BasePresenter{
    public Context context;
    public CompositeDisposable disposables;
    public ArticlePresenter(Context context){
        this.context=context;
        disposables=new CompositeDisposable();
    }

    public void loadArticle(String id){
        Observable.just(id).subscribeOn(Schedulers.newThread()).flatMap(new Function<String, ObservableSource<BaseRes<ArticleBean>>>() {
            @Override
            public ObservableSource<BaseRes<ArticleBean>> apply(String s) throws Exception {
                return HospitalApi.getArticle(s).subscribeOn(Schedulers.io());
            }
        }).observeOn(Schedulers.newThread()).map(new Function<BaseRes<ArticleBean>, ArticleBean>() {
            @Override
            public ArticleBean apply(BaseRes<ArticleBean> articleBean) throws Exception {
                // A non-200 code skips onArticleLoaded and takes the onError path below.
                if(articleBean.getCode()!=200){
                    throw new ApiException(406,articleBean.getMsg());
                }
                return articleBean.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticleBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ArticleBean articleBean) {
                onArticleLoaded(articleBean);
            }

            @Override
            public void onError(Throwable e) {
                // Runs before reporting, so the subclass's own error handling happens first, on
                // the main thread.
                onArticleError();
                ErrorReporter.report(30, e,ArticlePresenter.this);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //加载数据完毕
    public abstract void onArticleLoaded(ArticleBean articleBean);
    //加载出现错误
    public abstract void onArticleError();

    /**
     * After this, subscriptions from later loadArticle calls are disposed as soon as they are
     * added.
     */
    public void dispose(){
        disposables.dispose();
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
}
