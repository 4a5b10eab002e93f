/*
 * Wires BigImgDialog's photo view and close button. It sets photoView and sends clicks on
 * img_close to bigImgClose. The button is kept in closeView so that unbind can remove the click
 * listener. ButterKnife.bind in the dialog finds this class by its name.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.lannorex.android.healthdoctor.R;

public class BigImgDialog_ViewBinding implements Unbinder {
  public BigImgDialog target;

  public View closeView;

  @UiThread
  public BigImgDialog_ViewBinding(BigImgDialog target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    View view;
    // The description names the method it feeds. If the id is missing, the thrown error mentions
    // bigImgClose.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'bigImgClose'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until it has re-enabled itself on the main
    // thread, which adds to the 1000 ms check in bigImgClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bigImgClose(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgDialog target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;

    // Removing the listener drops the button's reference to the dialog through the click handler.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
