/*
 * Keeps a WebSocket connection open and subscribes by sending the device ID as a message, passing
 * incoming messages and connection status to a SocketListener. subscribe connects using
 * subscribeTopic, so setSubscribeTopic must be called first. When the connection is up,
 * onConnected sends the device ID, and setDeviceId sends it again whenever the ID changes while
 * connected. close sets a flag that stops any further connecting, sending and message delivery.
 */
package app.socket;

import android.text.TextUtils;

import app.utils.Logger;
import e.h.a.a.net.socket.WebSocketClient;

/**
 * 用于观察更新信息
 */
public class SignsSocketClient {

    public interface SocketListener {
        void onStatusChanged(boolean connected);

        void onMessage(String message);
    }

    public SocketListener listener;
    public String deviceId;
    public String subscribeTopic;
    /**
     * This flag is true from the connect request until onConnected. While it is set, sendSubscribe
     * sends nothing, so a device ID set during connecting is sent by onConnected instead.
     */
    public boolean subscribePending;
    public boolean closed;

    public WebSocketClient client;

    public SignsSocketClient() {
        client = new WebSocketClient(callback);
    }

    public WebSocketClient.WebSocketCallback callback = new WebSocketClient.WebSocketCallback() {

        @Override
        public void onConnected() {
            subscribePending = false;
            if (listener != null) {
                listener.onStatusChanged(true);
            }
            sendSubscribe();
        }

        @Override
        public void onMessage(String message) {
            Logger.getInstance().info("SignsWebSocket", message);
            // Messages that arrive after close are still logged but are not passed to the
            // listener.
            if (closed) {
                return;
            }
            if (listener != null) {
                listener.onMessage(message);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // subscribePending is not cleared here, so sendSubscribe sends nothing until a later
            // onConnected.
            throwable.printStackTrace();
            if (listener != null) {
                listener.onStatusChanged(false);
            }
        }
    };

    public final boolean canSubscribe() {
        return !closed && client.isConnected();
    }

    public boolean isClosed() {
        return closed;
    }

    public void sendSubscribe() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (subscribePending) {
            return;
        }
        if (!canSubscribe()) {
            return;
        }
        client.send(deviceId);
    }

    public void setSubscribeTopic(String topic) {
        subscribeTopic = topic;
    }

    public void setDeviceId(String anchorId) {
        Logger.getInstance().info("SignsWebSocket", "设置订阅床垫设备编号：" + anchorId);
        // TextUtils.equals treats two nulls as equal, so setting the same ID again sends nothing.
        if (TextUtils.equals(deviceId, anchorId)) {
            return;
        }
        deviceId = anchorId;

        sendSubscribe();
    }

    public void subscribe() {
        if (closed) {
            return;
        }
        // An open connection is kept, and connect is not called again.
        if (canSubscribe()) {
            return;
        }
        subscribePending = true;
        client.connect(subscribeTopic);
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    public void close() {
        closed = true;
        client.disconnect();
    }

}
