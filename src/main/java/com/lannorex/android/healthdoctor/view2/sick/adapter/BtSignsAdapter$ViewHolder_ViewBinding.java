/*
 * Binds a BtSignsAdapter.ViewHolder by storing the device name and address TextViews in the holder
 * and giving a separate clickable view a debounced listener that calls connectDevice. That view
 * has no holder field and is held only in connectView. This lets unbind, which may run once,
 * remove the listener before clearing the references.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class BtSignsAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BtSignsAdapter.ViewHolder target;

    public View connectView;

    @UiThread
    public BtSignsAdapter$ViewHolder_ViewBinding(final BtSignsAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.txvDeviceName = Utils.findRequiredViewAsType(source, R.id.txv_device_name, "field 'txvDeviceName'", TextView.class);
        target.txvDeviceMac = Utils.findRequiredViewAsType(source, R.id.txv_device_mac, "field 'txvDeviceMac'", TextView.class);
        // Only a click target is needed here, so the view is fetched without a cast and kept
        // solely for later listener removal.
        view = Utils.findRequiredView(source, 2131296405, "method 'connectDevice'");
        connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectDevice(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BtSignsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvDeviceName = null;
        target.txvDeviceMac = null;

        connectView.setOnClickListener(null);
        connectView = null;
    }
}
