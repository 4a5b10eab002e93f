/*
 * Connects FrgUploadRecord to its layout: the constructor looks up each required view by id,
 * stores it in the fragment's public fields, and attaches debounced click listeners that forward
 * to its three click handlers. unbind reverses this, clearing those fields and the listeners it
 * set. It is built once the view exists, and unbind may run only once.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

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

public class FrgUploadRecord_ViewBinding implements Unbinder {
    public FrgUploadRecord target;

    /**
     * Kept so unbind can detach the click listeners set here.
     */
    public View viewDateStart;
    public View viewDateEnd;
    public View viewOption;

    @UiThread
    public FrgUploadRecord_ViewBinding(final FrgUploadRecord target, View source) {
        this.target = target;

        View view;
        // The description names the field and method, so a missing or wrongly typed view fails
        // with a message saying which binding needed it.
        view = Utils.findRequiredView(source, R.id.txv_date_start, "field 'txvDateStart' and method 'selectStatDate'");
        target.txvDateStart = Utils.castView(view, R.id.txv_date_start, "field 'txvDateStart'", TextView.class);
        viewDateStart = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so rapid repeated taps
        // reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectStatDate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_date_end, "field 'txvDateEnd' and method 'selectEndDate'");
        target.txvDateEnd = Utils.castView(view, R.id.txv_date_end, "field 'txvDateEnd'", TextView.class);
        viewDateEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectEndDate(v);
            }
        });
        target.txvOption = Utils.findRequiredViewAsType(source, R.id.txv_option, "field 'txvOption'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This view only takes the click handler; the option label itself is txvOption.
        view = Utils.findRequiredView(source, R.id.view_option, "method 'optionCheckType'");
        viewOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.optionCheckType(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FrgUploadRecord target = this.target;
        // Because target is cleared on the first call, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvDateStart = null;
        target.txvDateEnd = null;
        target.txvOption = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners stops the views from holding references back to the fragment.
        viewDateStart.setOnClickListener(null);
        viewDateStart = null;
        viewDateEnd.setOnClickListener(null);
        viewDateEnd = null;
        viewOption.setOnClickListener(null);
        viewOption = null;
    }
}
