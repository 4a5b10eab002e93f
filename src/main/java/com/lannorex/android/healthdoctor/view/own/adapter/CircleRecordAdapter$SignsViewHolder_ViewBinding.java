/*
 * Adds the txvContent text view of a vital-signs row to the shared header binding, filled after
 * the superclass constructor has run. unbind nulls txvContent first and then hands over to the
 * superclass for the header views and click listener.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class CircleRecordAdapter$SignsViewHolder_ViewBinding extends CircleRecordAdapter$BasicViewHolder_ViewBinding {
  /**
   * Nulled by unbind; doubles as this level's already-unbound check.
   */
  public CircleRecordAdapter.SignsViewHolder target;

  @UiThread
  public CircleRecordAdapter$SignsViewHolder_ViewBinding(CircleRecordAdapter.SignsViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleRecordAdapter.SignsViewHolder target = this.target;
    // A repeated unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvContent = null;

    super.unbind();
  }
}
