package app.hospital.client.base.im;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Loads the history of one private RongCloud conversation page by page; each page (null on error)
 * goes to onMessagesLoaded.
 */
public abstract class MessageLoader {
    private final String targetId;
    private int oldestLoaded = -1;

    public MessageLoader(String targetId) {
        this.targetId = targetId;
    }

    /**
     * count messages older than oldestMessageId (-1: the newest), newest first. Never goes back over
     * a page already loaded (ActAdvDetail passes its oldest row's id).
     */
    public void loadMessages(int oldestMessageId, int count) {
        if (oldestMessageId >= 0 && oldestLoaded >= 0) oldestMessageId = Math.min(oldestMessageId, oldestLoaded);
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, oldestMessageId, count, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages != null) for (Message message : messages) {
                            if (oldestLoaded < 0 || message.getMessageId() < oldestLoaded) oldestLoaded = message.getMessageId();
                        }
                        onMessagesLoaded(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        onMessagesLoaded(null);
                    }
                });
    }

    public abstract void onMessagesLoaded(List<Message> messages);
}
