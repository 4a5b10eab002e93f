/*
 * Binds a SickGroupAdapter.ViewHolder to its item view. The constructor looks up the name text and
 * the add icon by id, stores them on the holder and routes clicks on the name to addGroup. unbind
 * undoes all of this and may run only once per binding.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickGroupAdapter.ViewHolder target;

  public View viewTxvName;

  @UiThread
  public SickGroupAdapter$ViewHolder_ViewBinding(final SickGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txvName, "field 'txvName' and method 'addGroup'");
    target.txvName = Utils.castView(view, R.id.txvName, "field 'txvName'", TextView.class);
    // The view is kept here so that unbind can still remove its click listener after the holder's
    // field has been nulled.
    viewTxvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addGroup(v);
      }
    });
    target.imvAdd = Utils.findRequiredViewAsType(source, R.id.imvAdd, "field 'imvAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SickGroupAdapter.ViewHolder target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
    target.imvAdd = null;

    viewTxvName.setOnClickListener(null);
    viewTxvName = null;
  }
}
