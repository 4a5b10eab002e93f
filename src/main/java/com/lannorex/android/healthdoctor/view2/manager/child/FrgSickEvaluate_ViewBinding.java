/*
 * Assigns FrgSickEvaluate's recyclerView and refreshLayout from the fragment's inflated view and
 * throws if either id is missing or has the wrong type. unbind nulls both fields again. No click
 * listeners are wired here, so unbinding has nothing else to detach.
 */
package com.lannorex.android.healthdoctor.view2.manager.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class FrgSickEvaluate_ViewBinding implements Unbinder {
  public FrgSickEvaluate target;

  @UiThread
  public FrgSickEvaluate_ViewBinding(FrgSickEvaluate target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickEvaluate target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
