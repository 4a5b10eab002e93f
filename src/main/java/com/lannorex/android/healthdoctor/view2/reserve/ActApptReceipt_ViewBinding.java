/*
 * Connects ActApptReceipt to its layout: the constructor looks up each view by id inside the given
 * source view, casts it to the field's type, stores it in the activity and attaches click
 * listeners that call onReturnPage and onContact. unbind reverses this by clearing every field on
 * the activity and detaching both listeners. The two clickable views are kept in fields so unbind
 * can reach them after the activity's references are gone. The constructor must run before any of
 * the activity's view fields are read.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActApptReceipt_ViewBinding implements Unbinder {
  public ActApptReceipt target;

  /**
   * Kept after binding so unbind can remove the back button's listener.
   */
  public View viewImvBack;

  /**
   * The contact button has no field in the activity, so this is the only reference unbind has to
   * it.
   */
  public View viewContact;

  @UiThread
  public ActApptReceipt_ViewBinding(final ActApptReceipt target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing one of these views fails at binding.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // ButterKnife's DebouncingOnClickListener forwards the click to the activity through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvDescription = Utils.findRequiredViewAsType(source, R.id.txv_description, "field 'txvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txvOrgName = Utils.findRequiredViewAsType(source, R.id.txv_org_name, "field 'txvOrgName'", TextView.class);
    target.txvDeptName = Utils.findRequiredViewAsType(source, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txv_doctor_name, "field 'txvDoctorName'", TextView.class);
    target.txvRezTime = Utils.findRequiredViewAsType(source, R.id.txv_rez_time, "field 'txvRezTime'", TextView.class);
    target.txvNote = Utils.findRequiredViewAsType(source, R.id.txv_note, "field 'txvNote'", TextView.class);
    target.recyclerViewNote = Utils.findRequiredViewAsType(source, R.id.recycler_view_note, "field 'recyclerViewNote'", RecyclerView.class);
    target.txvLoveCarText = Utils.findRequiredViewAsType(source, R.id.txv_love_car_text, "field 'txvLoveCarText'", TextView.class);
    target.cardViewCar = Utils.findRequiredViewAsType(source, R.id.card_view_car, "field 'cardViewCar'", CardView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only a listener is attached here; the activity reads no field for this button.
    view = Utils.findRequiredView(source, R.id.button_contact, "method 'onContact'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContact(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActApptReceipt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvFirstName = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvDescription = null;
    target.recyclerView = null;
    target.txvOrgName = null;
    target.txvDeptName = null;
    target.txvDoctorName = null;
    target.txvRezTime = null;
    target.txvNote = null;
    target.recyclerViewNote = null;
    target.txvLoveCarText = null;
    target.cardViewCar = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer back to it.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
