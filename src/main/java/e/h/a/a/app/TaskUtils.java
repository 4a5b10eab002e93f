/*
 * Holds a shared foreground flag that callers set, and moves this app's task back to the front.
 * bringToFront chooses the system API by platform level and moves the first task whose top
 * activity belongs to this package. It does nothing if no task matches.
 */
package e.h.a.a.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class TaskUtils {

    public static TaskUtils instance;

    /**
     * Only written through setAppForeground; nothing here detects the foreground state itself.
     */
    public boolean appForeground;

    public static TaskUtils getInstance() {
        if (instance == null) {
            synchronized (TaskUtils.class) {
                if (instance == null) {
                    instance = new TaskUtils();
                }
            }
        }
        return instance;
    }

    public void setAppForeground(boolean appForeground) {
        this.appForeground = appForeground;
    }

    public boolean isAppForeground() {
        return appForeground;
    }

    /**
     * 切换至前台
     */
    public void bringToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M onward, getAppTasks lists only this app's own tasks, and
            // AppTask.moveToFront needs no task id.
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                // topActivity can be null for some task states; such tasks are skipped.
                if (appTask.getTaskInfo().topActivity != null
                        && appTask.getTaskInfo().topActivity.getPackageName().equals(packageName)) {
                    appTask.moveToFront();
                    return;
                }
            }
        } else {
            // Older platforms scan at most 100 running tasks and move the match with
            // moveTaskToFront, which requires the REORDER_TASKS permission.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.topActivity.getPackageName().equals(packageName)) {
                    activityManager.moveTaskToFront(task.id, 0);
                    return;
                }
            }
        }
    }
}
