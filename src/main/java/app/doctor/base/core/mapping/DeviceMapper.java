package app.doctor.base.core.mapping;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识: the id the login request sends for this device.
 */
public class DeviceMapper {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * The system's ANDROID_ID. When the system gives none, a random id is generated once and kept
     * in private preferences, so the same device always reports the same id.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the stored id, so the returned id is never
        // empty.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_DEVICE_ID, "");
        // The id is generated only once; later calls read it back. apply() writes in the
        // background, but the next read in this process already sees the value.
        if (TextUtils.isEmpty(saved)) {
            // Gives 32 hex characters: the UUID's 36 characters minus its four hyphens.
            saved = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, saved).apply();
        }
        return saved;
    }
}
