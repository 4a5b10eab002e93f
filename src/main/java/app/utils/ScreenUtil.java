package app.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕尺寸工具: screen size, status bar height and window positions in pixels.
 */
public class ScreenUtil {

    /** Width in px of the screen the context shows on; 0 for a null context. */
    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    /** Height in px of the screen area the app can use; 0 for a null context. */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /** {width, height} in px; an activity is measured through its window's display. */
    public static int[] getScreenSize(Context context) {
        if (context == null) {
            return new int[]{0, 0};
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // An activity is measured through its window's display. Any other context uses its
        // resources' display metrics, which replace the empty object.
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Height in px of the system status bar, 0 when the system does not define one. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // The platform dimen is looked up by name at run time. When the system has none, the id is
        // 0 and the height is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Screen position {x, y} of the bottom-right corner of the activity's content area. Before
     * the content has been laid out this is the bottom-right corner of the screen.
     */
    public static int[] getLocationOnScreen(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // A zero size means the content has not been laid out yet. Measuring it then would give
        // only its top-left corner.
        if (content != null && content.getWidth() > 0 && content.getHeight() > 0) {
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            // For example, content at (0, 72) sized 1080 × 2200 gives {1080, 2272}.
            return new int[]{location[0] + content.getWidth(), location[1] + content.getHeight()};
        }
        return getScreenSize(activity);
    }
}
