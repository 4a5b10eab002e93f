/*
 * Stores the signed-in user's profile, API token, IM token, login account and privacy-read flag
 * through PrefsUtil and reads them back with defaults. The IM token is keyed by the stored user's
 * id, so saveUserInfo must run before saveImToken or getImToken have a user to key on.
 */
package app.im.session;

import android.content.Context;
import android.text.TextUtils;

import com.lannorex.android.healthdoctor.model.bean.login.UserInfo;

import e.h.a.a.json.JsonUtils;
import com.basic.android.frame.util.PrefsUtil;

/**
 * description:本地保存的用户信息与登录状态
 */
public class UserSession {

    public static void saveUserInfo(Context context, UserInfo user) {
        if (user == null) {
            // A null user is stored as an empty string, which getUserInfo then turns back into
            // null.
            PrefsUtil.putString(context, "user_info", "");
        } else {
            PrefsUtil.putString(context, "user_info", JsonUtils.toJson(user, false));
        }
    }

    public static void saveUserToken(Context context, String token) {
        PrefsUtil.putString(context, "user_token", token);
    }

    public static void saveImToken(Context context, String imToken) {
        UserInfo localUser = getUserInfo(context);
        if (localUser != null) {
            // Key is the user id plus a suffix: id 42 gives "42_im_token". With no stored user,
            // nothing is saved.
            PrefsUtil.putString(context, localUser.getId() + "_im_token", imToken);
        }
    }

    /**
     * 保存登录账号
     */
    public static void saveLoginAccount(Context context, String account) {
        PrefsUtil.putString(context, "login_account", account);
    }

    public static void savePrivacyRead(Context context, boolean read) {
        PrefsUtil.putBoolean(context, "is_read_privacy", read);
    }

    public static UserInfo getUserInfo(Context context) {
        String person = PrefsUtil.getString(context, "user_info", "");
        if (TextUtils.isEmpty(person)) {
            // Empty means no user was saved or it was cleared.
            return null;
        }
        return JsonUtils.fromJson(person, UserInfo.class, false);
    }

    public static String getUserToken(Context context) {
        return PrefsUtil.getString(context, "user_token", "");
    }

    public static String getImToken(Context context) {
        UserInfo localUser = getUserInfo(context);
        if (localUser != null) {
            return PrefsUtil.getString(context, localUser.getId() + "_im_token", "");
        }
        // Returns null when no user is stored, but an empty string when a user exists without a
        // saved token.
        return null;
    }

    public static boolean isPrivacyRead(Context context) {
        return PrefsUtil.getBoolean(context, "is_read_privacy", false);
    }

    public static String getLoginAccount(Context context) {
        return PrefsUtil.getString(context, "login_account", "");
    }
}
