/*
 * Wires an OptionAdapter.ViewHolder to its row views. The constructor looks up the divider and the
 * option text by id, puts them in the holder's fields and forwards clicks on the text to onOption.
 * unbind nulls the fields, removes the click listener through the saved view and clears the
 * target, so unbinding twice throws.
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

public class OptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OptionAdapter.ViewHolder target;

  /**
   * Saved so unbind can detach the click listener even after the holder's own field has been set
   * to null.
   */
  public View optionNameView;

  @UiThread
  public OptionAdapter$ViewHolder_ViewBinding(final OptionAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    // One lookup serves both the field and the click method, so a missing view reports both in its
    // message.
    view = Utils.findRequiredView(source, R.id.txvOptionName, "field 'txvOptionName' and method 'onOption'");
    target.txvOptionName = Utils.castView(view, R.id.txvOptionName, "field 'txvOptionName'", TextView.class);
    optionNameView = view;
    // Clicks that come before the debouncing listener's posted re-enable runs are ignored, so a
    // quick double tap reaches onOption only once.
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
    OptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.txvOptionName = null;

    optionNameView.setOnClickListener(null);
    optionNameView = null;
  }
}
