/*
 * Binds a GroupManagerAdapter.ViewHolder to its row. The name TextView is stored in the holder and
 * also given a debouncing click listener that calls optionItem, and the option ImageView is looked
 * up by id. unbind clears both fields and the listener, and throws if run again.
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

public class GroupManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupManagerAdapter.ViewHolder target;

  public View nameView;

  @UiThread
  public GroupManagerAdapter$ViewHolder_ViewBinding(final GroupManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txv_name, "field 'txvName' and method 'optionItem'");
    // The view is found first and cast separately because the same view serves as both the field
    // and the click source. A view of the wrong type throws here.
    target.txvName = Utils.castView(view, R.id.txv_name, "field 'txvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionItem(v);
      }
    });
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
    target.imvOption = null;

    nameView.setOnClickListener(null);
    nameView = null;
  }
}
