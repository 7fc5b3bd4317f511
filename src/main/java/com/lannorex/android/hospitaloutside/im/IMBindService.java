package com.lannorex.android.hospitaloutside.im;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lannorex.android.hospitaloutside.data.local.DeviceIdProvider;
import com.shawbe.androidx.basicframe.json.bean.BaseRes;

import app.api.HospitalApi;
import ext.app.module.main.event.ConsultStateEvent;
import ext.app.module.main.event.IncomingMessageEvent;
import ext.common.lib.core.util.DeviceLogger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Connects to RongCloud with the IM token (22) and posts every received message as
 * IncomingMessageEvent. Leaving a consultation marks its messages read.
 */
public class IMBindService extends Service {
    public Disposable disposable;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new IMBinder();
    }

    public class IMBinder extends Binder {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        RongIMClient.setOnReceiveMessageListener(receiveListener);
        loadToken();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RongIMClient.setOnReceiveMessageListener(null);
        if (disposable != null) disposable.dispose();
    }

    public final void loadToken() {
        HospitalApi.getImToken(DeviceIdProvider.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRes<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseRes<String> res) {
                        if (res.getCode() == 200 && !TextUtils.isEmpty(res.getData()))
                            RongIMClient.connect(res.getData(), connectCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceLogger.getInstance().error("IM", "token: " + e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public RongIMClient.ConnectCallback connectCallback = new RongIMClient.ConnectCallback() {
        @Override
        public void onSuccess(String userId) {
            DeviceLogger.getInstance().log("IM", "connected " + userId);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            DeviceLogger.getInstance().error("IM", "connect " + errorCode.getMessage());
        }
    };

    public RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            EventBus.getDefault().post(new IncomingMessageEvent(message));
            return false;
        }
    };

    /**
     * The consultation screen clears unread on loading history only; messages that came in while
     * it was open are cleared here when it is left.
     */
    @Subscribe
    public void consultLeft(ConsultStateEvent event) {
        if (event.isEnded() && !TextUtils.isEmpty(event.getTargetId()))
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
                    event.getTargetId(), System.currentTimeMillis(), clearCallback);
    }

    public RongIMClient.OperationCallback clearCallback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    };
}
