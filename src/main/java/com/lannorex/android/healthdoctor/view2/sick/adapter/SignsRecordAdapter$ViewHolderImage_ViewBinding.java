/*
 * Binds an image record row. After the shared fields are set, it casts the image view onto the
 * holder and sends its clicks, through a debounced listener, to the holder's openBigImg. The view
 * is also kept in imvImgView because unbind needs it to remove the click listener after the
 * holder's own field has been set to null. unbind then passes on to the base binding.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SignsRecordAdapter$ViewHolderImage_ViewBinding extends SignsRecordAdapter$BasicViewHolder_ViewBinding {
  public SignsRecordAdapter.ViewHolderImage target;

  public View imvImgView;

  @UiThread
  public SignsRecordAdapter$ViewHolderImage_ViewBinding(SignsRecordAdapter.ViewHolderImage target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_img, "field 'imvImg' and method 'openBigImg'");
    target.imvImg = Utils.castView(view, R.id.imv_img, "field 'imvImg'", ImageView.class);
    imvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBigImg(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignsRecordAdapter.ViewHolderImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImg = null;

    imvImgView.setOnClickListener(null);
    imvImgView = null;

    super.unbind();
  }
}
