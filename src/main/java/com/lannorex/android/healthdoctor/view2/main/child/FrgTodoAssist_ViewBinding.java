/*
 * Fills the recyclerView field of a FrgTodoAssist by looking it up by id in the root view, and
 * clears it again in unbind, so the fragment keeps no view after its layout is destroyed.
 */
package com.lannorex.android.healthdoctor.view2.main.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgTodoAssist_ViewBinding implements Unbinder {
    public FrgTodoAssist target;

    @UiThread
    public FrgTodoAssist_ViewBinding(FrgTodoAssist target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgTodoAssist target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
