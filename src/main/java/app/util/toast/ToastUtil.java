/*
 * Shows a short toast only when ClickUtil judges the context valid; the String overload also skips
 * empty text, while the resource overload resolves its string first.
 */
package app.util.toast;

import android.content.Context;
import android.widget.Toast;

import app.utils.ClickUtil;

public class ToastUtil {

    public static void showToast(Context context, int resId) {
        if (ClickUtil.isContextValid(context)) {
            String s = context.getString(resId);
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String str) {
        if (ClickUtil.isContextValid(context) && ClickUtil.isNotEmpty(str)) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }
}
