/*
 * Binds ActSignsParam's header title, back arrow and RecyclerView by resource id, sends back-arrow
 * clicks through a debouncing listener to onReturnPage, and clears all of them in unbind. A
 * missing or wrongly typed view makes the constructor throw IllegalStateException, and a second
 * unbind throws as well.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActSignsParam_ViewBinding implements Unbinder {
    public ActSignsParam target;

    public View viewImvBack;

    @UiThread
    public ActSignsParam_ViewBinding(final ActSignsParam target, View source) {
        this.target = target;

        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        // The back arrow is remembered here because unbind nulls target.imvBack before it removes
        // the listener.
        viewImvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnPage(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActSignsParam target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.recyclerView = null;

        // The listener is detached through the kept view, since the target's field is already null
        // here and the listener still refers to the activity.
        viewImvBack.setOnClickListener(null);
        viewImvBack = null;
    }
}
