package app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * 点击防抖与常用输入校验工具.
 * <p>
 * The throttle answers "may this tap go on?": true lets the click through, false means
 * the same view was tapped again within the interval. The first tap on a view is always allowed,
 * and a null view is never throttled. Times come from {@link SystemClock#uptimeMillis()}.
 * The other methods check texts (mobile and fixed-line numbers) and contexts.
 */
public class ClickUtil {

    /** Interval used by the one-argument throttle methods, in milliseconds. */
    private static final long DEFAULT_INTERVAL = 500L;

    /** Last accepted click time of each view; weak keys so views are not leaked. */
    private static final Map<View, Long> LAST_CLICKS = new WeakHashMap<>();

    /** Mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** Fixed-line number: optional area code (0 + 2-3 digits, "-" optional), 7-8 digits, optional extension. */
    private static final Pattern FIXED_PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    /**
     * True when the view was not accepted within the
     * last {@code intervalMillis}, in which case this tap is recorded as the new last click.
     */
    public static boolean isValidClick(View view, long intervalMillis) {
        // A null view has no key to remember, so it is always let through.
        if (view == null) {
            return true;
        }
        // uptimeMillis does not jump when the wall clock is changed, so a clock change cannot
        // block or release taps.
        long now = SystemClock.uptimeMillis();
        // WeakHashMap is not thread-safe, so every read and write takes this lock.
        synchronized (LAST_CLICKS) {
            Long last = LAST_CLICKS.get(view);
            // Rejected taps are not recorded, so the interval counts from the last accepted tap.
            // With 500 ms, taps at 0, 300 and 600 ms give true, false, true.
            if (last != null && now - last < intervalMillis) {
                return false;
            }
            LAST_CLICKS.put(view, now);
            return true;
        }
    }

    public static boolean isValidClick(View view) {
        return isValidClick(view, DEFAULT_INTERVAL);
    }

    /** True when the text has at least one non-whitespace character. */
    public static boolean hasText(String text) {
        // Unlike isNotEmpty, "   " counts as no text here.
        return text != null && text.trim().length() > 0;
    }

    /** True when the text is neither null nor "". */
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Mainland mobile number, e.g. 13812345678; surrounding blanks are ignored. */
    public static boolean isMobile(String text) {
        // Only surrounding blanks are trimmed; inner spaces or a +86 prefix fail.
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** Fixed-line number such as 010-12345678, 0571-1234567, 12345678 or 021-12345678-123. */
    public static boolean isFixedPhone(String text) {
        // The local number may not start with 0, so an area code written without "-" is still told
        // apart: "01012345678" reads as area 010 plus 12345678.
        return text != null && FIXED_PHONE.matcher(text.trim()).matches();
    }

    /**
     * False for a null context or for an activity that is finishing or destroyed, so no toast or
     * dialog is attached to a window that is going away.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // A finishing activity may not be destroyed yet, and a destroyed one is checked
            // separately.
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
