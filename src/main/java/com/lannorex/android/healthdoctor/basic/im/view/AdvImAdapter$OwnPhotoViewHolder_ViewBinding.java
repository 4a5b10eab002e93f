/*
 * Connects OwnPhotoViewHolder's name, time and image fields to the row's views and forwards taps
 * on the image to openBigImg; unbind clears the fields and the listener.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AdvImAdapter$OwnPhotoViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.OwnPhotoViewHolder target;

  /**
   * Remembered so unbind can take the click listener off the image view.
   */
  public View imageClickView;

  @UiThread
  public AdvImAdapter$OwnPhotoViewHolder_ViewBinding(final AdvImAdapter.OwnPhotoViewHolder target,
                                                     View source) {
    this.target = target;

    View view;
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    // One lookup feeds both the imvImage field and the click wiring below.
    view = Utils.findRequiredView(source, R.id.img_image, "field 'imvImage' and method 'openBigImg'");
    target.imvImage = Utils.castView(view, R.id.img_image, "field 'imvImage'", ImageView.class);
    imageClickView = view;
    // The tap is passed straight to openBigImg, which applies its own repeat-click and position
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBigImg(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.OwnPhotoViewHolder target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.imvImage = null;

    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
