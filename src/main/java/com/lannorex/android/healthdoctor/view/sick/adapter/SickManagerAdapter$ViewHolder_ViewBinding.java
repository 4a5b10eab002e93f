/*
 * Binds a SickManagerAdapter.ViewHolder to its row. Three text views are looked up and stored on
 * the holder, and the txvItem view, kept only in this binding, forwards clicks to onClickItem.
 * unbind clears the fields and that listener, and it throws if called twice.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickManagerAdapter.ViewHolder target;

  public View viewItem;

  @UiThread
  public SickManagerAdapter$ViewHolder_ViewBinding(final SickManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw at bind time instead of
    // failing later.
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txvFirstName, "field 'txvFirstName'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    // txvItem has no field on the holder, so viewItem is the only reference through which unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.txvItem, "method 'onClickItem'");
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickManagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFirstName = null;
    target.txvName = null;
    target.txvPhone = null;

    viewItem.setOnClickListener(null);
    viewItem = null;
  }
}
