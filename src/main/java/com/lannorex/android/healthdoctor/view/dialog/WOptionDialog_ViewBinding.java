/*
 * Connects a WOptionDialog to the views of its inflated dialog_option layout and later disconnects
 * it. The constructor finds each required view by id and stores it in the dialog's public fields;
 * unbind clears those fields and the target, so unbinding twice throws.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class WOptionDialog_ViewBinding implements Unbinder {
  public WOptionDialog target;

  @UiThread
  public WOptionDialog_ViewBinding(WOptionDialog target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw, with the field named in the message.
    target.viewBgTopSubscript = Utils.findRequiredView(source, R.id.viewBgTopSubscript, "field 'viewBgTopSubscript'");
    target.viewBgContent = Utils.findRequiredView(source, R.id.viewBgContent, "field 'viewBgContent'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgTopSubscript = null;
    target.viewBgContent = null;
    target.recyclerView = null;
  }
}
