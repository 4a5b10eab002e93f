// Stand-in for the RongCloud IMLib SDK (io.rong.imlib.model.Message) in this project, written from the app's calls.
package io.rong.imlib.model;

import io.rong.imlib.MessageTag;

/**
 * One message of a conversation: its content plus the envelope the client fills in when it is
 * sent or received (id, sender, direction, status, times, object name).
 */
public class Message {

    /** Whether the current user sent or received the message. */
    public enum MessageDirection {
        SEND, RECEIVE
    }

    /** Delivery state of a sent message. */
    public enum SentStatus {
        /**
         * The SDK's SentStatus also has RECEIVED, READ and more; this stub has only these three.
         */
        SENDING, FAILED, SENT
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private SentStatus sentStatus;
    private String senderUserId;
    private long sentTime;
    private long receivedTime;
    private String objectName;
    private MessageContent content;

    /**
     * A new, unsent message for {@code targetId}; the object name comes from the content's
     * {@link MessageTag} (null when the content has none).
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        message.objectName = tag == null ? null : tag.value();
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Id the client gave the message when it stored it; 0 before that.
     */
    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", " + conversationType + "/" + targetId + ", objectName=" + objectName
                + ", sender=" + senderUserId + ", " + messageDirection + ", " + sentStatus
                + ", sentTime=" + sentTime + "}";
    }
}
