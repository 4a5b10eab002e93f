/*
 * Wires an AdvDeptAdapter.ViewHolder to its item view. The constructor looks up the option image
 * and department name views into the holder's fields. It also sends debounced clicks on the item
 * container to selectedDept. unbind releases those references and the listener, and can run only
 * once.
 */
package com.lannorex.android.healthdoctor.view.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AdvDeptAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdvDeptAdapter.ViewHolder target;

  public View clickView;

  @UiThread
  public AdvDeptAdapter$ViewHolder_ViewBinding(AdvDeptAdapter.ViewHolder target, View source) {
    // Kept so unbind can clear the holder's fields; once nulled it also marks the binding as
    // released.
    this.target = target;

    View view;
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
    target.txvDeptName = Utils.findRequiredViewAsType(source, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
    // The container has no holder field, so it is kept in clickView only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.c_layout_item, "method 'selectedDept'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectedDept(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvDeptAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvOption = null;
    target.txvDeptName = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
