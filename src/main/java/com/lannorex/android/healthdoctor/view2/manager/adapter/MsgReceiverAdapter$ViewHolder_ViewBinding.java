/*
 * Connects a MsgReceiverAdapter.ViewHolder to its row. It finds txv_name, stores it as the
 * holder's txvName and forwards its clicks to removeReceiver. unbind clears the field and the
 * listener. The view is also kept in clickView, because unbind needs it after the holder field is
 * nulled.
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

public class MsgReceiverAdapter$ViewHolder_ViewBinding implements Unbinder {

    public MsgReceiverAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public MsgReceiverAdapter$ViewHolder_ViewBinding(final MsgReceiverAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txv_name, "field 'txvName' and method 'removeReceiver'");
        target.txvName = Utils.castView(view, R.id.txv_name, "field 'txvName'", TextView.class);
        clickView = view;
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
        MsgReceiverAdapter.ViewHolder target = this.target;
        // unbind can run only once; target is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvName = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
