/*
 * Binds the single name TextView of a SickDiseaseAdapter.ViewHolder by id and clears it on unbind;
 * there is no click handling. A second unbind throws because target is already null.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickDiseaseAdapter.ViewHolder target;

  @UiThread
  public SickDiseaseAdapter$ViewHolder_ViewBinding(SickDiseaseAdapter.ViewHolder target, View source) {
    // Kept only so unbind can clear the field.
    this.target = target;

    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickDiseaseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
  }
}
