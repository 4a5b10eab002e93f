// Stand-in for the RongCloud IMLib SDK (io.rong.imlib.IRongCallback) in this project, written from the app's calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Callbacks of the message-sending calls of {@link RongIMClient}. They are answered on the main
 * thread.
 */
public interface IRongCallback {

    /**
     * Result of sending one message: attached (stored, still sending), then success or error.
     */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /**
     * Result of sending a media message; adds the upload progress (0-100) and cancellation.
     */
    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
