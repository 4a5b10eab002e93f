/*
 * Binds the holder's views from one item layout to its public fields and routes taps on the
 * rez_detail view to onClickRezDetail; ButterKnife.bind in the holder's constructor creates it.
 * The constructor looks up each id in the source view and casts it to the field's type, so a
 * layout lacking any listed id fails when the holder is created rather than when data is shown.
 * unbind undoes this once: it nulls every field and detaches the click listener, and a second call
 * throws.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class WaitReceiptAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; null means the bindings are already cleared.
   */
  public WaitReceiptAdapter.ViewHolder target;

  /**
   * The rez_detail view has no field on the holder, so this reference is the only way unbind can
   * later remove its click listener.
   */
  public View viewRezDetail;

  @UiThread
  public WaitReceiptAdapter$ViewHolder_ViewBinding(final WaitReceiptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.txvOrgName = Utils.findRequiredViewAsType(source, R.id.txv_org_name, "field 'txvOrgName'", TextView.class);
    target.txvDeptName = Utils.findRequiredViewAsType(source, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
    target.txvResTime = Utils.findRequiredViewAsType(source, R.id.txv_res_time, "field 'txvResTime'", TextView.class);
    // The description names the method rather than a field, so a missing rez_detail view is
    // reported against onClickRezDetail.
    view = Utils.findRequiredView(source, R.id.rez_detail, "method 'onClickRezDetail'");
    viewRezDetail = view;
    // The debouncing listener drops taps that arrive in a quick burst before forwarding one to the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRezDetail(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final WaitReceiptAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the exception above.
    this.target = null;

    target.txvFirstName = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.viewDivider = null;
    target.txvOrgName = null;
    target.txvDeptName = null;
    target.txvResTime = null;

    viewRezDetail.setOnClickListener(null);
    viewRezDetail = null;
  }
}
