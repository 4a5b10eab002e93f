/*
 * Binds a MigrateGroupAdapter.ViewHolder. The name TextView is looked up by id, stored in txvName
 * and made the click target that calls selectedGroup. unbind clears the field and the listener,
 * and throws if the binding was already cleared.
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

public class MigrateGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MigrateGroupAdapter.ViewHolder target;

  public View clickView;

  @UiThread
  public MigrateGroupAdapter$ViewHolder_ViewBinding(final MigrateGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the text view itself is the tap
    // area.
    view = Utils.findRequiredView(source, R.id.txv_name, "field 'txvName' and method 'selectedGroup'");
    target.txvName = Utils.castView(view, R.id.txv_name, "field 'txvName'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedGroup(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MigrateGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;

    // Removing the listener drops the listener's reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
