/*
 * Binds ActDistributeScale's title, back button, list and checkbox by id. It routes clicks on the
 * back, option_receiver and send views to returnPage, onOptionReceiver and onSendMessage through
 * DebouncingOnClickListener. The clicked views are kept in fields so unbind can remove their
 * listeners after clearing the activity's fields. Required lookups throw at bind time when an id
 * is missing or the view is of the wrong type.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

/**
 *     分发量表页面
 */
public class ActDistributeScale_ViewBinding implements Unbinder {
    public ActDistributeScale target;

    public View imvBackView;
    public View optionView;
    public View sendView;

    @UiThread
    public ActDistributeScale_ViewBinding(ActDistributeScale target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title,
                "field 'txvTitle'", TextView.class);

        View view;
        // One lookup serves both the imvBack field and the click handler, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);

        target.checkAbility = Utils.findRequiredViewAsType(source, R.id.check_ability,
                "field 'checkAbility'", CheckBox.class);

        // option_receiver and send have no field on the activity; only their click handlers are
        // bound, so the views are held here for unbind.
        optionView = Utils.findRequiredView(source, R.id.option_receiver,
                "method 'onOptionReceiver'");
        optionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionReceiver(v);
            }
        });

        sendView = Utils.findRequiredView(source, R.id.send,
                "method 'onSendMessage'");
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendMessage(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActDistributeScale target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.recyclerView = null;
        target.checkAbility = null;

        // Removing the listeners means these views can no longer call into the activity after
        // unbind.
        imvBackView.setOnClickListener(null);
        imvBackView = null;

        optionView.setOnClickListener(null);
        optionView = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
