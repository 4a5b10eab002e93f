// Stand-in for the RongCloud IMLib SDK (io.rong.common.RLog) in this project, written from the app's calls.
package io.rong.common;

import android.util.Log;

/**
 * The SDK's logger; this stand-in routes it to android.util.Log.
 */
public class RLog {

    private RLog() {
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
