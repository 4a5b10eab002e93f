/*
 * Binds the four views FrgSickSigns uses and forwards clicks on txv_daily_record to its
 * mDailyRecord method. unbind clears those fields and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickSigns_ViewBinding implements Unbinder {
  public FrgSickSigns target;

  /**
   * Kept only so unbind can remove the click listener; txv_daily_record has no field on the
   * target.
   */
  public View viewDailyRecord;

  @UiThread
  public FrgSickSigns_ViewBinding(final FrgSickSigns target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type.
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
    target.recyclerSigns = Utils.findRequiredViewAsType(source, R.id.recycler_signs_daily, "field 'recyclerSigns'", RecyclerView.class);
    target.txvSignsRecord = Utils.findRequiredViewAsType(source, R.id.txv_signs_record, "field 'txvSignsRecord'", TextView.class);
    target.recyclerRecord = Utils.findRequiredViewAsType(source, R.id.recycler_signs_record, "field 'recyclerRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txv_daily_record, "method 'mDailyRecord'");
    viewDailyRecord = view;
    // The listener holds the final target parameter directly, so clicks keep reaching mDailyRecord
    // until unbind removes the listener, even after this.target is nulled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mDailyRecord(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickSigns target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestScrollView = null;
    target.recyclerSigns = null;
    target.txvSignsRecord = null;
    target.recyclerRecord = null;

    viewDailyRecord.setOnClickListener(null);
    viewDailyRecord = null;
  }
}
