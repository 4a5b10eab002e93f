/*
 * Connects a RezVisitAdapter row holder to its layout. The constructor fills each of the holder's
 * view fields by id and routes debounced taps on the detail button to mOnOrderDetail. The holder
 * has no field for that button, so its view is kept here in orderDetailView for unbind. unbind may
 * run only once; it nulls the holder's fields and detaches the listener.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class RezVisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  public RezVisitAdapter.ViewHolder target;

  public View orderDetailView;

  @UiThread
  public RezVisitAdapter$ViewHolder_ViewBinding(final RezVisitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvDisease1 = Utils.findRequiredViewAsType(source, R.id.txv_disease_1, "field 'txvDisease1'", TextView.class);
    target.txvDisease2 = Utils.findRequiredViewAsType(source, R.id.txv_disease_2, "field 'txvDisease2'", TextView.class);
    target.txvOverDay = Utils.findRequiredViewAsType(source, R.id.txv_over_day, "field 'txvOverDay'", TextView.class);
    // Looked up as a plain View, since only its background color is set.
    target.viewLabelColor = Utils.findRequiredView(source, R.id.view_label_color, "field 'viewLabelColor'");
    // The description names only the method because no holder field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'mOnOrderDetail'");
    orderDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnOrderDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RezVisitAdapter.ViewHolder target = this.target;
    // Stops a second unbind, which would otherwise call a method on a null orderDetailView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFirstName = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvDisease1 = null;
    target.txvDisease2 = null;
    target.txvOverDay = null;
    target.viewLabelColor = null;

    // Removing the listener drops its reference to the holder.
    orderDetailView.setOnClickListener(null);
    orderDetailView = null;
  }
}
