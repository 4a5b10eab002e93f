/*
 * Wraps an OkHttp WebSocket and reports open, message and failure events to a single callback.
 * connect starts the handshake. The listener's events arrive on OkHttp threads and pass through
 * static helpers to instance methods, which update the connected and closedByUser flags before
 * calling back. Once disconnect has run, messages and errors are no longer passed on and
 * isConnected stays false, since nothing clears closedByUser.
 */
package e.h.a.a.net.socket;

import androidx.annotation.Nullable;

import app.utils.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketClient {
    public OkHttpClient client;
    public WebSocketCallback callback;
    /**
     * Set only once the handshake succeeds and null until then, so a send before onOpen does
     * nothing.
     */
    public WebSocket webSocket;//webSocket对象
    public boolean closedByUser;//是否被用户关闭
    public boolean connected;//是否已连接

    public interface WebSocketCallback {
        void onConnected();

        void onMessage(String message);

        void onError(Throwable t);
    }

    public WebSocketClient(WebSocketCallback callback) {
        this.client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)               // 设置Socket读取超时时间
                .writeTimeout(5, TimeUnit.SECONDS)                // 设置Socket写入超时时间
                .connectTimeout(5, TimeUnit.SECONDS)               // 设置Socket连接超时时间
                .build();
        this.callback = callback;
    }

    public boolean isConnected() {
        return !closedByUser && connected;
    }

    /**
     * Drops the text silently, with no error, when there is no open socket.
     */
    public void send(String json) {
        if (webSocket == null) {
            return;
        }
        if (!connected) {
            return;
        }
        webSocket.send(json);
    }

    public WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            Logger.getInstance().log("RfwebSocket", "connect success");
            // The socket stored for later sends comes from this onOpen event, not from the return
            // value of newWebSocket.
            handleOpen(WebSocketClient.this, webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            super.onFailure(webSocket, t, response);
            Logger.getInstance().log("RfwebSocket", "onFailure", t);
            handleFailure(WebSocketClient.this, t);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            Logger.getInstance().log("RfwebSocket", "onClosing " + code + " " + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Logger.getInstance().log("RfwebSocket", "onClosed " + code + " " + reason);
            // Only connected is cleared on close; the callback is not told.
            connected = false;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            handleMessage(WebSocketClient.this, text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            // Binary frames are decoded as UTF-8 and delivered like text frames.
            handleMessage(WebSocketClient.this, bytes.utf8());
        }
    };

    public static void handleMessage(WebSocketClient client, String message) {
        client.notifyMessage(message);
    }

    public final void notifyMessage(String message) {
        if (closedByUser) {
            return;
        }
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    public static void handleFailure(WebSocketClient client, Throwable t) {
        client.onFailed(t);
    }

    public static void handleOpen(WebSocketClient client, WebSocket webSocket) {
        client.onOpened(webSocket);
    }

    /**
     * @param webSocketUrl 地址
     */
    public void connect(String webSocketUrl) {
        // Cancels any calls still running on this client before the new handshake. The old socket
        // object stays in webSocket until the new one opens.
        client.dispatcher().cancelAll();
        Request request = new Request.Builder().url(webSocketUrl).build();
        client.newWebSocket(request, listener);
    }

    public void disconnect() {
        closedByUser = true;
        if (webSocket != null) {
            webSocket.cancel();
            // 1001 is the going-away close code defined by the WebSocket standard.
            webSocket.close(1001, "客户端主动关闭连接");
        }
        // Once the dispatcher's executor shuts down, this OkHttpClient cannot run new calls, so
        // reconnecting needs a new WebSocketClient.
        client.dispatcher().executorService().shutdown();
        client.dispatcher().cancelAll();
    }

    public final void onOpened(WebSocket webSocket) {
        connected = true;
        this.webSocket = webSocket;
        if (callback != null) {
            callback.onConnected();
        }
    }

    /**
     * Failures after disconnect are not reported, including any raised by cancelling the socket.
     */
    public final void onFailed(Throwable t) {
        connected = false;
        if (closedByUser) {
            return;
        }
        if (callback != null) {
            callback.onError(t);
        }
    }

}
