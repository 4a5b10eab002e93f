/*
 * Binds the txv_name view of a HisReceiverAdapter.ViewHolder row into its txvName field and clears
 * that field again in unbind. No click handler is attached. findRequiredViewAsType throws if the
 * view is missing or is not a TextView.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class HisReceiverAdapter$ViewHolder_ViewBinding implements Unbinder {

    public HisReceiverAdapter.ViewHolder target;

    @UiThread
    public HisReceiverAdapter$ViewHolder_ViewBinding(HisReceiverAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HisReceiverAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvName = null;
    }
}
