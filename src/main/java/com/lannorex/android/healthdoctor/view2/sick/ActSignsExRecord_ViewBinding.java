/*
 * Binds ActSignsExRecord's views in ButterKnife style. The constructor finds each required view in
 * source, stores it in the activity's fields, and routes clicks on the back button and both date
 * views to the matching activity methods. unbind reverses all of this and may run only once.
 */
package com.lannorex.android.healthdoctor.view2.sick;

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

public class ActSignsExRecord_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second call finds it null and throws.
     */
    public ActSignsExRecord target;

    /**
     * The three clickable views are kept here so unbind can still detach their listeners after it
     * has cleared the activity's fields.
     */
    public View viewBack;
    public View viewDateStart;
    public View viewDateEnd;

    @UiThread
    public ActSignsExRecord_ViewBinding(final ActSignsExRecord target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw with the given description when an id is missing or has
        // the wrong type, so a layout without these views fails here at bind time.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat clicks arriving in the same
        // burst; onReturnPage adds its own 1000 ms ClickUtil check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReturnPage(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_date_start, "field 'txvDateStart' and method 'selectStatDate'");
        target.txvDateStart = Utils.castView(view, R.id.txv_date_start, "field 'txvDateStart'", TextView.class);
        viewDateStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectStatDate(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_date_end, "field 'txvDateEnd' and method 'selectEndDate'");
        target.txvDateEnd = Utils.castView(view, R.id.txv_date_end, "field 'txvDateEnd'", TextView.class);
        viewDateEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectEndDate(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActSignsExRecord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind throws instead of touching views that are
        // already released.
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvDateStart = null;
        target.txvDateEnd = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewDateStart.setOnClickListener(null);
        viewDateStart = null;
        viewDateEnd.setOnClickListener(null);
        viewDateEnd = null;
    }
}
