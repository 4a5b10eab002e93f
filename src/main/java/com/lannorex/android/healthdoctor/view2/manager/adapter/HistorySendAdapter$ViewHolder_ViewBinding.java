/*
 * Connects a HistorySendAdapter.ViewHolder to its row. Three text views are looked up and typed as
 * TextView. card_view is stored both as the holder's cardView and in clickView, and its clicks are
 * forwarded to sendMsgDetail. unbind nulls the four holder fields and removes the click listener
 * held in clickView.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class HistorySendAdapter$ViewHolder_ViewBinding implements Unbinder {

    public HistorySendAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public HistorySendAdapter$ViewHolder_ViewBinding(final HistorySendAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.txvReceiver = Utils.findRequiredViewAsType(source, R.id.txv_receiver, "field 'txvReceiver'", TextView.class);
        target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
        target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
        // findRequiredView returns a plain View, so castView then checks that it is a CardView
        // before assigning it. Either step throws with the quoted description if the view is
        // missing or of another type.
        view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'sendMsgDetail'");
        target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.sendMsgDetail(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistorySendAdapter.ViewHolder target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvReceiver = null;
        target.txvDatetime = null;
        target.txvContent = null;
        target.cardView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
