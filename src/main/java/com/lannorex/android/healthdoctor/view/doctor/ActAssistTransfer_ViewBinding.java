package com.lannorex.android.healthdoctor.view.doctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

/**
 * Binds ActAssistTransfer's views and its back and confirm clicks to the inflated layout, and clears them in
 * unbind().
 */
public class ActAssistTransfer_ViewBinding implements Unbinder {
  public ActAssistTransfer target;

  public View viewImvBack;

  public View viewTxvConfirm;

  @UiThread
  public ActAssistTransfer_ViewBinding(final ActAssistTransfer target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the layout lacks the id, so a missing view fails
    // here and not later as a null field.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Back and confirm have no field on the activity. These views are kept here only so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'returnPage'");
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_confirm, "method 'confirm'");
    viewTxvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAssistTransfer target = this.target;
    // Unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.edtSearch = null;
    target.recyclerView = null;

    // Detaching the listeners drops the activity reference held by the anonymous click classes.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewTxvConfirm.setOnClickListener(null);
    viewTxvConfirm = null;
  }
}
