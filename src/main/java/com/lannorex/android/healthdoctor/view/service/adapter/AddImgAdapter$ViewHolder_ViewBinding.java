/*
 * Connects an AddImgAdapter.ViewHolder to its item layout. The constructor finds three views by id
 * and stores them in the holder's fields. It also attaches debounced click listeners, so a tap on
 * the image calls addImage and a tap on the delete icon calls removeImage. unbind reverses all of
 * this.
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

public class AddImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddImgAdapter.ViewHolder target;

  /**
   * The clickable image view is kept here so unbind can still detach its listener after the
   * holder's field has been nulled.
   */
  public View imvImgView;

  public View imvDelView;

  @UiThread
  public AddImgAdapter$ViewHolder_ViewBinding(final AddImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    // findRequiredView fails with a message naming the field and method when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.imvImg, "field 'imvImg' and method 'addImage'");
    target.imvImg = Utils.castView(view, R.id.imvImg, "field 'imvImg'", ImageView.class);
    imvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addImage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvDel, "field 'imvDel' and method 'removeImage'");
    target.imvDel = Utils.castView(view, R.id.imvDel, "field 'imvDel'", ImageView.class);
    imvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeImage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImgAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.imvImg = null;
    target.imvDel = null;

    // The listeners are detached through the copies kept in this class, not through the holder,
    // whose fields were just cleared.
    imvImgView.setOnClickListener(null);
    imvImgView = null;
    imvDelView.setOnClickListener(null);
    imvDelView = null;
  }
}
