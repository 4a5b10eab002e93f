/*
 * Wires LabelOptionDialog's list and close button. It sets recyclerView and sends img_close clicks
 * through a DebouncingOnClickListener to closeLabelOption. The button is kept in closeView so that
 * unbind can detach that listener. ButterKnife.bind in the dialog finds this class by its name. A
 * missing id or a wrong view type throws an error naming the field or method.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class LabelOptionDialog_ViewBinding implements Unbinder {
  public LabelOptionDialog target;

  public View closeView;

  @UiThread
  public LabelOptionDialog_ViewBinding(LabelOptionDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'closeLabelOption'");
    closeView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so quick double taps reach closeLabelOption once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLabelOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelOptionDialog target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listener drops the button's reference back to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
