package common.health.android.app.util;

import android.content.Context;

/**
 * dp/px 换算.
 */
public class DensityUtil {

    /** dp converted to whole pixels for the context's screen density, rounded. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel, e.g. 3 dp at
        // 1.5 gives 4.5, then 5.
        return (int) (dp * density + 0.5f);
    }
}
