/*
 * Connects a CycleOptionDialog to its inflated layout. It stores the wheel in the dialog's
 * wheelCycle field and routes clicks on the cancel and confirm views to optionCancel and
 * optionConfirm. ButterKnife.bind(this, view) in the dialog resolves this binder for the class,
 * and unbind reverses every assignment.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lannorex.android.healthdoctor.R;

public class CycleOptionDialog_ViewBinding implements Unbinder {
  public CycleOptionDialog target;

  public View optionCancelView;

  public View optionConfirmView;

  @UiThread
  public CycleOptionDialog_ViewBinding(CycleOptionDialog target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is absent or the view has another type, so the layout and
    // the ids must stay in step.
    target.wheelCycle = Utils.findRequiredViewAsType(source, R.id.wheel_cycle, "field 'wheelCycle'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.option_cancel, "method 'optionCancel'");
    optionCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_confirm, "method 'optionConfirm'");
    optionConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CycleOptionDialog target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelCycle = null;

    optionCancelView.setOnClickListener(null);
    optionCancelView = null;
    optionConfirmView.setOnClickListener(null);
    optionConfirmView = null;
  }
}
