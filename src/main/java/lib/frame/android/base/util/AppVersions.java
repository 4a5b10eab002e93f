package lib.frame.android.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

import e.h.a.a.app.StorageUtils;

/**
 * 应用更新包: where the update APK is downloaded, whether it is already there, and installing it.
 * <p>
 * On Android 7+ the APK is handed to the installer through a FileProvider whose authority is
 * {@code <package name>.fileprovider}; the manifest must declare it with a path covering the
 * app's download directory, and REQUEST_INSTALL_PACKAGES is needed on Android 8+.
 */
public class AppVersions {

    private static final String TAG = "AppVersions";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /** File name of the downloaded update, e.g. "com.example.app.apk". */
    public static String getApkFileName(Context context) {
        return context.getPackageName() + ".apk";
    }

    /** Full path of the update APK in the app's download directory. */
    public static String getApkFilePath(Context context) {
        return new File(StorageUtils.getDownloadDir(context), getApkFileName(context)).getPath();
    }

    /**
     * True when the download directory holds a complete APK of this app with exactly
     * {@code versionCode}; a partial, foreign or older file gives false.
     */
    public static boolean isApkDownloaded(Context context, String fileName, int versionCode) {
        File file = new File(StorageUtils.getDownloadDir(context), fileName);
        // Checked before parsing so a missing or empty file is rejected cheaply.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        // Gives null for a file that is not a readable APK, such as a partial download.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        if (info == null || !context.getPackageName().equals(info.packageName)) {
            return false;
        }
        // getLongVersionCode exists from API 28; older releases only have the int field.
        long archiveVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? info.getLongVersionCode() : info.versionCode;
        return archiveVersion == versionCode;
    }

    /** Opens the system installer for the APK at {@code apkPath}; does nothing if it is missing. */
    public static void installApk(Context context, String apkPath) {
        // Null input is ignored, not an error.
        if (context == null || apkPath == null) {
            return;
        }
        File file = new File(apkPath);
        if (!file.isFile()) {
            Log.w(TAG, "apk not found: " + apkPath);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the context is not an Activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match the manifest. A file outside the declared paths throws
                // IllegalArgumentException, which is caught below.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                // Lets the installer read the content URI without any storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, APK_MIME);
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // With no installer available, the failure is only logged.
            Log.e(TAG, "cannot install " + apkPath, e);
        }
    }
}
