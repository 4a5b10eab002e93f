/*
 * Binds the temperature fragment's two readout views and its start button from the inflated
 * layout, forwards start-button clicks to mStartMeasure, and undoes all of it in unbind.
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

public class FrgLinctopTemp_ViewBinding implements Unbinder {
  public FrgLinctopTemp target;

  /**
   * Remembers the start button so unbind can remove its click listener after the fragment's field
   * is nulled.
   */
  public View view2386;

  @UiThread
  public FrgLinctopTemp_ViewBinding(final FrgLinctopTemp target, View source) {
    this.target = target;

    View view;
    target.txvCelsius = Utils.findRequiredViewAsType(source, R.id.txv_celsius, "field 'txvCelsius'", TextView.class);
    target.txvFahrenheit = Utils.findRequiredViewAsType(source, R.id.txv_fahrenheit, "field 'txvFahrenheit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_measure, "field 'btnStartMeasure' and method 'mStartMeasure'");
    target.btnStartMeasure = Utils.castView(view, R.id.btn_start_measure, "field 'btnStartMeasure'", Button.class);
    view2386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mStartMeasure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgLinctopTemp target = this.target;
    // target doubles as the bound flag, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvCelsius = null;
    target.txvFahrenheit = null;
    target.btnStartMeasure = null;

    // Detached through view2386, because the fragment's button field was cleared just above.
    view2386.setOnClickListener(null);
    view2386 = null;
  }
}
