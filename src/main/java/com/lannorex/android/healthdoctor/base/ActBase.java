package com.lannorex.android.healthdoctor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.quararo.androidx.basicframe.act.ModuleActivity;

import java.lang.reflect.Method;

import app.utils.ExtraKeys;
import com.health.client.doctor.event.ReForegroundEvent;
import e.h.a.a.app.ActivityStack;
import e.h.a.a.app.TaskUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the app's pages. Reads the launch bundle, drives the first-load and reload hooks,
 * tracks whether the page is in front (the flag the dialogs take), registers pages that have
 * EventBus subscriber methods and runs the leave hooks when the page finishes.
 */
public class ActBase extends ModuleActivity {

    /**
     * True between onResume and onPause.
     */
    public boolean pageResumed;
    /**
     * Stays true until clearFirstLoad runs; an override that skips super gets the first-load hook
     * on every resume.
     */
    public boolean firstLoad = true;
    /**
     * Set in onRestart, so the next onResume reloads the page.
     */
    public boolean restarted;
    /**
     * Guards removeFromStack so it runs once, whichever of onPause and onDestroy sees the finish
     * first.
     */
    public boolean leftStack;
    /**
     * Pages between onStart and onStop: the app is in the foreground while one is.
     */
    public static int startedPages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a class without @Subscribe methods registers.
        if (hasSubscriberMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Post-increment: only the page that takes the count from 0 to 1 marks the app foreground.
        // When page A opens B, B's onStart (1 to 2) comes before A's onStop (2 to 1), so no event
        // is posted.
        if (startedPages++ == 0) {
            TaskUtils.getInstance().setAppForeground(true);
            EventBus.getDefault().post(new ReForegroundEvent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pre-decrement: only the last page to stop (1 to 0) marks the app background.
        if (--startedPages == 0) {
            TaskUtils.getInstance().setAppForeground(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageResumed = true;
        // The first resume runs only the first-load hook, even if onRestart came before it.
        if (firstLoad) {
            clearFirstLoad();
        } else if (restarted) {
            onReloaded();
        }
        // Cleared on every resume, so a page that was only paused, never stopped, does not reload.
        restarted = false;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so anything run from there already sees the page as not in
        // front.
        pageResumed = false;
        super.onPause();
        // Leaving pages give up their place as soon as they are hidden.
        if (isFinishing()) {
            leaveStack();
        }
    }

    @Override
    protected void onDestroy() {
        // Only pages with subscriber methods registered in onCreate, so check before
        // unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isFinishing()) {
            // A page finished while in the background never passed onPause finishing.
            leaveStack();
            // Skipped when the system destroys the page without finishing it, such as on a
            // configuration change.
            onRelease();
        }
        super.onDestroy();
    }

    private void leaveStack() {
        if (!leftStack) {
            leftStack = true;
            removeFromStack();
        }
    }

    /**
     * getMethods includes inherited public methods, so a subscriber declared in a superclass
     * counts.
     */
    private boolean hasSubscriberMethods() {
        try {
            // Subscriber methods must be public, so the public methods are enough.
            for (Method method : getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
            // A method signature with a missing class; EventBus could not register it either.
        }
        return false;
    }

    /**
     * Hook: the page appears for the first time. Clears the first-load flag; subclasses call
     * super and start their first load.
     */
    public void clearFirstLoad() {
        firstLoad = false;
    }

    /**
     * Hook: the page is back in front after another page covered it.
     */
    public void onReloaded() {
    }

    /**
     * Hook: the page is finishing. Removes it from ActivityStack; runs once.
     */
    public void removeFromStack() {
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Hook: the finishing page is being destroyed; release what it holds.
     */
    public void onRelease() {
    }

    /**
     * The bundle the page was opened with (launch-bundle extra), or null.
     */
    public Bundle getLaunchBundle() {
        Intent intent = getIntent();
        // Null when the page was started without the launch-bundle extra.
        return intent != null ? intent.getBundleExtra(ExtraKeys.get(0)) : null;
    }

    /**
     * Hides the soft keyboard of this page.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token still identifies this page's
            // window.
            view = getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the page is in front (between onResume and onPause). Callers pass it where dialogs
     * take the page-resumed flag.
     */
    public boolean isPageResumed() {
        return pageResumed;
    }
}
