/*
 * Connects one OptionAreaAdapter.ViewHolder to its item layout: the constructor fills the holder's
 * name field from the inflated view and routes clicks on the root layout to the holder's
 * mClickArea, and unbind reverses both so the views can be released.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionAreaAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View rootLayoutView;

  @UiThread
  public OptionAreaAdapter$ViewHolder_ViewBinding(final OptionAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'mClickArea'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.mClickArea(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionAreaAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
