/*
 * Binds the member-list screen's views into an ActSickManager and connects the back icon and the
 * right-hand header text to its onReturnPage and addManageSick handlers. Lookups throw at bind
 * time if an id is missing or its view has the wrong type. The two clickable views are kept here
 * so unbind can remove their listeners after clearing the activity's fields.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActSickManager_ViewBinding implements Unbinder {
  public ActSickManager target;

  public View viewImvBack;

  /**
   * Kept for unbind, which nulls target.txvHeadRight before it detaches this view's listener.
   */
  public View viewTxvHeadRight;

  @UiThread
  public ActSickManager_ViewBinding(final ActSickManager target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The header text is the entry point for adding a member: its debounced clicks go to
    // addManageSick, which starts the QR scan flow.
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'addManageSick'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    viewTxvHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addManageSick(p0);
      }
    });
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imvMore, "field 'imvMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws since target is already null; the listeners are removed so the views
    // stop referencing the activity.
    ActSickManager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.txvHeadRight = null;
    target.imvMore = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewTxvHeadRight.setOnClickListener(null);
    viewTxvHeadRight = null;
  }
}
