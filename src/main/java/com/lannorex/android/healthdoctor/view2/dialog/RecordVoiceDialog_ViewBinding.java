/*
 * Connects a RecordVoiceDialog to its inflated layout. The constructor looks up each required view
 * by id and stores it in the dialog's fields. It attaches a click listener that calls closeDialog,
 * and a touch listener that passes every MotionEvent to recordVoiceOnTouch. The two views that
 * carry listeners are also kept here so unbind can detach them. unbind clears the dialog's view
 * fields and those listeners, and a second call throws.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararo.androidx.basicframe.view.diffusion.CircleDiffusionView;
import com.lannorex.android.healthdoctor.R;

public class RecordVoiceDialog_ViewBinding implements Unbinder {
    public RecordVoiceDialog target;

    /**
     * Held only so unbind can remove the listeners set on these views; the dialog's own fields are
     * nulled separately.
     */
    public View closeView;
    public View recordVoiceView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public RecordVoiceDialog_ViewBinding(final RecordVoiceDialog target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws if the id is absent from the layout, and the quoted
        // description goes into that error.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        view = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose' and method 'closeDialog'");
        target.viewClose = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog(p0);
            }
        });
        target.diffusionView = Utils.findRequiredViewAsType(source, R.id.diffusionView, "field 'diffusionView'", CircleDiffusionView.class);
        view = Utils.findRequiredView(source, R.id.img_record_voice, "field 'imgRecordVoice' and method 'recordVoiceOnTouch'");
        target.imgRecordVoice = Utils.castView(view, R.id.img_record_voice, "field 'imgRecordVoice'", ImageView.class);
        recordVoiceView = view;
        // The boolean from recordVoiceOnTouch goes straight back to the view, so that method
        // decides whether the gesture is consumed and whether later move and up events arrive.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.recordVoiceOnTouch(p0, p1);
            }
        });
        target.txvHint = Utils.findRequiredViewAsType(source, R.id.txv_hint, "field 'txvHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordVoiceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;

        target.viewBg = null;
        target.viewClose = null;
        target.diffusionView = null;
        target.imgRecordVoice = null;
        target.txvHint = null;

        // Detaching the listeners drops the anonymous classes that still hold the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        recordVoiceView.setOnTouchListener(null);
        recordVoiceView = null;
    }
}
