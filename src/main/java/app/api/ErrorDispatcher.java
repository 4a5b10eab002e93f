/*
 * Turns a failed request's Throwable into callbacks: it takes a code and message from a Retrofit
 * HttpException's JSON error body or from an ApiException, then calls onRequestError followed by
 * one category callback chosen by that code.
 */
package app.api;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import e.h.a.a.net.ApiException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorDispatcher {

    public static void dispatch(int what, Throwable e, ErrorCallback callback) {
        int code = 0;
        String errorMessage = e.getMessage();
        ResponseBody responseBody;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // The HTTP status stays the code unless the JSON error body has a "code" field, and
            // "msg" is read only when "code" is present.
            code = exception.code();
            Response<?> response = exception.response();
            if (response != null) {
                responseBody = response.errorBody();
                JSONObject object;
                try {
                    // The error body may carry the server's own code and message
                    object = new JSONObject(responseBody.string());
                    if (object.has("code")) {
                        code = object.getInt("code");
                        if (object.has("msg")) {
                            errorMessage = object.getString("msg");
                        }
                    }
                } catch (JSONException | IOException jsonException) {
                    // A body that cannot be read or is not JSON leaves the HTTP status and the
                    // exception message in place.
                    jsonException.printStackTrace();
                }
            }
        } else if (e instanceof ApiException) {
            code = ((ApiException) e).getCode();
            errorMessage = e.getMessage();
        }

        if (callback == null) return;

        callback.onRequestError(what, e);

        // For example, an HTTP 500 whose body is {"code":401} goes to onUnauthorized, because the
        // body's code replaces the status.
        switch (code) {
            case 401:
                callback.onUnauthorized(what, e);
                break;
            case 406:
            case 418:
                callback.onCodeError(what, code, errorMessage);
                break;
            case 417:
                callback.onExpectationFailed(what, e);
                break;
            default:
                // Any other code is split by type: an IOException goes to onNetworkError, and
                // anything else goes to onCodeError with a fixed message instead of errorMessage.
                if (e instanceof IOException)
                    callback.onNetworkError(what, e);
                else callback.onCodeError(what, code, "解析异常");
        }
    }
}
