package com.quararo.androidx.basicframe.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.utils.ExtraKeys;

/**
 * Base fragment of the frame: gives the host activity as the context for presenters and
 * adapters, and opens other pages with their arguments under the launch-bundle extra.
 */
public class ModuleFragment extends Fragment {

    /**
     * The host activity (a ModuleActivity in this app, which presenters cast it to), or null
     * while the fragment is not attached.
     */
    public Context getHostContext() {
        FragmentActivity activity = getActivity();
        // While detached both calls give null, so callers must handle a null context.
        return activity != null ? activity : getContext();
    }

    /**
     * Opens another page. A non-null bundle travels under the launch-bundle extra; close also
     * finishes the host activity.
     */
    public void startModule(Class<?> cls, Bundle bundle, boolean close) {
        // requireContext() throws IllegalStateException when the fragment is detached, so pages
        // can only be opened while it is attached.
        Intent intent = new Intent(requireContext(), cls);
        if (bundle != null) {
            intent.putExtra(ExtraKeys.get(0), bundle);
        }
        startActivity(intent);
        if (close) {
            // Finishing comes after startActivity, so the new page is already started when the
            // host goes away.
            requireActivity().finish();
        }
    }
}
