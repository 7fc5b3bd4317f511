// Stand-in for RongCloud IMLib's IRongCallback (the send callback the chat screen passes).
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMediaMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        void onCanceled(Message message);

        void onProgress(Message message, int progress);
    }
}
