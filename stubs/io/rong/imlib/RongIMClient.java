// Stand-in for RongCloud IMLib's RongIMClient: no server; messages are kept in this process per
// conversation (type + targetId) with increasing ids and sent times. connect(token) makes the token
// the current user (the sender of sent messages); receiveMessage is the other side's way in (from
// the IM service, a test or the start command); insertOutgoingMessage is the call library's (a call's
// record, written for the current user). Callbacks run on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;

    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private int lastId;
    private long lastTime;
    private String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        INSTANCE.userId = token;
        post(() -> callback.onSuccess(token));
        return INSTANCE;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** A message from targetId arrives: it is stored, counted unread and handed to the listener. */
    public Message receiveMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            store(message, targetId);
            unread.merge(key(type, targetId), 1, Integer::sum);
        }
        if (receiveListener != null) receiveListener.onReceived(message, 0);
        return message;
    }

    /**
     * A message the current user's call leaves in the conversation: stored as sent by the current user
     * (not unread) and handed to the listener, since the chat did not send it itself.
     */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            store(message, userId);
        }
        if (receiveListener != null) receiveListener.onReceived(message, 0);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation conversation = null;
        synchronized (this) {
            String key = key(type, targetId);
            if (messages.containsKey(key)) {
                conversation = new Conversation();
                conversation.setUnreadMessageCount(unread.getOrDefault(key, 0));
            }
        }
        Conversation result = conversation;
        post(() -> callback.onSuccess(result));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, OperationCallback callback) {
        synchronized (this) {
            unread.remove(key(type, targetId));
        }
        post(callback::onSuccess);
    }

    /** Up to count messages older than oldestMessageId (-1: from the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            List<Message> all = messages.get(key(type, targetId));
            for (int i = all == null ? -1 : all.size() - 1; i >= 0 && result.size() < count; i--) {
                if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) result.add(all.get(i));
            }
        }
        post(() -> callback.onSuccess(result));
    }

    /** The receipt goes to the other side; nothing is kept here. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        synchronized (this) {
            store(message, userId);
        }
        post(() -> {
            callback.onAttached(message);
            callback.onSuccess(message);
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, SendImageMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            store(message, userId);
        }
        post(() -> {
            callback.onAttached(message);
            callback.onSuccess(message);
        });
    }

    private void store(Message message, String senderUserId) {
        long time = Math.max(System.currentTimeMillis(), lastTime + 1);
        lastTime = time;
        message.setMessageId(++lastId);
        message.setSenderUserId(senderUserId);
        message.setSentTime(time);
        message.setReceivedTime(time);
        messages.computeIfAbsent(key(message.getConversationType(), message.getTargetId()), k -> new ArrayList<>()).add(message);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onSuccess(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onProgress(Message message, int progress);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
