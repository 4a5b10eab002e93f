/*
 * Extends the base row binding with the content TextView of a text record. The base constructor
 * fills the shared fields first. unbind clears the content field and then calls the base unbind,
 * which clears the shared fields and the base class's own copy of the target.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SignsRecordAdapter$ViewHolderContent_ViewBinding extends SignsRecordAdapter$BasicViewHolder_ViewBinding {
  public SignsRecordAdapter.ViewHolderContent target;

  @UiThread
  public SignsRecordAdapter$ViewHolderContent_ViewBinding(SignsRecordAdapter.ViewHolderContent target,
      View source) {
    super(target, source);

    this.target = target;

    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SignsRecordAdapter.ViewHolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvContent = null;

    super.unbind();
  }
}
