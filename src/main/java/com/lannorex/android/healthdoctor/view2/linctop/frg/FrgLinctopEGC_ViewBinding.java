/*
 * Binds the EGC fragment's views from an inflated layout. The constructor looks up each required
 * view by id and stores it on the target fragment. It also wires the three buttons to the
 * fragment's click handlers and keeps those three views in its own fields. unbind can then detach
 * their listeners after the fragment's fields are cleared. The constructor runs on the UI thread,
 * and unbind may be called only once after it.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgLinctopEGC_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public FrgLinctopEGC target;

  /**
   * Kept only so unbind can remove the listener from the basic-time button once the fragment's own
   * field has been nulled.
   */
  public View view2362;

  public View view2360;

  public View view2386;

  @UiThread
  public FrgLinctopEGC_ViewBinding(final FrgLinctopEGC target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a layout lacking this id fails with
    // a readable message. The same view is then reused for the cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_basic_time, "field 'btnBasicTime' and method 'mOptionBasicTime'");
    target.btnBasicTime = Utils.castView(view, R.id.btn_basic_time, "field 'btnBasicTime'", Button.class);
    view2362 = view;
    // Clicks pass through a debouncing listener and are forwarded, with the clicked view, to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOptionBasicTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_basic_buff, "field 'btnBasicBuff' and method 'mOptionBasicBuff'");
    target.btnBasicBuff = Utils.castView(view, R.id.btn_basic_buff, "field 'btnBasicBuff'", Button.class);
    view2360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOptionBasicBuff(p0);
      }
    });
    // Display-only views need no listener, so each is bound with a single typed lookup.
    target.txvFingerStatus = Utils.findRequiredViewAsType(source, R.id.txv_finger_status, "field 'txvFingerStatus'", TextView.class);
    target.txvSqStatus = Utils.findRequiredViewAsType(source, R.id.txv_sq_status, "field 'txvSqStatus'", TextView.class);
    target.txvRR = Utils.findRequiredViewAsType(source, R.id.txv_rr, "field 'txvRR'", TextView.class);
    target.txvHrv = Utils.findRequiredViewAsType(source, R.id.txv_hrv, "field 'txvHrv'", TextView.class);
    target.txvMood = Utils.findRequiredViewAsType(source, R.id.txv_mood, "field 'txvMood'", TextView.class);
    target.txvHeartBeat = Utils.findRequiredViewAsType(source, R.id.txv_heart_beat, "field 'txvHeartBeat'", TextView.class);
    target.txvTress = Utils.findRequiredViewAsType(source, R.id.txv_tress, "field 'txvTress'", TextView.class);
    target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
    target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
    target.txvHeartAge = Utils.findRequiredViewAsType(source, R.id.txv_heart_age, "field 'txvHeartAge'", TextView.class);
    target.txvRhr = Utils.findRequiredViewAsType(source, R.id.txv_rhr, "field 'txvRhr'", TextView.class);
    // Same pattern as the two option buttons: look up, cast, remember in a field, then attach a
    // forwarder to mStartMeasure.
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'mStartMeasure'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", Button.class);
    view2386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mStartMeasure(p0);
      }
    });
    target.txvSecond = Utils.findRequiredViewAsType(source, R.id.txv_second, "field 'txvSecond'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgLinctopEGC target = this.target;
    // target is nulled right after this check, so a repeat call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment field drops its references into the view hierarchy, so the views can
    // be released with it.
    target.btnBasicTime = null;
    target.btnBasicBuff = null;
    target.txvFingerStatus = null;
    target.txvSqStatus = null;
    target.txvRR = null;
    target.txvHrv = null;
    target.txvMood = null;
    target.txvHeartBeat = null;
    target.txvTress = null;
    target.txvHeartRate = null;
    target.txvBreathRate = null;
    target.txvHeartAge = null;
    target.txvRhr = null;
    target.btnStartMeasure = null;
    target.txvSecond = null;
    target.frameLayout = null;

    // Listeners are removed through the remembered views, because the fragment's button fields
    // were already nulled above.
    view2362.setOnClickListener(null);
    view2362 = null;
    view2360.setOnClickListener(null);
    view2360 = null;
    view2386.setOnClickListener(null);
    view2386 = null;
  }
}
