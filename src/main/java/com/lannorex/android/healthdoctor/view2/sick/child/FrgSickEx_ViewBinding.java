/*
 * Wires FrgSickEx to its inflated layout. The constructor looks up the scroll view, the list and
 * the daily-record button in source, and unbind releases them again. The lookups use ButterKnife's
 * required-view helpers, which throw when an id is missing from the layout.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickEx_ViewBinding implements Unbinder {
  public FrgSickEx target;

  public View mDailyRecordView;

  @UiThread
  public FrgSickEx_ViewBinding(final FrgSickEx target, View source) {
    this.target = target;

    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txvDailyRecord, "method 'mDailyRecord'");
    mDailyRecordView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the tap to
    // mDailyRecord.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mDailyRecord(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickEx target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestScrollView = null;
    target.recyclerView = null;

    // The listener is detached before the reference is dropped, so the button no longer holds the
    // anonymous class that captures target.
    mDailyRecordView.setOnClickListener(null);
    mDailyRecordView = null;
  }
}
