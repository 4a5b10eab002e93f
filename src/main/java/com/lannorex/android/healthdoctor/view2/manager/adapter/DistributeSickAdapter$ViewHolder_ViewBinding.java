/*
 * Connects a DistributeSickAdapter.ViewHolder to its row view. The constructor looks up the
 * txv_name view, stores it in the holder's txvName field and sends its clicks to removeReceiver,
 * and unbind undoes both steps. The same view is also kept in clickView, so unbind can still reach
 * it to detach the listener after the holder's field is nulled.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class DistributeSickAdapter$ViewHolder_ViewBinding implements Unbinder {

    public DistributeSickAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public DistributeSickAdapter$ViewHolder_ViewBinding(final DistributeSickAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txv_name, "field 'txvName' and method 'removeReceiver'");
        target.txvName = Utils.castView(view, R.id.txv_name, "field 'txvName'", TextView.class);
        clickView = view;
        // Wrapped in DebouncingOnClickListener so that rapid repeated taps are collapsed before
        // they reach removeReceiver.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.removeReceiver(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributeSickAdapter.ViewHolder target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvName = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
