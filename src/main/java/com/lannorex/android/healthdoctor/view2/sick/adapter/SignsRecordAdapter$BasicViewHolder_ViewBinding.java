/*
 * Binds the views shared by every signs-record row onto a SignsRecordAdapter.BasicViewHolder: the
 * type, publisher and date/time texts and the card container. The image, voice and content
 * bindings extend this class and call its constructor first, so these four fields are filled
 * before any subclass field. unbind nulls the fields and drops the target, and calling it a second
 * time throws IllegalStateException.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SignsRecordAdapter$BasicViewHolder_ViewBinding implements Unbinder {
  public SignsRecordAdapter.BasicViewHolder target;

  @UiThread
  public SignsRecordAdapter$BasicViewHolder_ViewBinding(SignsRecordAdapter.BasicViewHolder target,
      View source) {
    this.target = target;

    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
    target.txvPublisher = Utils.findRequiredViewAsType(source, R.id.txv_publisher, "field 'txvPublisher'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignsRecordAdapter.BasicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvType = null;
    target.txvPublisher = null;
    target.txvDatetime = null;
    target.cardView = null;
  }
}
