/*
 * Binds ActSickSignsEx's header and alarm-detail TextViews by resource id and routes back-arrow
 * clicks to onReturnPage, then releases them in unbind. Each lookup throws an
 * IllegalStateException naming the field when the id is missing or the view has the wrong type.
 * unbind may run only once, and a second call throws.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActSickSignsEx_ViewBinding implements Unbinder {
    public ActSickSignsEx target;

    public View viewImvBack;

    @UiThread
    public ActSickSignsEx_ViewBinding(final ActSickSignsEx target, View source) {
        this.target = target;

        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // Looked up as a plain View and kept in viewImvBack, so unbind can still remove the
        // listener after target.imvBack is nulled.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        viewImvBack = view;
        // The debouncing wrapper ignores extra taps that come before its main-thread re-enable, so
        // one quick double tap triggers a single back navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnPage(v);
            }
        });
        target.txvExDatetime = Utils.findRequiredViewAsType(source, R.id.txv_ex_datetime, "field 'txvExDatetime'", TextView.class);
        target.txvExValue = Utils.findRequiredViewAsType(source, R.id.txv_ex_value, "field 'txvExValue'", TextView.class);
        target.txvExKeepTime = Utils.findRequiredViewAsType(source, R.id.txv_ex_keep_time, "field 'txvExKeepTime'", TextView.class);
        target.txvExDevice = Utils.findRequiredViewAsType(source, R.id.txv_ex_device, "field 'txvExDevice'", TextView.class);
        target.txvExDeviceNo = Utils.findRequiredViewAsType(source, R.id.txv_ex_device_no, "field 'txvExDeviceNo'", TextView.class);
        target.txvAlarmText = Utils.findRequiredViewAsType(source, R.id.txv_alarm_text, "field 'txvAlarmText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before touching any field makes a second unbind fail with the exception
        // instead of nulling again.
        ActSickSignsEx target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvExDatetime = null;
        target.txvExValue = null;
        target.txvExKeepTime = null;
        target.txvExDevice = null;
        target.txvExDeviceNo = null;
        target.txvAlarmText = null;

        // The anonymous listener captures target, so removing it stops the back arrow from keeping
        // the activity reachable.
        viewImvBack.setOnClickListener(null);
        viewImvBack = null;
    }
}
