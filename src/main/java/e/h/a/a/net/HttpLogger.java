/*
 * Forwards each line from OkHttp's logging interceptor to the app logger under the tag
 * HttpLogInfo.
 */
package e.h.a.a.net;

import app.utils.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Logger.getInstance().log("HttpLogInfo", message,true);
    }
}
