/*
 * Connects a MeasureLabelAdapter.ViewHolder to its row layout. The constructor finds the name and
 * value TextViews, stores them in the holder, and gives the name view a debounced click listener
 * that calls optionItem. unbind clears both fields and the listener. Calling unbind twice throws,
 * because target is already null.
 */
package com.lannorex.android.healthdoctor.view.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class MeasureLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MeasureLabelAdapter.ViewHolder target;

  public View txvLabelNameView;

  @UiThread
  public MeasureLabelAdapter$ViewHolder_ViewBinding(final MeasureLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txvLabelName, "field 'txvLabelName' and method 'optionItem'");
    target.txvLabelName = Utils.castView(view, R.id.txvLabelName, "field 'txvLabelName'", TextView.class);
    // This reference is kept so unbind can remove the click listener after the holder field is
    // nulled.
    txvLabelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionItem(v);
      }
    });
    // The value view only gets a field and no click handler, so tapping it does nothing.
    target.txvLabelValue = Utils.findRequiredViewAsType(source, R.id.txvLabelValue, "field 'txvLabelValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvLabelName = null;
    target.txvLabelValue = null;

    txvLabelNameView.setOnClickListener(null);
    txvLabelNameView = null;
  }
}
