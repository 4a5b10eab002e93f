/*
 * Wires one appointment row's views to the fields of ApptVAdapter.ViewHolder and connects the
 * card's click to its onClickRezDetail handler. The constructor looks up each view by id under the
 * row's root view and stores it in the matching holder field. It keeps the card view as
 * clickSource so that unbind can later detach the listener. unbind reverses the work: it nulls the
 * holder fields, removes the listener, and may run only once per binding.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ApptVAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public ApptVAdapter.ViewHolder target;

  /**
   * Card view that carries the click listener, kept so unbind can still reach it after target has
   * been cleared.
   */
  public View clickSource;

  @UiThread
  public ApptVAdapter$ViewHolder_ViewBinding(final ApptVAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent, or when the view cannot be cast to the requested type. The row layout must therefore
    // contain all seventeen ids.
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.txvOrg1 = Utils.findRequiredViewAsType(source, R.id.txv_org_1, "field 'txvOrg1'", TextView.class);
    target.txvOrgName = Utils.findRequiredViewAsType(source, R.id.txv_org_name, "field 'txvOrgName'", TextView.class);
    target.txvDept1 = Utils.findRequiredViewAsType(source, R.id.txv_dept_1, "field 'txvDept1'", TextView.class);
    target.txvDeptName = Utils.findRequiredViewAsType(source, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
    target.txvDoctor1 = Utils.findRequiredViewAsType(source, R.id.txv_doctor_1, "field 'txvDoctor1'", TextView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txv_doctor_name, "field 'txvDoctorName'", TextView.class);
    target.txvResTime = Utils.findRequiredViewAsType(source, R.id.txv_res_time, "field 'txvResTime'", TextView.class);
    target.viewLabelColor = Utils.findRequiredView(source, R.id.view_label_color, "field 'viewLabelColor'");
    // The card is found once as a plain View, so the same reference can be cast into the field and
    // can also receive the listener.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onClickRezDetail'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    clickSource = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs on
    // the main thread. This comes before the separate ClickUtil check inside onClickRezDetail.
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
    ApptVAdapter.ViewHolder target = this.target;
    // A second unbind finds no target left and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFirstName = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.viewDivider = null;
    target.txvOrg1 = null;
    target.txvOrgName = null;
    target.txvDept1 = null;
    target.txvDeptName = null;
    target.txvDoctor1 = null;
    target.txvDoctorName = null;
    target.txvResTime = null;
    target.viewLabelColor = null;
    target.cardView = null;

    // Removing the listener drops the anonymous listener's reference to the holder, so the row
    // view no longer keeps the holder reachable.
    clickSource.setOnClickListener(null);
    clickSource = null;
  }
}
