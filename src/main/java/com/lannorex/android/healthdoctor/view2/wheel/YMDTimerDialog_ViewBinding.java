/*
 * Binds YMDTimerDialog to its inflated view. The constructor looks up the three wheels and the two
 * text views, stores them in the dialog's fields, and routes taps on the cancel and finish views
 * to onTimerCancel and onTimerConfirm through debouncing listeners. unbind reverses this once,
 * nulling the dialog's view fields and detaching both click listeners.
 */
package com.lannorex.android.healthdoctor.view2.wheel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.lannorex.android.healthdoctor.R;

public class YMDTimerDialog_ViewBinding implements Unbinder {
  public YMDTimerDialog target;

  /**
   * Kept so that unbind can remove the click listeners from these same views.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public YMDTimerDialog_ViewBinding(YMDTimerDialog target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so the layout must contain every one of these ids with a view of
    // the matching type.
    target.wheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'wheelYear'", WheelView.class);
    target.wheelMonth = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'wheelMonth'", WheelView.class);
    target.wheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheelDay'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTimerCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onTimerConfirm'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    confirmView = view;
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
    YMDTimerDialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of repeating
    // the work on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelYear = null;
    target.wheelMonth = null;
    target.wheelDay = null;
    target.tvCancel = null;
    target.tvFinish = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
