package com.lannorex.android.healthdoctor.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quararo.androidx.basicframe.act.ModuleFragment;

/**
 * Base of list pages whose pull-to-refresh layout belongs to the parent: the parent calls
 * refreshData and loadMore, and the page reports the end of a load by posting a CodeHolder on
 * EventBus.
 */
public class FrgSmartRefresh extends ModuleFragment {

    /**
     * Set on the first onResume and never reset, so onFirstResume runs once per fragment instance,
     * not on later returns.
     */
    public boolean firstResumed;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the host is attached when subclasses take it as listener.
        bindListener(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResumed) {
            firstResumed = true;
            onFirstResume();
        }
    }

    /**
     * Hook: the fragment is attached; context is the host activity, for subclasses that take it
     * as their listener.
     */
    public void bindListener(Context context) {
    }

    /**
     * Hook: the page is resumed for the first time.
     */
    public void onFirstResume() {
    }

    /**
     * Hook: reload the first page.
     */
    public void refreshData() {
    }

    /**
     * Hook: append the next page.
     */
    public void loadMore() {
    }
}
