/*
 * Keeps a process-wide stack of ModuleActivity weak references, oldest at the bottom and newest on
 * top, so screens can be found and finished without being kept alive. Each walk starts at the
 * bottom and drops entries whose activity has already been collected. exitApp finishes every
 * listed activity before ending the process.
 */
package e.h.a.a.app;

import com.quararo.androidx.basicframe.act.ModuleActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    /**
     * Weak references let the garbage collector reclaim activities. An entry whose referent is
     * gone stays here until a later walk removes it.
     */
    public Stack<WeakReference<ModuleActivity>> activities;
    public static ActivityStack instance;

    public ActivityStack() {
        if (activities == null) {
            activities = new Stack<>();
        }
    }

    /**
     * Creates the shared stack lazily on the first call, locking only while the instance is still
     * null.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }


    /**
     * When clear is set, collected entries are purged first. The new activity always goes on top.
     */
    public void push(ModuleActivity activity, boolean clear) {
        if (clear) {
            clearReleased();
        }
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Stops at the first match, so an activity pushed twice keeps its other entry. Collected
     * entries met before the match are dropped along the way.
     */
    public void remove(ModuleActivity activity) {
        Iterator<WeakReference<ModuleActivity>> it = activities.iterator();
        while (it.hasNext()) {
            ModuleActivity act = it.next().get();
            if (act == null) {
                it.remove();
            } else if (act == activity) {
                it.remove();
                break;
            }
        }
    }

    public void clearReleased() {
        Iterator<WeakReference<ModuleActivity>> it = activities.iterator();
        while (it.hasNext()) {
            ModuleActivity act = it.next().get();
            if (act == null) {
                it.remove();
            }
        }
    }

    public int size() {
        return activities.size();
    }

    /**
     * Returns null both when the stack is empty and when the top activity has been collected.
     */
    public ModuleActivity peek() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.lastElement().get();
    }

    public void finish(ModuleActivity activity) {
        remove(activity);
        activity.finish();
    }

    /**
     * Matches the exact runtime class, not subclasses, and finishes only the oldest such activity.
     */
    public void finishByClass(Class<?> cls) {
        Iterator<WeakReference<ModuleActivity>> it = activities.iterator();
        while (it.hasNext()) {
            ModuleActivity act = it.next().get();
            if (act == null) {
                it.remove();
            } else if (act.getClass().equals(cls)) {
                it.remove();
                act.finish();
                break;
            }
        }
    }

    public void exitApp() {
        try {
            finishAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every other live activity and keeps all entries that refer to the given one.
     */
    public void finishOthers(ModuleActivity activity) {
        Iterator<WeakReference<ModuleActivity>> it = activities.iterator();
        while (it.hasNext()) {
            ModuleActivity act = it.next().get();
            if (act == null) {
                it.remove();
            } else if (act == activity) {
                continue;
            } else {
                it.remove();
                act.finish();
            }
        }
    }


    public void finishAll() {
        Iterator<WeakReference<ModuleActivity>> it = activities.iterator();
        while (it.hasNext()) {
            ModuleActivity act = it.next().get();
            if (act == null) {
                it.remove();
            } else {
                it.remove();
                act.finish();
            }
        }
    }
}
