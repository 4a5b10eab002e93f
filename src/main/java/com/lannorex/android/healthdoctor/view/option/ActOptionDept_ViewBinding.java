package com.lannorex.android.healthdoctor.view.option;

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
 * Binds ActOptionDept's title, back button, list and refresh layout, and its back and confirm
 * clicks. Unbind clears them and may run only once.
 */
public class ActOptionDept_ViewBinding implements Unbinder {
    public ActOptionDept target;

    public View imvBackView;
    public View confirmView;

    @UiThread public ActOptionDept_ViewBinding(ActOptionDept target, View source) {
        this.target = target;

        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // One lookup serves both the imvBack field and the returnPage click.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.returnPage(p0); }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The confirm button has a click but no field on the activity.
        view = Utils.findRequiredView(source, R.id.button_confirm, "method 'confirmOption'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) { target.confirmOption(p0); }
        });
    }

    @Override @CallSuper public void unbind() {
        ActOptionDept target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listeners lets the views drop their references to the activity.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
