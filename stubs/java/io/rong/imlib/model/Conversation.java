// Stand-in for the RongCloud IMLib SDK (io.rong.imlib.model.Conversation) in this project, written from the app's calls.
package io.rong.imlib.model;

/**
 * A snapshot of one conversation as the in-process client computes it: the other party, the send
 * time of the latest message and the number of unread received messages.
 */
public class Conversation {

    /**
     * Kind of conversation; the app only holds one-to-one chats.
     */
    public enum ConversationType {
        /**
         * Only PRIVATE exists in this stub; the SDK's enum also has GROUP, CHATROOM, SYSTEM and
         * others.
         */
        PRIVATE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private long sentTime;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Send time (ms) of the latest message, 0 when the conversation is empty.
     */
    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
