/*
 * Binds the single advisory-name text view of a BindAdvListAdapter.ViewHolder when constructed and
 * nulls it on unbind. There is no click handling.
 */
package com.lannorex.android.healthdoctor.view.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class BindAdvListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BindAdvListAdapter.ViewHolder target;

  @UiThread
  public BindAdvListAdapter$ViewHolder_ViewBinding(BindAdvListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txvAdvisoryName = Utils.findRequiredViewAsType(source, R.id.txv_advisory_name, "field 'txvAdvisoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAdvListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvAdvisoryName = null;
  }
}
