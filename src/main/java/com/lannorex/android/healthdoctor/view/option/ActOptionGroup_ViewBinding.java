/*
 * Connects an ActOptionGroup to its layout. The constructor finds each view by id and casts it
 * into the activity's fields. It also attaches debounced click listeners that call returnPage,
 * addGroup and confirmGroup. unbind clears the fields and listeners, and throws if it is called
 * twice.
 */
package com.lannorex.android.healthdoctor.view.option;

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

public class ActOptionGroup_ViewBinding implements Unbinder {
  public ActOptionGroup target;

  public View imvBackView;

  /**
   * txv_head_right is both a field and the add-group click target, so the raw view is kept for
   * unbind.
   */
  public View txvHeadRightView;

  /**
   * btn_confirm has no activity field; it is kept only so its listener can be removed.
   */
  public View confirmGroupView;

  @UiThread
  public ActOptionGroup_ViewBinding(final ActOptionGroup target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    // Found once and then cast for the field, in the same way as imv_back.
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'addGroup'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up only for the confirmGroup listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmGroup'");
    confirmGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGroup(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOptionGroup target = this.target;
    // target is cleared first, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the three views from calling into the activity after unbind.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    confirmGroupView.setOnClickListener(null);
    confirmGroupView = null;
  }
}
