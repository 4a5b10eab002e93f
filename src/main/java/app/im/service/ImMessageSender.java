/*
 * Sends text, image, voice and custom AdvMessage messages to one private conversation, loads its
 * history, clears its unread count and sends read receipts. Every call uses the targetId given to
 * the constructor and Conversation.ConversationType.PRIVATE, so one instance serves one peer.
 * Sends go through RongIMClient with callbacks kept in public fields; success is ignored and
 * failures are only logged, except image failures, which are dropped. History results reach the
 * abstract onHistoryLoaded through historyCallback, so a subclass must implement it to receive
 * them.
 */
package app.im.service;

import com.lannorex.android.healthdoctor.basic.im.bean.AdvMessage;

import app.utils.DateUtil;
import app.utils.Logger;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * description:单聊会话的消息收发
 */

public abstract class ImMessageSender {

    /**
     * Public and mutable; changing it redirects every later send, history load and receipt to the
     * new peer.
     */
    public String targetId;// 会话目标的id

    public ImMessageSender(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Used by sendText; only onError acts, logging the error code's value and message under the
     * "IM" tag.
     */
    public IRongCallback.ISendMediaMessageCallback mediaCallback = new IRongCallback.ISendMediaMessageCallback() {
        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onProgress(Message message, int i) {

        }

        @Override
        public void onSuccess(Message message) {

        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            Logger.getInstance().info("IM", "send textMsg fail " + errorCode.getValue() + " " + errorCode.getMessage());
        }

        @Override
        public void onCanceled(Message message) {

        }
    };

    /**
     * Used by sendImage; every method is empty, so neither success nor failure of an image send is
     * observed.
     */
    public RongIMClient.SendImageMessageCallback imageCallback = new RongIMClient.SendImageMessageCallback() {
        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {

        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

        }

        @Override
        public void onProgress(Message message, int i) {

        }
    };

    /**
     * Used by sendAdv; only errors are logged, using the ErrorCode's string form.
     */
    public IRongCallback.ISendMessageCallback adCallback = new IRongCallback.ISendMediaMessageCallback() {
        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onSuccess(Message message) {

        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            Logger.getInstance().error("IM sendAdvMessage", " " + errorCode);
        }


        @Override
        public void onProgress(Message message, int i) {

        }

        @Override
        public void onCanceled(Message message) {

        }
    };


    /**
     * 发送文本消息
     */
    public void sendText(TextMessage textMessage) {
        // Wraps the content in a Message addressed to targetId in a private conversation.
        Message message = Message.obtain(targetId,
                Conversation.ConversationType.PRIVATE,
                textMessage);// 构建消息对象
        // Push content and push data are both null, so no custom push text is supplied for text
        // messages.
        RongIMClient.getInstance().sendMessage(message, null, null, mediaCallback);
    }

    /**
     * 发送图片消息
     */
    public void sendImage(ImageMessage imgMessage) {
        // Unlike the other sends, this takes the conversation type and target directly instead of
        // a prebuilt Message.
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.PRIVATE,
                targetId, imgMessage, null, null, imageCallback);
    }

    /**
     * 发送语音消息
     */
    public void sendVoice(HQVoiceMessage voiceMessage) {
        Message message = Message.obtain(targetId,
                Conversation.ConversationType.PRIVATE,
                voiceMessage);// 构建消息对象
        // A fresh anonymous callback is created per call; failures are logged as "send voice fail"
        // with code and message.
        RongIMClient.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Logger.getInstance().info("IM", "send voice fail " + errorCode.getValue() + " " + errorCode.getMessage());
            }

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }
        });
    }

    /**
     * 发送 AdvMessage 消息，advData 同时作为推送内容
     */
    public void sendAdv(int advStatus, String advData) {
        // Status and data are set on the AdvMessage before it is wrapped, so the sent message
        // carries both.
        AdvMessage advMessage = AdvMessage.obtain();
        advMessage.setAdvStatus(advStatus);
        advMessage.setAdvData(advData);
        Message message = Message.obtain(targetId,
                Conversation.ConversationType.PRIVATE,
                advMessage);// 构建消息对象
        // advData doubles as the push content, while push data is an empty string.
        RongIMClient.getInstance().sendMessage(message, advData, "", adCallback);
    }

    /**
     * Forwards a successful result to onHistoryLoaded; on error it only logs, so onHistoryLoaded
     * is not called at all.
     */
    public RongIMClient.ResultCallback<List<Message>> historyCallback = new RongIMClient.ResultCallback<List<Message>>() {
        @Override
        public void onSuccess(List<Message> messages) {
            onHistoryLoaded(messages);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Logger.getInstance().error("IM mGetChatHis", " " + errorCode);
        }
    };

    /**
     * 获取历史消息列表
     */
    public void loadHistory(int oldMessageId, int count) {
        // oldMessageId and count go to the SDK unchanged; results come back asynchronously through
        // historyCallback.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE,
                targetId, oldMessageId, count, historyCallback);
    }

    /**
     * Receives the message list from loadHistory; the only way a caller gets history out of this
     * class.
     */
    public abstract void onHistoryLoaded(List<Message> histories);

    /**
     * Both outcomes are only logged; clearUnread reports nothing to its caller.
     */
    public RongIMClient.OperationCallback clearCallback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {
            Logger.getInstance().info("IM clearUnRead", "onSuccess");
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            Logger.getInstance().error("IM clearUnRead", " " + errorCode);
        }
    };

    /**
     * 清除未读计数
     */
    public void clearUnread() {
        // Uses DateUtil.now() as the cut-off time passed to the SDK.
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
                targetId, DateUtil.now(), clearCallback);
    }

    /**
     * 发送消息阅读回执
     */
    public void sendReadReceipt(long sendTime) {
        // No callback is given, so whether the receipt was sent is not reported.
        RongIMClient.getInstance().sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, targetId,
                sendTime);
    }
}
