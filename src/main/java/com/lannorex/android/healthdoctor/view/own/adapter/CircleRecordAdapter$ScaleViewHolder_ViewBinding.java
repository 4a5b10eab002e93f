/*
 * Adds the txvEvaluate text view of a scale row on top of the shared header binding, after the
 * superclass constructor has run. unbind nulls txvEvaluate and then lets the superclass clear the
 * header and its click listener.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class CircleRecordAdapter$ScaleViewHolder_ViewBinding extends CircleRecordAdapter$BasicViewHolder_ViewBinding {
  /**
   * Nulled by unbind; also the guard against unbinding twice at this level.
   */
  public CircleRecordAdapter.ScaleViewHolder target;

  @UiThread
  public CircleRecordAdapter$ScaleViewHolder_ViewBinding(CircleRecordAdapter.ScaleViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.txvEvaluate = Utils.findRequiredViewAsType(source, R.id.txvEvaluate, "field 'txvEvaluate'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleRecordAdapter.ScaleViewHolder target = this.target;
    // A second unbind throws here, before the superclass state is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvEvaluate = null;

    super.unbind();
  }
}
