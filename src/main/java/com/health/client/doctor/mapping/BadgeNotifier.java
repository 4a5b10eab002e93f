package com.health.client.doctor.mapping;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标: shows a count on the app's launcher icon. Launchers that support badges listen for
 * the BADGE_COUNT_UPDATE broadcast naming the package and the launcher activity; a count of 0
 * clears the badge.
 */
public class BadgeNotifier {

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static BadgeNotifier instance;

    private Context context;
    private String packageName;
    private String launcherClassName;

    /**
     * Synchronized, so two threads calling first cannot make two instances.
     */
    public static synchronized BadgeNotifier getInstance() {
        if (instance == null) {
            instance = new BadgeNotifier();
        }
        return instance;
    }

    /** Remembers the app and the activity whose icon carries the badge. */
    public void init(String packageName, String launcherClassName, Context context) {
        this.packageName = packageName;
        this.launcherClassName = launcherClassName;
        // Keeps the application context, so the singleton holds no page that passed itself in.
        this.context = context.getApplicationContext();
    }

    /** Sets the badge to {@code count}; before init there is no icon to badge. */
    public void updateBadge(int count) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // A negative count is sent as 0, which clears the badge.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", packageName);
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }
}
