/*
 * Resolves a named app-private directory, preferring external storage and falling back to internal
 * storage, and creates it when absent.
 */
package e.h.a.a.app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {

    public static String getDownloadDir(Context context) {
        return getDir(context, Environment.DIRECTORY_DOWNLOADS);
    }

    public static String getDir(Context context, String dir) {
        return getDir(context, dir, false);
    }

    /**
     * Returns an empty string when neither location exists or can be created. abs selects
     * getAbsolutePath over getPath.
     */
    public static String getDir(Context context, String dir, boolean abs) {
        String file = "";
        if (isExternalStorageMounted()) {
            File f = context.getExternalFilesDir(dir);
            if (f != null && (f.exists() || f.mkdirs())) {
                file = (abs ? f.getAbsolutePath() : f.getPath());
            }
        }
        // Reached when storage is unmounted, when getExternalFilesDir returned null, or when
        // mkdirs failed.
        if (TextUtils.isEmpty(file)) {
            File f = new File(context.getFilesDir(), dir);
            if (f.exists() || f.mkdirs()) {
                file = (abs ? f.getAbsolutePath() : f.getPath());
            }
        }
        return file;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
