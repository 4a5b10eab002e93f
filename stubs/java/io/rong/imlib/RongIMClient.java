// Stand-in for the RongCloud IMLib SDK (io.rong.imlib.RongIMClient) in this project, written from the app's calls.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.MediaMessageContent;

/**
 * In-process stand-in for the RongCloud IM client. There is no server: each logged-in user has an
 * in-memory store of conversations and messages, and every query is computed from it.
 * <ul>
 * <li>{@link #connect} accepts only a token that the IM cloud ({@link ImCloud}) issued; the current
 * user is the one it was issued to, and the user's messages are kept in that cloud.</li>
 * <li>Sending stores the message in the target's conversation with a new id, the send time,
 * direction SEND and status SENT, and answers the callback; a media file counts as uploaded at
 * its local path.</li>
 * <li>{@link #simulateIncoming(Message)} is a test hook that delivers a message from another
 * user.</li>
 * </ul>
 * Callbacks are answered on the main thread, as the SDK does; the receive listener is called on
 * the thread that delivers the message.
 */
public class RongIMClient {

    /**
     * Errors of the IM operations.
     */
    public enum ErrorCode {
        /** No user is connected. */
        IPC_DISCONNECT(-2, "IPC is not connected"),
        /** A required argument is missing or the content has no MessageTag. */
        PARAMETER_ERROR(33003, "Parameter error.");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    /**
     * Errors of {@link #connect}.
     */
    public enum ConnectionErrorCode {
        /** The token is empty or not valid. */
        RC_CONN_TOKEN_INCORRECT
    }

    /**
     * State of the user's local message database, reported while connecting.
     */
    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    /**
     * Result of {@link #connect}: the database state first, then success with the user id or an
     * error.
     */
    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    /**
     * Result of a query.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Result of an operation without a value.
     */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * Result of {@link #sendImageMessage}.
     */
    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /**
     * Receives the messages other users send; {@code left} is the number still queued behind this
     * one. Returns true when the message was handled.
     */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** One user's local data. */
    private static final class UserStore {
        /** Messages of each conversation in storing order, by {@link #key}. */
        final Map<String, List<Message>> conversations = new LinkedHashMap<>();
        /** Ids of received counted messages not yet read. */
        final Set<Integer> unreadIds = new HashSet<>();
        /** Latest read-receipt time sent in each conversation. */
        final Map<String, Long> readReceiptTimes = new HashMap<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;

    /** The cloud of the connected user. */
    private ImCloud cloud;
    private String currentUserId;
    private int lastMessageId;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Logs in with {@code token}. A token the current IM cloud did not issue fails with
     * {@link ConnectionErrorCode#RC_CONN_TOKEN_INCORRECT}; one it issued opens its user's store and
     * succeeds.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        final ImCloud cloud = ImCloud.current();
        final String userId = TextUtils.isEmpty(token) ? null : cloud.userOf(token);
        if (userId == null) {
            client.post(() -> {
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            });
            return client;
        }
        synchronized (client) {
            client.cloud = cloud;
            client.currentUserId = userId;
            client.storeOf(userId);
        }
        client.post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            }
        });
        return client;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /**
     * Id of the connected user, null when nobody is connected.
     */
    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Disconnects the current user; the user's messages stay for the next connect.
     */
    public synchronized void logout() {
        currentUserId = null;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        send(message, false, callback == null ? null : new SendEvents() {
            @Override
            public void attached(Message m) {
                callback.onAttached(m);
            }

            @Override
            public void progress(Message m, int progress) {
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                    ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(m, progress);
                }
            }

            @Override
            public void success(Message m) {
                callback.onSuccess(m);
            }

            @Override
            public void error(Message m, ErrorCode code) {
                callback.onError(m, code);
            }
        });
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallback callback) {
        send(message, true, callback == null ? null : new SendEvents() {
            @Override
            public void attached(Message m) {
                callback.onAttached(m);
            }

            @Override
            public void progress(Message m, int progress) {
                callback.onProgress(m, progress);
            }

            @Override
            public void success(Message m) {
                callback.onSuccess(m);
            }

            @Override
            public void error(Message m, ErrorCode code) {
                callback.onError(m, code);
            }
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, final SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), true, callback == null ? null : new SendEvents() {
            @Override
            public void attached(Message m) {
                callback.onAttached(m);
            }

            @Override
            public void progress(Message m, int progress) {
                callback.onProgress(m, progress);
            }

            @Override
            public void success(Message m) {
                callback.onSuccess(m);
            }

            @Override
            public void error(Message m, ErrorCode code) {
                callback.onError(m, code);
            }
        });
    }

