/*
 * Binds ActScanQRCode's four view fields from the given source view and routes clicks on the back
 * image to returnPage. unbind reverses this once: it nulls the fields and removes the click
 * listener, and it throws if called a second time.
 */
package com.lannorex.android.healthdoctor.view.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lannorex.android.healthdoctor.R;

public class ActScanQRCode_ViewBinding implements Unbinder {
    public ActScanQRCode target;

    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    public View viewImvBack;

    @UiThread
    public ActScanQRCode_ViewBinding(final ActScanQRCode target, View source) {
        this.target = target;

        View view;
        target.zxingView = Utils.findRequiredViewAsType(source, R.id.zxingView, "field 'zxingView'", ZXingView.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
        // Required lookups throw an exception naming the field when the id is absent from the
        // layout. The typed variants also throw when the view has a different class.
        view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
        target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
        viewImvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.returnPage(v);
            }
        });
        target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActScanQRCode target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.zxingView = null;
        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;

        viewImvBack.setOnClickListener(null);
        viewImvBack = null;

    }
}
