/*
 * Binds the four header views shared by every record row (avatar, name, time, publisher) from an
 * inflated item view into a BasicViewHolder, and wires the action_item view so a click calls
 * onClickDetail. unbind undoes this by nulling the holder fields and detaching the click listener.
 * The subclass bindings call this constructor first and this unbind last, so the header is bound
 * before and cleared after their own views.
 */
package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class CircleRecordAdapter$BasicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  public CircleRecordAdapter.BasicViewHolder target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  public View detailView;

  @UiThread
  public CircleRecordAdapter$BasicViewHolder_ViewBinding(final CircleRecordAdapter.BasicViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
    target.txvPublisher = Utils.findRequiredViewAsType(source, R.id.txvPublisher, "field 'txvPublisher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_item, "method 'onClickDetail'");
    detailView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClickDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleRecordAdapter.BasicViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHead = null;
    target.txvName = null;
    target.txvDatetime = null;
    target.txvPublisher = null;

    detailView.setOnClickListener(null);
    detailView = null;
  }
}
