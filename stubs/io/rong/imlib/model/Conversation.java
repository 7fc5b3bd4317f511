// Stand-in for RongCloud IMLib's Conversation: the unread count of one conversation.
package io.rong.imlib.model;

public class Conversation {
    private int unreadMessageCount;

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public enum ConversationType {
        PRIVATE
    }
}
