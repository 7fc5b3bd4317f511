/*
 * Shows a centred progress circle while a recorded file is uploaded, and closes itself when the
 * upload ends. onCreate reads sickId, type, content and path from the arguments. onActivityCreated
 * builds a handler and starts an RxJava chain that fetches a token, uploads through HospitalApi
 * with progress callbacks, checks the response code and delivers the result on the main thread.
 * Success fills the circle and closes the dialog a second later through the handler; failure shows
 * a toast and closes at once. onDestroyView disposes the chain and drops any pending close.
 */
package com.lannorex.android.hospitaloutside.view.dialog.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.upload.UploadHR;
import com.lannorex.android.hospitaloutside.view.custom.CirclePressView;

import app.api.HospitalApi;
import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import app.exception.ApiException;
import frame.net.upload.UploadHelper;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class UploadPressDialog extends ModuleDialog {
    @BindView(R.id.viewPress)
    public CirclePressView viewPress;
    public String path;
    public String sickId;
    public String type;
    public String content;
    public Disposable disposable;
    /**
     * Highest percentage shown so far, starting at 0; onProgress only moves it forward.
     */
    public int progress;
    public Handler handler;

    /**
     * Looper.myLooper() is the calling thread's looper; since this is called from
     * onActivityCreated, that is the main thread, so the dismiss runs there. Any message closes
     * the dialog.
     */
    public final void initHandler() {
        // Closes the dialog once the delayed message after a finished upload arrives.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                dismissDialog(isResumed());
            }
        };
    }

    public final void upload() {
        // Observable.just evaluates the token call immediately on the calling thread; subscribeOn
        // moves only the upload in flatMap to a new thread.
        Observable.just(DeviceIdProvider.getToken(getContext()))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<BaseRes<UploadHR>>>() {
                    @Override
                    public ObservableSource<BaseRes<UploadHR>> apply(String s) throws Exception {
                        return HospitalApi.uploadHeartRate(sickId, type, content, path, s, new UploadHelper.ProgressListener() {
                            @Override
                            public void onProgress(long current, long total) {
                                // For current 512 of total 2048: 512*1.0/2048 = 0.25, times 100
                                // gives 25. Only a rise is recorded, and 100 is kept off the
                                // circle, so it fills only after the server answers.
                                int p = (int) ((current * 1.0 / total) * 100);
                                if (p - progress > 0) {
                                    progress = p;
                                    if (progress < 100) {
                                        viewPress.setPress(p);
                                    }
                                }
                            }
                        });
                    }
                })
                .observeOn(Schedulers.newThread())
                .map(new Function<BaseRes<UploadHR>, UploadHR>() {
                    @Override
                    public UploadHR apply(BaseRes<UploadHR> res) throws Exception {
                        // Codes 200 through 206 yield the data; any other code becomes an
                        // ApiException with code 406 and the server's message, which onError
                        // shows.
                        int code = res.getCode();
                        if (200 <= code && code <= 206) {
                            return res.getData();
                        } else {
                            throw new ApiException(406, res.getMsg());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadHR>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can cancel the upload if the dialog goes away
                        // first.
                        disposable = d;
                    }

                    @Override
                    public void onNext(UploadHR uploadHR) {
                        // Fills the circle, then closes the dialog after 1000 ms through the
                        // handler, which onDestroyView can still cancel.
                        viewPress.setPress(100);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException carries the server's message, and any other failure
                        // shows a fixed text; either way the dialog closes at once.
                        if (e instanceof ApiException) {
                            ToastUtil.show(getContext(), "" + e.getMessage());
                        } else {
                            ToastUtil.show(getContext(), "上传文件发生异常");
                        }
                        dismissDialog(isResumed());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // handler must exist before upload starts, since onNext posts to it.
        initHandler();
        upload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Each missing key becomes an empty string; with no arguments at all, the fields stay
        // null.
        if (b != null) {
            sickId = b.getString("sickId", "");
            path = b.getString("path", "");
            type = b.getString("type", "");
            content = b.getString("content", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_upload_press, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops delivery to the observer, and removeCallbacksAndMessages(null) drops a
        // pending close message, so neither touches the dialog after its view is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * 获取对象实例。
     *
     * @param ctx 上下文对象
     * @param fm  Fragment管理器
     * @param b   数据集
     * @return 对话框实例
     */
    public static UploadPressDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        UploadPressDialog uploadPressDialog;
        String fragmentTag = UploadPressDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            uploadPressDialog = (UploadPressDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), fragmentTag);
            if (b != null) {
                uploadPressDialog.setArguments(b);
            }
            uploadPressDialog.setStyle(STYLE_NO_TITLE, 0);
            // A new instance starts non-cancelable and ignores outside touches, unlike the record
            // dialogs.
            uploadPressDialog.setCanceledOnTouchOutside(false);
            uploadPressDialog.setCancelable(false);
        } else {
            uploadPressDialog = (UploadPressDialog) fragment;
        }
        return uploadPressDialog;
    }

    /**
     * isCancelable goes to display alongside the settings made in getInstance; there is no
     * listener, so the result is reported only through toasts and closing.
     */
    public static void showDialog(Context ctx, FragmentManager fm, Bundle b, boolean isCancelable) {
        UploadPressDialog uploadPressDialog = UploadPressDialog.getInstance(ctx, fm, b);
        uploadPressDialog.display(fm, UploadPressDialog.class.getName(), isCancelable);
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Unlike the record dialogs, the window wraps its content and sits in the centre, still
        // dimmed by 0.7 with a transparent background.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0.7f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
