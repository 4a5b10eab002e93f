/*
 * Binds FrgSickVisit2's list and scroll view and routes clicks on txv_visit_all to mVisitRecord.
 * unbind clears both fields and the listener, and throws IllegalStateException if the binding was
 * already cleared.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickVisit2_ViewBinding implements Unbinder {
  public FrgSickVisit2 target;

  /**
   * Held only so unbind can detach the listener; the target has no field for this view.
   */
  public View viewVisitAll;

  @UiThread
  public FrgSickVisit2_ViewBinding(final FrgSickVisit2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.txv_visit_all, "method 'mVisitRecord'");
    viewVisitAll = view;
    // Captures the final target, so clicks reach mVisitRecord until unbind removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mVisitRecord(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickVisit2 target = this.target;
    // A null target marks a binding that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nestScrollView = null;

    viewVisitAll.setOnClickListener(null);
    viewVisitAll = null;
  }
}