    /**
     * Up to {@code count} stored messages of the conversation older than
     * {@code oldestMessageId} (the newest ones when it is -1 or 0), newest first; an empty list when
     * there are none.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, final ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        final ErrorCode error;
        synchronized (this) {
            error = currentUserId == null ? ErrorCode.IPC_DISCONNECT
                    : (type == null || TextUtils.isEmpty(targetId) || count <= 0) ? ErrorCode.PARAMETER_ERROR : null;
            if (error == null) {
                List<Message> messages = storeOf(currentUserId).conversations.get(key(type, targetId));
                if (messages != null) {
                    for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                        Message m = messages.get(i);
                        if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) {
                            result.add(m);
                        }
                    }
                }
            }
        }
        answer(callback, result, error);
    }

    /**
     * The current user's non-empty conversations, latest activity first.
     */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> result = new ArrayList<>();
        final ErrorCode error;
        synchronized (this) {
            error = currentUserId == null ? ErrorCode.IPC_DISCONNECT : null;
            if (error == null) {
                UserStore store = storeOf(currentUserId);
                for (List<Message> messages : store.conversations.values()) {
                    if (!messages.isEmpty()) {
                        result.add(snapshot(store, messages));
                    }
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        answer(callback, result, error);
    }

    /**
     * The conversation with {@code targetId}, or null when it holds no message.
     */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                final ResultCallback<Conversation> callback) {
        Conversation result = null;
        final ErrorCode error;
        synchronized (this) {
            error = currentUserId == null ? ErrorCode.IPC_DISCONNECT
                    : (type == null || TextUtils.isEmpty(targetId)) ? ErrorCode.PARAMETER_ERROR : null;
            if (error == null) {
                UserStore store = storeOf(currentUserId);
                List<Message> messages = store.conversations.get(key(type, targetId));
                if (messages != null && !messages.isEmpty()) {
                    result = snapshot(store, messages);
                }
            }
        }
        answer(callback, result, error);
    }

    /**
     * Marks the received messages of the conversation sent at or before {@code timestamp} (ms) as
     * read.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          final OperationCallback callback) {
        final ErrorCode error;
        synchronized (this) {
            error = currentUserId == null ? ErrorCode.IPC_DISCONNECT
                    : (type == null || TextUtils.isEmpty(targetId)) ? ErrorCode.PARAMETER_ERROR : null;
            if (error == null) {
                UserStore store = storeOf(currentUserId);
                List<Message> messages = store.conversations.get(key(type, targetId));
                if (messages != null) {
                    for (Message m : messages) {
                        if (m.getSentTime() <= timestamp) {
                            store.unreadIds.remove(m.getMessageId());
                        }
                    }
                }
            }
        }
        if (callback == null) return;
        post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }

    /**
     * Number of unread received messages over all of the current user's conversations.
     */
    public void getTotalUnreadCount(final ResultCallback<Integer> callback) {
        final Integer result;
        final ErrorCode error;
        synchronized (this) {
            error = currentUserId == null ? ErrorCode.IPC_DISCONNECT : null;
            result = error == null ? storeOf(currentUserId).unreadIds.size() : null;
        }
        answer(callback, result, error);
    }

    /**
     * Tells the other party that the messages up to {@code timestamp} were read. With no server,
     * the receipt is only recorded in the conversation (the latest time wins).
     */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
        synchronized (this) {
            if (currentUserId == null || type == null || TextUtils.isEmpty(targetId)) {
                return;
            }
            Map<String, Long> times = storeOf(currentUserId).readReceiptTimes;
            Long last = times.get(key(type, targetId));
            if (last == null || last < timestamp) {
                times.put(key(type, targetId), timestamp);
            }
        }
    }

