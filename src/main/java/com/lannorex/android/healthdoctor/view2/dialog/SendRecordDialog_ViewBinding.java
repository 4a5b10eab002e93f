/*
 * Connects a SendRecordDialog to its layout. The constructor finds and casts the animation image
 * and the duration text into the dialog's fields. It routes clicks on the close area, play area
 * and send button to closeDialog, playVoice and senRecord through ButterKnife's
 * DebouncingOnClickListener. Those three views are kept here only so unbind can detach their
 * listeners. unbind also nulls the dialog's two view fields, and a second call throws.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SendRecordDialog_ViewBinding implements Unbinder {
    public SendRecordDialog target;

    /**
     * None of these views has a field on the dialog, so these references exist only to clear the
     * listeners.
     */
    public View closeView;
    public View playView;
    public View sendView;

    @UiThread
    public SendRecordDialog_ViewBinding(final SendRecordDialog target, View source) {
        this.target = target;

        View view;
        target.imvAnimation = Utils.findRequiredViewAsType(source, R.id.imv_animation, "field 'imvAnimation'", ImageView.class);
        target.txvLongtime = Utils.findRequiredViewAsType(source, R.id.txv_longtime, "field 'txvLongtime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_close, "method 'closeDialog'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_play, "method 'playVoice'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playVoice(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'senRecord'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.senRecord(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendRecordDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.imvAnimation = null;
        target.txvLongtime = null;

        // Each listener holds the dialog, so detaching it drops that reference along with the
        // view.
        closeView.setOnClickListener(null);
        closeView = null;
        playView.setOnClickListener(null);
        playView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
