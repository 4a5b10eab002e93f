/*
 * Wires a RezServiceAdapter row holder to its inflated layout. The constructor looks up each
 * required child view by id and stores it in the holder's fields. It also attaches debounced click
 * listeners that forward taps on the background and on the order button to the holder's
 * mOrderDetail and mOnInterceptOrder. unbind reverses this exactly once: it nulls the holder's
 * fields and detaches both listeners through views kept in this object.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class RezServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is also how a second unbind is detected.
   */
  public RezServiceAdapter.ViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still reach this view and remove its listener
   * after the holder's references are cleared.
   */
  public View viewBgView;

  public View btnOrdersView;

  @UiThread
  public RezServiceAdapter$ViewHolder_ViewBinding(final RezServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, the lookup fails and the description string appears
    // in the error.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'mOrderDetail'");
    target.viewBg = view;
    viewBgView = view;
    // The debouncing listener stops a burst of rapid taps from each reaching mOrderDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOrderDetail(p0);
      }
    });
    target.txvService = Utils.findRequiredViewAsType(source, R.id.txv_service, "field 'txvService'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_orders, "field 'btnOrders' and method 'mOnInterceptOrder'");
    // The view already found is checked to be a Button before it is stored; the uncast view is the
    // one that gets the listener below.
    target.btnOrders = Utils.castView(view, R.id.btn_orders, "field 'btnOrders'", Button.class);
    btnOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnInterceptOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RezServiceAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.txvService = null;
    target.txvDatetime = null;
    target.txvFirstName = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.btnOrders = null;

    // Detaching through the saved views drops the anonymous listeners, which otherwise keep a
    // reference to the holder.
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    btnOrdersView.setOnClickListener(null);
    btnOrdersView = null;
  }
}
