/*
 * Adds the two views of a follow-up row, the txvContent text and the lilImg thumbnail container,
 * to the shared header binding. Both are filled after the superclass constructor has bound the
 * header. unbind nulls them and then delegates, so the header and its click listener are cleared
 * last.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class CircleRecordAdapter$VisitViewHolder_ViewBinding extends CircleRecordAdapter$BasicViewHolder_ViewBinding {
  /**
   * Nulled by unbind; acts as the guard against unbinding twice at this level.
   */
  public CircleRecordAdapter.VisitViewHolder target;

  @UiThread
  public CircleRecordAdapter$VisitViewHolder_ViewBinding(CircleRecordAdapter.VisitViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
    // Container that showImages fills with thumbnails for this row.
    target.lilImg = Utils.findRequiredViewAsType(source, R.id.lilImg, "field 'lilImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleRecordAdapter.VisitViewHolder target = this.target;
    // A second unbind throws here, before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvContent = null;
    target.lilImg = null;

    super.unbind();
  }
}
