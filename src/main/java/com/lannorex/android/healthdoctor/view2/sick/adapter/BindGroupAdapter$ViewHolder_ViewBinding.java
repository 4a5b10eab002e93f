/*
 * Attaches the group name TextView from an item view to BindGroupAdapter.ViewHolder.txvGroupName,
 * throwing at bind time if it is missing or of another type; unbind may run once and then clears
 * that field.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BindGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BindGroupAdapter.ViewHolder target;

    @UiThread
    public BindGroupAdapter$ViewHolder_ViewBinding(BindGroupAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txvGroupName = Utils.findRequiredViewAsType(source, 2131297116, "field 'txvGroupName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindGroupAdapter.ViewHolder target = this.target;
        // After the first unbind target is null, so any repeat throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvGroupName = null;
    }
}
