/*
 * Binds AnswerTextViewHolder's time, name and content TextViews to the row views with the matching
 * ids and sets all three back to null on unbind; the holder's ButterKnife.bind call builds it.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AdvImAdapter$AnswerTextViewHolder_ViewBinding implements Unbinder {
  public AdvImAdapter.AnswerTextViewHolder target;

  /**
   * Any id absent from the row layout, or a view that is not a TextView, makes the lookup throw
   * during construction.
   */
  @UiThread
  public AdvImAdapter$AnswerTextViewHolder_ViewBinding(AdvImAdapter.AnswerTextViewHolder target,
                                                       View source) {
    this.target = target;

    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvImAdapter.AnswerTextViewHolder target = this.target;
    // Guards against a repeated unbind by throwing once target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDatetime = null;
    target.txvName = null;
    target.txvContent = null;
  }
}
