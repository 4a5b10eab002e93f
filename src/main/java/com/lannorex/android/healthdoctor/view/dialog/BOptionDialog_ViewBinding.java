/*
 * Fills BOptionDialog's three view fields from the inflated layout and clears them again on
 * unbind. ButterKnife.bind(this, view) in the dialog finds this class by its name. Each lookup
 * throws an exception naming the field when its id is missing from the layout.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class BOptionDialog_ViewBinding implements Unbinder {
  public BOptionDialog target;

  @UiThread
  public BOptionDialog_ViewBinding(BOptionDialog target, View source) {
    this.target = target;

    target.viewBgTopSubscript = Utils.findRequiredView(source, R.id.view_bg_top_subscript, "field 'viewBgTopSubscript'");
    target.viewBgContent = Utils.findRequiredView(source, R.id.view_bg_content, "field 'viewBgContent'");
    // Also checks that the found view is a RecyclerView before it is assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BOptionDialog target = this.target;
    // Unbinding works only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgTopSubscript = null;
    target.viewBgContent = null;
    target.recyclerView = null;
  }
}
