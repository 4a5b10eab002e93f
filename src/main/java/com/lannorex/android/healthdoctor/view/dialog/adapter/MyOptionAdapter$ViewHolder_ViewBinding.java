/*
 * Wires a MyOptionAdapter.ViewHolder to its row views: the constructor finds the divider and
 * option text by id, stores them in the holder's fields and sends clicks on the text to the
 * holder's onOption. unbind clears those fields, removes the click listener through the kept view
 * reference and nulls the target, so a second call throws.
 */
package com.lannorex.android.healthdoctor.view.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class MyOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyOptionAdapter.ViewHolder target;

  /**
   * Kept so that unbind can still reach the text view to remove its listener after the holder's
   * field has been cleared.
   */
  public View optionNameView;

  @UiThread
  public MyOptionAdapter$ViewHolder_ViewBinding(final MyOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    // The same lookup serves the field and the click method, so a missing txvOptionName fails once
    // with both named.
    view = Utils.findRequiredView(source, R.id.txvOptionName, "field 'txvOptionName' and method 'onOption'");
    target.txvOptionName = Utils.castView(view, R.id.txvOptionName, "field 'txvOptionName'", TextView.class);
    optionNameView = view;
    // DebouncingOnClickListener ignores any click that arrives before its posted re-enable has
    // run, so a fast double tap calls onOption once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.txvOptionName = null;

    optionNameView.setOnClickListener(null);
    optionNameView = null;
  }
}
