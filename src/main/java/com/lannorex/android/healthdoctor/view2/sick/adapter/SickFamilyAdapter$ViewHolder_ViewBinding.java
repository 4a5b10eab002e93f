/*
 * Binds one family-member row: finds the avatar image and five text views by id, assigns them to
 * the SickFamilyAdapter.ViewHolder, and sends taps on the contact button to onContactFamily. The
 * button is a click target only, not a holder field, so the binding keeps it in viewContactFamily.
 * unbind clears the fields and that listener once, and throws on a second call.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickFamilyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickFamilyAdapter.ViewHolder target;

  public View viewContactFamily;

  @UiThread
  public SickFamilyAdapter$ViewHolder_ViewBinding(SickFamilyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvRelation = Utils.findRequiredViewAsType(source, R.id.txv_relation, "field 'txvRelation'", TextView.class);
    // The description names only a method because the holder has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_contact_family, "method 'onContactFamily'");
    viewContactFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContactFamily(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickFamilyAdapter.ViewHolder target = this.target;
    // Nulling target first makes a repeated unbind fail before it reaches the cleared button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvAddress = null;
    target.txvRelation = null;

    // Removing the listener stops the button from keeping the holder reachable after unbind.
    viewContactFamily.setOnClickListener(null);
    viewContactFamily = null;
  }
}
