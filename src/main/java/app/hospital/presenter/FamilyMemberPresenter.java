/*
 * Loads, fetches, saves and removes family members for an address through HospitalApi. Each
 * request runs on an IO thread, and a response code other than 200 is turned into an ApiException.
 * Results are delivered on the main thread to familyListListener or memberCallback. Errors go to
 * ErrorReporter with a task number, which the overridden hooks compare to decide follow-up work.
 * Task 15 (loadMember) triggers onLoadFailed, and tasks 13 and 16 (removeMember, updateMember)
 * hide the loading dialog those two showed. All subscriptions share one CompositeDisposable that
 * disposeAll clears.
 */
package app.hospital.presenter;

import android.content.Context;

import app.api.ErrorReporter;
import app.api.HospitalApi;
import com.shawbe.androidx.basicframe.act.ModuleActivity;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.model.bean.manage.FamilyMember;

import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;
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

public class FamilyMemberPresenter extends BasePresenter {

    /**
     * Must be a ModuleActivity for updateMember and removeMember, which cast it to show and hide
     * the loading dialog; it is also used for toasts.
     */
    public Context context;
    /**
     * Collects every subscription; after dispose, RxJava disposes later additions immediately, so
     * no new request can deliver.
     */
    public CompositeDisposable disposables;

    /**
     * May be null; results for a missing callback are discarded silently.
     */
    public FamilyMemberCallback memberCallback;
    public FamilyListCallback familyListListener;

    public FamilyMemberPresenter(Context context) {
        this.context = context;
        this.disposables = new CompositeDisposable();
    }

    public void setFamilyListListener(FamilyListCallback listener) {
        this.familyListListener = listener;
    }

    /**
     * The address seeds the chain and flatMap turns it into the member-list request. No dialog is
     * involved, and failures are reported as task 14.
     */
    public void loadFamilyMembers(String address) {
        Observable.just(address)
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<String, ObservableSource<BaseRes<List<FamilyMember>>>>) addr -> HospitalApi.getFamilyMembers(addr).subscribeOn(Schedulers.io()))
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<List<FamilyMember>>, List<FamilyMember>>) res -> {
                    // A 200 response with no list makes map return null; RxJava 2 rejects that, so
                    // the empty case reaches onError, not the listener.
                    if (res.getCode() == 200) {
                        return res.getData();
                    } else {
                        throw new ApiException(406, res.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FamilyMember>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(List<FamilyMember> members) {
                        if (familyListListener != null) {
                            familyListListener.onFamilyMembersLoaded(members);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(14, e, FamilyMemberPresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Fetches a single member by address and user id. Its failure number, 15, is checked in both
     * onMessage and onRequestError so the callback also learns through onLoadFailed that the load
     * did not succeed.
     */
    public void loadMember(String address, String userId) {
        Observable.just(userId)
                .subscribeOn(Schedulers.newThread())
                .flatMap((Function<String, ObservableSource<BaseRes<FamilyMember>>>) uid -> HospitalApi.getFamilyMember(address, uid).subscribeOn(Schedulers.io()))
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<FamilyMember>, FamilyMember>) res -> {
                    if (res.getCode() == 200) {
                        return res.getData();
                    } else {
                        throw new ApiException(406, res.getMsg());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FamilyMember>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(FamilyMember member) {
                        if (memberCallback != null) memberCallback.onMemberFetched(member);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(15, e, FamilyMemberPresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Shows the loading dialog, saves the member and hides the dialog in onNext. Failure is
     * reported as task 16, which onBusinessError matches to hide the dialog.
     */
    public void updateMember(FamilyMember member, String address) {
        ((ModuleActivity) context).showLoading(null, false);

        HospitalApi.saveFamilyMember(member, address)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<String>, String>) res -> {
                    if (res.getCode() == 200) {
                        // On success the server message, not data, is forwarded to
                        // onMemberActionDone.
                        return res.getMsg();
                    }
                    throw new ApiException(406, res.getMsg());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(String message) {
                        ((ModuleActivity) context).hideLoading();
                        if (memberCallback != null) memberCallback.onMemberActionDone(message);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(16, e, FamilyMemberPresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * Same flow as updateMember, but failures report task 13, the other number onBusinessError
     * uses to close the dialog.
     */
    public void removeMember(String userId, String address) {
        ((ModuleActivity) context).showLoading(null, false);

        HospitalApi.deleteMember(userId, address)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map((Function<BaseRes<String>, String>) res -> {
                    if (res.getCode() == 200) {
                        return res.getMsg();
                    }
                    throw new ApiException(406, res.getMsg());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) { disposables.add(disposable); }
                    @Override
                    public void onNext(String message) {
                        ((ModuleActivity) context).hideLoading();
                        // The callback is shared with updateMember, so onMemberActionDone fires
                        // for both save and delete.
                        if (memberCallback != null) memberCallback.onMemberActionDone(message);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ErrorReporter.report(13, e, FamilyMemberPresenter.this);
                    }
                    @Override
                    public void onComplete() {}
                });
    }

    public void setMemberCallback(FamilyMemberCallback callback) {
        this.memberCallback = callback;
    }

    @Override
    public void onMessage(int what, int bizCode, String message) {
        // Base handling first, then the message is toasted.
        super.onMessage(what, bizCode, message);
        ToastUtil.show(context, message);

        // Only a message for task 15 (loadMember) also notifies the callback; list and action
        // failures end with the toast.
        if (what == 15 && memberCallback != null) {
            memberCallback.onLoadFailed();
        }
    }

    @Override
    public void onRequestError(int task, Throwable error) {
        super.onRequestError(task, error);
        // After the base handling, a toast with empty text is shown, and the error object is not
        // used here.
        ToastUtil.show(context, "");

        // As in onMessage, only a loadMember failure calls onLoadFailed.
        if (task == 15 && memberCallback != null) {
            memberCallback.onLoadFailed();
        }
    }

    @Override
    public void onBusinessError(int task, Throwable error) {
        // Tasks 13 and 16 belong to removeMember and updateMember; the fetch requests never showed
        // a dialog.
        super.onBusinessError(task, error);
        // these requests showed the loading dialog
        if (task == 13 || task == 16) {
            ((ModuleActivity) context).hideLoading();
        }
    }

    /**
     * Cancels outstanding requests and leaves the composite disposed for good.
     */
    public void disposeAll() {
        disposables.dispose();
    }

    public interface FamilyListCallback {
        void onFamilyMembersLoaded(List<FamilyMember> members);
    }

    /**
     * onMemberFetched serves loadMember, onMemberActionDone serves both updateMember and
     * removeMember, and onLoadFailed is called only for task 15.
     */
    public interface FamilyMemberCallback {
        void onMemberFetched(FamilyMember member);
        void onMemberActionDone(String message);
        void onLoadFailed();
    }
}