    /**
     * Test hook, not part of the SDK: delivers {@code message} as sent to the current user by
     * {@code message.getTargetId()} (the other party of the conversation, also taken as the sender
     * when none is set). The message is stored as RECEIVE with a new id and the receive time (the
     * send time too, unless already set); a counted content (MessageTag.ISCOUNTED) stays unread
     * until cleared. Then the listener set with {@link #setOnReceiveMessageListener} is called on
     * this thread.
     *
     * @throws IllegalStateException    when no user is connected
     * @throws IllegalArgumentException when the message has no type, target or tagged content
     */
    public void simulateIncoming(Message message) {
        MessageTag tag = message == null || message.getContent() == null ? null
                : message.getContent().getClass().getAnnotation(MessageTag.class);
        if (tag == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())) {
            throw new IllegalArgumentException("message needs a type, a target id and a MessageTag content");
        }
        synchronized (this) {
            if (currentUserId == null) {
                throw new IllegalStateException("no IM user is connected");
            }
            long now = System.currentTimeMillis();
            if (message.getSenderUserId() == null) {
                message.setSenderUserId(message.getTargetId());
            }
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.SENT);
            message.setObjectName(tag.value());
            if (message.getSentTime() == 0) {
                message.setSentTime(now);
            }
            message.setReceivedTime(now);
            if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
                UserStore store = storeOf(currentUserId);
                message.setMessageId(++lastMessageId);
                conversationOf(store, message).add(message);
                if ((tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                    store.unreadIds.add(message.getMessageId());
                }
            }
        }
        OnReceiveMessageListener listener = receiveMessageListener;
        if (listener != null) {
            listener.onReceived(message, 0);
        }
    }

    /** Common events of the three send calls. */
    private interface SendEvents {
        void attached(Message m);

        void progress(Message m, int progress);

        void success(Message m);

        void error(Message m, ErrorCode code);
    }

    /**
     * Fills in the envelope of an outgoing message and stores it (when its tag is persisted), then
     * answers attached, progress 100 for media, and success; or error when nobody is connected or
     * the message is incomplete.
     */
    private void send(final Message message, final boolean media, final SendEvents events) {
        final ErrorCode error;
        synchronized (this) {
            MessageTag tag = message == null || message.getContent() == null ? null
                    : message.getContent().getClass().getAnnotation(MessageTag.class);
            if (tag == null || message.getConversationType() == null || TextUtils.isEmpty(message.getTargetId())) {
                error = ErrorCode.PARAMETER_ERROR;
            } else if (currentUserId == null) {
                error = ErrorCode.IPC_DISCONNECT;
            } else {
                error = null;
                long now = System.currentTimeMillis();
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentStatus(Message.SentStatus.SENDING);
                message.setObjectName(tag.value());
                message.setSentTime(now);
                message.setReceivedTime(now);
                if (media && message.getContent() instanceof MediaMessageContent) {
                    // No file server: the uploaded media stays reachable at its local path.
                    MediaMessageContent mediaContent = (MediaMessageContent) message.getContent();
                    if (mediaContent.getMediaUrl() == null) {
                        mediaContent.setMediaUrl(mediaContent.getLocalPath());
                    }
                }
                if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
                    message.setMessageId(++lastMessageId);
                    conversationOf(storeOf(currentUserId), message).add(message);
                }
            }
            if (error != null && message != null) {
                message.setSentStatus(Message.SentStatus.FAILED);
            }
        }
        if (events == null) {
            if (error == null) {
                synchronized (this) {
                    message.setSentStatus(Message.SentStatus.SENT);
                }
            }
            return;
        }
        post(() -> {
            if (error != null) {
                events.error(message, error);
                return;
            }
            events.attached(message);
            if (media) {
                events.progress(message, 100);
            }
            synchronized (RongIMClient.this) {
                message.setSentStatus(Message.SentStatus.SENT);
            }
            events.success(message);
        });
    }

    private <T> void answer(final ResultCallback<T> callback, final T result, final ErrorCode error) {
        if (callback == null) return;
        post(() -> {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(error);
            }
        });
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private UserStore storeOf(String userId) {
        return cloud.dataOf(userId, UserStore::new);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "|" + targetId;
    }

    private static List<Message> conversationOf(UserStore store, Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> messages = store.conversations.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            store.conversations.put(key, messages);
        }
        return messages;
    }

    /** A detached Conversation for the (non-empty) message list of one conversation. */
    private static Conversation snapshot(UserStore store, List<Message> messages) {
        Message latest = messages.get(messages.size() - 1);
        Conversation conversation = new Conversation(latest.getConversationType(), latest.getTargetId());
        long sentTime = 0;
        int unread = 0;
        for (Message m : messages) {
            sentTime = Math.max(sentTime, m.getSentTime());
            if (store.unreadIds.contains(m.getMessageId())) {
                unread++;
            }
        }
        conversation.setSentTime(sentTime);
        conversation.setUnreadMessageCount(unread);
        return conversation;
    }
}
