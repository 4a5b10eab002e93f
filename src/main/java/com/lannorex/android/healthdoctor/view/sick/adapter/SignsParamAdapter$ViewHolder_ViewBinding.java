/*
 * Binds a SignsParamAdapter.ViewHolder to its row. Two label views are stored as plain fields,
 * while the max, min and sustain-time views are stored and also wired so that a click calls
 * onEdtMaxValue, onEdtMinValue or onEdtSustainTime. Each clickable view is kept a second time here
 * so unbind can detach its listener. unbind nulls the five holder fields, removes the three
 * listeners and throws if the binding was already cleared.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SignsParamAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SignsParamAdapter.ViewHolder target;

  public View viewTxvMaxValue;

  public View viewTxvMinValue;

  public View viewTxvSustainTime;

  @UiThread
  public SignsParamAdapter$ViewHolder_ViewBinding(final SignsParamAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvNormalName = Utils.findRequiredViewAsType(source, R.id.txvNormalName, "field 'txvNormalName'", TextView.class);
    target.txvExName = Utils.findRequiredViewAsType(source, R.id.txvExName, "field 'txvExName'", TextView.class);
    // The same view serves as both display field and click target, so it is looked up once, with a
    // message naming both, and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.txvMaxValue, "field 'txvMaxValue' and method 'onEdtMaxValue'");
    target.txvMaxValue = Utils.castView(view, R.id.txvMaxValue, "field 'txvMaxValue'", TextView.class);
    viewTxvMaxValue = view;
    // Clicks go through a debouncing listener, so a rapid repeat tap does not call the edit
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdtMaxValue(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvMinValue, "field 'txvMinValue' and method 'onEdtMinValue'");
    target.txvMinValue = Utils.castView(view, R.id.txvMinValue, "field 'txvMinValue'", TextView.class);
    viewTxvMinValue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdtMinValue(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvSustainTime, "field 'txvSustainTime' and method 'onEdtSustainTime'");
    target.txvSustainTime = Utils.castView(view, R.id.txvSustainTime, "field 'txvSustainTime'", TextView.class);
    viewTxvSustainTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdtSustainTime(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignsParamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.txvNormalName = null;
    target.txvExName = null;
    target.txvMaxValue = null;
    target.txvMinValue = null;
    target.txvSustainTime = null;

    viewTxvMaxValue.setOnClickListener(null);
    viewTxvMaxValue = null;
    viewTxvMinValue.setOnClickListener(null);
    viewTxvMinValue = null;
    viewTxvSustainTime.setOnClickListener(null);
    viewTxvSustainTime = null;
  }
}
