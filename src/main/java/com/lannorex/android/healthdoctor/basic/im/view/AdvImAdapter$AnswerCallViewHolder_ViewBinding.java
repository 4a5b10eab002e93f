/*
 * Binds AnswerCallViewHolder's three TextView fields to the row views with ids txv_datetime,
 * txv_name and txv_content, and clears them on unbind; ButterKnife.bind in the holder's
 * constructor creates this object.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AdvImAdapter$AnswerCallViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.AnswerCallViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row or the view is not a TextView, so the
   * call answer layout must hold all three.
   */
  @UiThread
  public AdvImAdapter$AnswerCallViewHolder_ViewBinding(AdvImAdapter.AnswerCallViewHolder target,
                                                       View source) {
    this.target = target;

    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.AnswerCallViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.txvContent = null;
  }
}
