package app.frame.core.base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 系统通知: posts a pushed message to the status bar.
 */
public class ActionNames {

    /** Intent extra with the raw message text when the app is opened from the notification. */
    private static final String EXTRA_MESSAGE = "message";
    /** Intent extra with the id of the user the message was sent to. */
    private static final String EXTRA_USER_ID = "userId";

    /**
     * Shows a notification with {@code title} and {@code content}. Tapping it opens the app's
     * launcher activity with the raw message and the user id as extras. On Android 8+ it is posted
     * in the channel {@code <package>.message}, shown to the user as {@code channelName}. Each
     * distinct message gets its own notification; the same message posted again replaces it.
     */
    public static void showNotification(Context context, String title, String content,
                                        String message, String userId, String channelName) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the notification service nothing is posted.
        if (manager == null) {
            return;
        }
        String channelId = context.getPackageName() + ".message";
        // Channels exist only from Android 8. Creating a channel that already exists only updates
        // its name, so every message still goes to the same single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // The message hash is both the notification id and the PendingIntent request code. Equal
        // messages share one slot and replace each other. Different messages whose hashes collide
        // also replace each other. A null message always uses 0.
        int notificationId = message == null ? 0 : message.hashCode();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon(context))
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.putExtra(EXTRA_MESSAGE, message);
            launch.putExtra(EXTRA_USER_ID, userId);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With a request code reused for a repeated message, FLAG_UPDATE_CURRENT makes the
            // pending intent carry the latest extras rather than the first ones.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists only from API 23. From Android 12 every PendingIntent must
                // declare whether it is mutable.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, launch, flags));
        }
        manager.notify(notificationId, builder.build());
    }

    /**
     * A notification without a valid small icon is refused when posted. The system info icon
     * stands in when the app declares no icon.
     */
    private static int smallIcon(Context context) {
        int icon = context.getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.ic_dialog_info;
    }
}
