/*
 * Connects ActSickAdvDetail's fields to the layout. The constructor finds the four required views,
 * stores them in the activity, and gives the back view a debouncing listener that calls
 * onReturnPage. The back view has no field in the activity, so this class keeps it in viewImvBack
 * for unbind. unbind clears the fields and the listener, and throws if the bindings were already
 * cleared.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActSickAdvDetail_ViewBinding implements Unbinder {
    public ActSickAdvDetail target;

    @UiThread
    public ActSickAdvDetail_ViewBinding(ActSickAdvDetail target, View source) {
        this.target = target;

        target.txvDisease = Utils.findRequiredViewAsType(source, R.id.txv_disease, "field 'txvDisease'", TextView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This view is looked up only for its click handler; the description names the method
        // because no field receives it.
        View view = Utils.findRequiredView(source, R.id.imv_back, "method 'onReturnPage'");
        viewImvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnPage(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActSickAdvDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvDisease = null;
        target.txvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        viewImvBack.setOnClickListener(null);
        viewImvBack = null;
    }

    /**
     * Set in the constructor and nulled in unbind once its listener has been removed.
     */
    public View viewImvBack;
}
