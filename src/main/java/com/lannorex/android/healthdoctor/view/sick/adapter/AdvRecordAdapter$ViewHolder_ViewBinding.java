/*
 * Wires an AdvRecordAdapter.ViewHolder to its row: the constructor looks up five TextViews by id
 * and stores them in the holder's fields. It then attaches a debouncing click listener to the card
 * view that forwards to mRecordDetail. unbind reverses all of this and may run only once for each
 * binding.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class AdvRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdvRecordAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  public View recordDetailView;

  @UiThread
  public AdvRecordAdapter$ViewHolder_ViewBinding(final AdvRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a TextView. A
    // layout change therefore fails here, not later as a null field.
    target.txvRoundName = Utils.findRequiredViewAsType(source, R.id.txv_round_name, "field 'txvRoundName'", TextView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txv_doctor_name, "field 'txvDoctorName'", TextView.class);
    target.txvLevel = Utils.findRequiredViewAsType(source, R.id.txv_level, "field 'txvLevel'", TextView.class);
    target.txvLastDialogue = Utils.findRequiredViewAsType(source, R.id.txv_last_dialogue, "field 'txvLastDialogue'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view, "method 'mRecordDetail'");
    recordDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mRecordDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvRecordAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvRoundName = null;
    target.txvDoctorName = null;
    target.txvLevel = null;
    target.txvLastDialogue = null;
    target.txvDatetime = null;

    recordDetailView.setOnClickListener(null);
    recordDetailView = null;
  }
}
