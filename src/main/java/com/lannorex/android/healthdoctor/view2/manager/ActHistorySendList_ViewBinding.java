/*
 * Binds ActHistorySendList's title, back button, list and refresh layout by id, and sends
 * back-button clicks to returnPage through a DebouncingOnClickListener. The back view is kept in
 * backView so unbind can remove its listener after clearing the activity's fields. Lookups throw
 * at bind time when a required id is missing or the view is of the wrong type.
 */
package com.lannorex.android.healthdoctor.view2.manager;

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

/**
 *     分发历史列表
 */
public class ActHistorySendList_ViewBinding implements Unbinder {
    public ActHistorySendList target;

    public View backView;

    @UiThread
    public ActHistorySendList_ViewBinding(ActHistorySendList target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title,
                "field 'txvTitle'", TextView.class);

        View view;
        // One lookup serves both the imvBack field and the returnPage handler, which is why the
        // error description names both.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActHistorySendList target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener means the back view can no longer call returnPage on the activity
        // after unbind.
        backView.setOnClickListener(null);
        backView = null;
    }
}
