/*
 * Connects ActOptionManager's view fields to views found by id in the given root, and routes
 * clicks on the back image and the confirm button to onReturnPage and confirmOption. The
 * required-view lookups fail when an id is missing, so the layout must already be inflated. The
 * two clickable views are kept so unbind can detach their listeners after clearing the target's
 * fields.
 */
package com.lannorex.android.healthdoctor.view.option;

import android.view.View;
import android.widget.EditText;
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

public class ActOptionManager_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null marks the bindings as already released.
     */
    public ActOptionManager target;

    public View imvBackView;
    public View confirmView;

    @UiThread public ActOptionManager_ViewBinding(ActOptionManager target, View source) {
        this.target = target;

        // Reused for both clickable views before each is stored in its own field.
        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // The debouncing listener forwards the click to onReturnPage, whose own ClickUtil check
        // still applies.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.onReturnPage(p0); }
        });
        target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The confirm button binds only a method, so it is looked up without a cast or target
        // field.
        view = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirmOption'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.confirmOption(p0); }
        });
    }

    @Override @CallSuper public void unbind() {
        ActOptionManager target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;
        target.edtSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the target.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
