/*
 * Connects a YMDHMTimerDialog to its inflated layout. It stores the top view and the five wheels
 * in the dialog's fields and sends clicks on the cancel and confirm views to onTimerCancel and
 * onTimerConfirm. ButterKnife.bind(this, view) in the dialog resolves this binder for the class.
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

public class YMDHMTimerDialog_ViewBinding implements Unbinder {
  public YMDHMTimerDialog target;

  public View optionCancelView;

  public View optionConfirmView;

  @UiThread
  public YMDHMTimerDialog_ViewBinding(YMDHMTimerDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is absent from the layout, and the typed lookups also throw
    // when the view is not a WheelView.
    target.viewTop = Utils.findRequiredView(source, R.id.sl_view_top, "field 'viewTop'");
    target.wheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheelYear'", WheelView.class);
    target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheelMonth'", WheelView.class);
    target.wheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelDay'", WheelView.class);
    target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
    target.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.option_cancel, "method 'onTimerCancel'");
    optionCancelView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow each other too closely;
    // onTimerCancel applies its own ClickUtil check after this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_confirm, "method 'onTimerConfirm'");
    optionConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YMDHMTimerDialog target = this.target;
    // Unbinding twice throws; afterwards every view field of the dialog is null and both click
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.wheelYear = null;
    target.wheelMonth = null;
    target.wheelDay = null;
    target.wheelHour = null;
    target.wheelMinute = null;

    optionCancelView.setOnClickListener(null);
    optionCancelView = null;
    optionConfirmView.setOnClickListener(null);
    optionConfirmView = null;
  }
}
