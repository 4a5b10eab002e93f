/*
 * Extends the header binding with the single imvImg view of an image row: the superclass binds the
 * shared header first, then imvImg is filled. unbind clears imvImg before delegating, so the
 * header is cleared last.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class CircleRecordAdapter$ImageViewHolder_ViewBinding extends CircleRecordAdapter$BasicViewHolder_ViewBinding {
  /**
   * Separate from the superclass target so each level keeps its own already-unbound check.
   */
  public CircleRecordAdapter.ImageViewHolder target;

  @UiThread
  public CircleRecordAdapter$ImageViewHolder_ViewBinding(CircleRecordAdapter.ImageViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.imvImg = Utils.findRequiredViewAsType(source, R.id.imvImg, "field 'imvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleRecordAdapter.ImageViewHolder target = this.target;
    // Throws on a repeated unbind before the superclass is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImg = null;

    super.unbind();
  }
}
