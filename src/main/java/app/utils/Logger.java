package app.utils;

import android.util.Log;

/**
 * 日志工具: one shared instance that writes to logcat through {@link Log}.
 * log = debug, info/i/record = info, error/e = error.
 */
public class Logger {

    /** Logcat drops the rest of an entry beyond about 4 KB, so long texts are split below that. */
    private static final int MAX_CHUNK = 3000;

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    /**
     * With {@code longMsg} true the message is written in consecutive pieces, so a long text
     * (an HTTP body, for instance) is not cut off by logcat.
     */
    public void log(String tag, String msg, boolean longMsg) {
        String text = text(msg);
        // Short texts, and every text when longMsg is false, go out as one entry even beyond the
        // logcat limit.
        if (!longMsg || text.length() <= MAX_CHUNK) {
            Log.d(tag, text);
            return;
        }
        // Consecutive slices of at most MAX_CHUNK characters, e.g. a 7000-character text becomes
        // entries of 3000, 3000 and 1000.
        for (int start = 0; start < text.length(); start += MAX_CHUNK) {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + MAX_CHUNK)));
        }
    }

    public void log(String tag, String msg, Throwable tr) {
        // The throwable's stack trace is written in the same debug entry after the message.
        Log.d(tag, text(msg), tr);
    }

    public void info(String tag, String msg) {
        Log.i(tag, text(msg));
    }

    public void error(String tag, String msg) {
        Log.e(tag, text(msg));
    }

    /** Log rejects a null message, so it is written as "null". */
    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }
}
