/*
 * Connects ActGroupManager's bound fields and click handlers to the inflated layout. The
 * constructor looks up each required view by id, stores it in the activity's public fields, and
 * wires the back and add views to returnPage and addGroup through debouncing listeners. unbind
 * reverses this so the activity no longer holds the views.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActGroupManager_ViewBinding implements Unbinder {
    public ActGroupManager target;

    @UiThread
    public ActGroupManager_ViewBinding(ActGroupManager target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // The back and add views are kept in viewImvBack and viewTxvHeadRight because unbind must
        // remove their listeners after the activity's fields have been cleared.
        View view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        viewImvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'addGroup'");
        target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
        viewTxvHeadRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addGroup(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActGroupManager target = this.target;
        // A second call throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        viewImvBack.setOnClickListener(null);
        viewImvBack = null;
        viewTxvHeadRight.setOnClickListener(null);
        viewTxvHeadRight = null;
    }

    /**
     * These hold the views that carry click listeners; they are set in the constructor and nulled
     * in unbind.
     */
    public View viewImvBack;
    public View viewTxvHeadRight;
}
