/*
 * Binds the single CirclePressView of an UploadPressDialog. ButterKnife.bind constructs this class
 * with the dialog and its root view, and the view found by id is stored in the dialog's viewPress
 * field. unbind nulls that field and its own target, and a second unbind call throws
 * IllegalStateException.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.custom.CirclePressView;

public class UploadPressDialog_ViewBinding implements Unbinder {
  public UploadPressDialog target;

  @UiThread
  public UploadPressDialog_ViewBinding(UploadPressDialog target, View source) {
    this.target = target;

    target.viewPress = Utils.findRequiredViewAsType(source, R.id.view_press, "field 'viewPress'", CirclePressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPress = null;
  }
}
