/*
 * Connects the seven text views of one assist row to the fields of AssistAdapter.ViewHolder and
 * clears them again on unbind. Unlike the other row bindings here, it attaches no click listener,
 * so unbind only has to null the fields and mark the binding as released.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AssistAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  public AssistAdapter.ViewHolder target;

  @UiThread
  public AssistAdapter$ViewHolder_ViewBinding(AssistAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that cannot be cast to TextView, throws IllegalStateException with
    // the quoted field name. The row layout must hold all seven ids.
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvDisease = Utils.findRequiredViewAsType(source, R.id.txv_disease, "field 'txvDisease'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFirstName = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvAddress = null;
    target.txvDisease = null;
    target.txvPhone = null;
  }
}
