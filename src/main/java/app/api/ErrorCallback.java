package app.api;

/**
 * Every failure reaches onRequestError first, then exactly one of the other callbacks.
 */
public interface ErrorCallback {
    void onRequestError(int what, Throwable e);
    void onUnauthorized(int what, Throwable e);
    void onExpectationFailed(int what, Throwable e);
    void onNetworkError(int what, Throwable e);
    void onCodeError(int what, int code, String message);
}
