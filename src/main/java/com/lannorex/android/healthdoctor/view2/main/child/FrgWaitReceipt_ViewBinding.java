/*
 * Fills FrgWaitReceipt's recyclerView and refreshLayout from the inflated view and clears them
 * again on unbind. Lookups use findRequiredViewAsType, so a missing id or a view of the wrong type
 * throws at bind time instead of leaving a null field.
 */
package com.lannorex.android.healthdoctor.view2.main.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

/**
 *     等待接诊Fragment
 */
public class FrgWaitReceipt_ViewBinding implements Unbinder {
    public FrgWaitReceipt target;

    @UiThread
    public FrgWaitReceipt_ViewBinding(FrgWaitReceipt target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FrgWaitReceipt target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
