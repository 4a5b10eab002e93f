/*
 * Connects FrgLinctopBP's annotated fields to views in the inflated layout and sends clicks on the
 * start button to mStartMeasure. The constructor finds each required view by id and casts it.
 * unbind nulls those fields and removes the click listener.
 */
package com.lannorex.android.healthdoctor.view2.linctop.frg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgLinctopBP_ViewBinding implements Unbinder {
  private FrgLinctopBP target;

  private View startMeasureView;

  @UiThread
  public FrgLinctopBP_ViewBinding(final FrgLinctopBP target, View source) {
    this.target = target;

    View view;
    target.txvDbp = Utils.findRequiredViewAsType(source, R.id.txv_dbp, "field 'txvDbp'", TextView.class);
    target.txvSbp = Utils.findRequiredViewAsType(source, R.id.txv_sbp, "field 'txvSbp'", TextView.class);
    target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
    // One lookup serves both the button field and the click binding. The view is kept in
    // startMeasureView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'mStartMeasure'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", Button.class);
    startMeasureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mStartMeasure(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgLinctopBP target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDbp = null;
    target.txvSbp = null;
    target.txvHeartRate = null;
    target.btnStartMeasure = null;

    startMeasureView.setOnClickListener(null);
    startMeasureView = null;
  }
}
