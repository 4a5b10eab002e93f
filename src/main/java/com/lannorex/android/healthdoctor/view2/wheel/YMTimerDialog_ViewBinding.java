/*
 * Binds YMTimerDialog to its inflated view. The constructor fills the two wheel fields and
 * attaches debouncing click listeners that forward taps on the cancel and finish views to
 * optionCancel and optionConfirm. Those two views are looked up only for their clicks and are not
 * stored in dialog fields. unbind may run only once; it nulls the wheel fields and removes both
 * click listeners.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lannorex.android.healthdoctor.R;

public class YMTimerDialog_ViewBinding implements Unbinder {

    public YMTimerDialog target;
    /**
     * Held so that unbind can clear the listeners on these same views.
     */
    public View cancelView;
    public View confirmView;

    @UiThread
    public YMTimerDialog_ViewBinding(final YMTimerDialog target, View source) {
        this.target = target;

        target.wheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheelYear'", WheelView.class);
        target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheelMonth'", WheelView.class);
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'optionCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optionCancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'optionConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optionConfirm(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YMTimerDialog target = this.target;
        // Nulling target before anything else makes a repeated unbind throw rather than touch
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelYear = null;
        target.wheelMonth = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
