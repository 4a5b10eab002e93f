package com.lannorex.android.healthdoctor.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quararo.androidx.basicframe.act.ModuleFragment;

/**
 * Base of the tab pages inside the patient detail page (ActSickDetail2). The parent page drives
 * them: loadData on every refresh, setData with the loaded patient record and onVisibilityChanged
 * when its tab bar sticks to the top.
 */
public class FrgChildBase extends ModuleFragment {

    /**
     * Subclasses override onContextAttached instead; an override here must still call super for
     * the hook to run.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so the fragment is already attached when subclasses see the
        // context.
        onContextAttached(context);
    }

    /**
     * Hook: the fragment is attached to its host; context is the host activity.
     */
    public void onContextAttached(Context context) {
    }

    /**
     * Hook: the parent asks the page to (re)load its data.
     */
    public void loadData() {
    }

    /**
     * Hook: the parent hands over data it loaded for this page.
     */
    public void setData(Object object) {
    }

    /**
     * Hook: the parent reports that the page's visibility to the user changed.
     */
    public void onVisibilityChanged(boolean visible) {
    }
}
