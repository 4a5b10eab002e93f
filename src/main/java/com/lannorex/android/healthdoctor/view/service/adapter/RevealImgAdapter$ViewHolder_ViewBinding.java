/*
 * Connects a RevealImgAdapter.ViewHolder to its item layout. The constructor stores the image view
 * in the holder and attaches a debounced click listener that calls the holder's addImage. unbind
 * clears the field and the listener, and throws if called after the bindings were already cleared.
 */
package com.lannorex.android.healthdoctor.view.service.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class RevealImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RevealImgAdapter.ViewHolder target;

  public View imvImgView;

  @UiThread
  public RevealImgAdapter$ViewHolder_ViewBinding(final RevealImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imvImg, "field 'imvImg' and method 'addImage'");
    target.imvImg = Utils.castView(view, R.id.imvImg, "field 'imvImg'", ImageView.class);
    // The view is kept here so unbind can detach its listener once the holder's field is null.
    imvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevealImgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImg = null;

    imvImgView.setOnClickListener(null);
    imvImgView = null;
  }
}
