/*
 * Connects a SickLabelAdapter.ViewHolder to its item view. The constructor looks up the name and
 * status TextViews by id and stores them on the holder, and unbind clears them again. Both lookups
 * are required, so a layout missing either id fails as soon as the binding is built. The held
 * target also serves as a flag: a second unbind call throws IllegalStateException instead of
 * passing silently.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickLabelAdapter.ViewHolder target;

  @UiThread
  public SickLabelAdapter$ViewHolder_ViewBinding(SickLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txvLabelName = Utils.findRequiredViewAsType(source, R.id.txv_label_name, "field 'txvLabelName'", TextView.class);
    target.txvLabelStatus = Utils.findRequiredViewAsType(source, R.id.txv_label_status, "field 'txvLabelStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvLabelName = null;
    target.txvLabelStatus = null;
  }
}
