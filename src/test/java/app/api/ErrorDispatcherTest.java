/*
 * Checks how ErrorDispatcher.dispatch routes a failure to an ErrorCallback. Every case expects
 * onRequestError first, then exactly one specific callback. HTTP errors are routed by the code in
 * the JSON body when it has one, and otherwise by the status. API errors, connection failures and
 * other throwables each have their own route, and a null callback must not throw.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import e.h.a.a.net.ApiException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorDispatcherTest {

    /** Records the callbacks in the order they come. */
    static class Recorder implements ErrorCallback {
        final List<String> calls = new ArrayList<>();

        public void onRequestError(int what, Throwable e) { calls.add("request"); }
        public void onUnauthorized(int what, Throwable e) { calls.add("unauthorized"); }
        public void onExpectationFailed(int what, Throwable e) { calls.add("expectation"); }
        public void onNetworkError(int what, Throwable e) { calls.add("network"); }
        /**
         * Records code and message together, so an assertion checks both in a single string.
         */
        public void onCodeError(int what, int code, String message) { calls.add(code + ":" + message); }
    }

    /**
     * Builds a Retrofit HttpException from an error response with the given status and JSON body.
     */
    static HttpException http(int status, String body) {
        return new HttpException(Response.error(status,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /**
     * Dispatches with request id 7 and returns the callbacks in the order they fired.
     */
    static List<String> dispatch(Throwable e) {
        Recorder recorder = new Recorder();
        ErrorDispatcher.dispatch(7, e, recorder);
        return recorder.calls;
    }

    @Test
    public void httpStatusAndBodyCodeRoute() {
        assertEquals(List.of("request", "unauthorized"), dispatch(http(401, "")));
        // the server's code in the body wins over the HTTP status
        assertEquals(List.of("request", "unauthorized"), dispatch(http(500, "{\"code\":401}")));
        // A body code other than 401 or 417 reaches onCodeError with the body's code and msg, not
        // the HTTP status of 400.
        assertEquals(List.of("request", "418:系统维护"), dispatch(http(400, "{\"code\":418,\"msg\":\"系统维护\"}")));
        assertEquals(List.of("request", "expectation"), dispatch(http(417, "")));
        // A body that is not JSON falls back to the HTTP status (502), paired with the
        // parse-failure message.
        assertEquals(List.of("request", "502:解析异常"), dispatch(http(502, "bad gateway")));
    }

    @Test
    public void apiAndNetworkErrorsRoute() {
        // An ApiException passes its own code and message straight through.
        assertEquals(List.of("request", "406:工号或密码错误"), dispatch(new ApiException(406, "工号或密码错误")));
        assertEquals(List.of("request", "network"), dispatch(new ConnectException("refused")));
        // Any other throwable becomes code 0 with the parse-failure message.
        assertEquals(List.of("request", "0:解析异常"), dispatch(new IllegalStateException("broken json")));
    }

    @Test
    public void nullCallbackDropsTheError() {
        // Passes only if dispatching to a null callback throws nothing.
        ErrorDispatcher.dispatch(7, new IOException("down"), null);
    }
}
