/*
 * Connects the voice dialog to its inflated layout and clears those links on unbind. The
 * constructor looks up each required view by id and stores it in the dialog's fields. The close
 * view's clicks are routed to closeDialog, and touches on the record image go to
 * recordVoiceOnTouch. The raw views are kept so that unbind can detach their listeners.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KRoundView;

public class ImRecordVoiceDialog_ViewBinding implements Unbinder {
  public ImRecordVoiceDialog target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View viewCloseView;

  public View imgRecordVoiceView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ImRecordVoiceDialog_ViewBinding(final ImRecordVoiceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose' and method 'closeDialog'");
    target.viewClose = view;
    viewCloseView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not close the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog(p0);
      }
    });
    target.diffusionView = Utils.findRequiredViewAsType(source, R.id.diffusion_view, "field 'diffusionView'", KRoundView.class);
    view = Utils.findRequiredView(source, R.id.img_record_voice, "field 'imgRecordVoice' and method 'recordVoiceOnTouch'");
    target.imgRecordVoice = Utils.castView(view, R.id.img_record_voice, "field 'imgRecordVoice'", ImageView.class);
    imgRecordVoiceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returns the dialog's own result, so the dialog decides whether the gesture is consumed.
        return target.recordVoiceOnTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImRecordVoiceDialog target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.diffusionView = null;
    target.imgRecordVoice = null;

    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
    imgRecordVoiceView.setOnTouchListener(null);
    imgRecordVoiceView = null;
  }
}
