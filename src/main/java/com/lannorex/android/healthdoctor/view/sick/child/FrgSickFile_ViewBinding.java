/*
 * Connects FrgSickFile's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id and throws if a required one is missing or has the wrong
 * type. It then wraps each click method in a debouncing listener that ignores rapid repeat taps.
 * The clickable views are also kept in fields so that unbind can detach their listeners. unbind
 * clears every view field on the fragment and may be called only once.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickFile_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here marks the binding as already released.
   */
  public FrgSickFile target;

  /**
   * These views carry click listeners and are kept so unbind can remove them. viewAdvRecord has no
   * matching field on the fragment.
   */
  public View viewEdtDisease;

  public View viewEdtGroup;

  public View viewEdtManager;

  public View viewEdtDoctor;

  public View viewAdvRecord;

  @UiThread
  public FrgSickFile_ViewBinding(final FrgSickFile target, View source) {
    this.target = target;

    View view;
    // The description strings are used only in the error message when a lookup fails.
    target.txvMsg = Utils.findRequiredViewAsType(source, R.id.txvMsg, "field 'txvMsg'", TextView.class);
    target.cardViewMsg = Utils.findRequiredViewAsType(source, R.id.cardView_msg, "field 'cardViewMsg'", CardView.class);
    // Each edit view is found once, cast to the field's type, stored both on the fragment and
    // here, and then given a click listener.
    view = Utils.findRequiredView(source, R.id.txvEdtDisease, "field 'txvEdtDisease' and method 'mSetDisease'");
    target.txvEdtDisease = Utils.castView(view, R.id.txvEdtDisease, "field 'txvEdtDisease'", TextView.class);
    viewEdtDisease = view;
    // Debouncing drops clicks that arrive in quick succession, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mSetDisease(clicked);
      }
    });
    target.recyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recyclerViewDisease, "field 'recyclerViewDisease'", RecyclerView.class);
    target.cardViewDisease = Utils.findRequiredViewAsType(source, R.id.cardViewDisease, "field 'cardViewDisease'", CardView.class);
    target.txvGroup1 = Utils.findRequiredViewAsType(source, R.id.txvGroup1, "field 'txvGroup1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvEdtGroup, "field 'txvEdtGroup' and method 'mSetGroup'");
    target.txvEdtGroup = Utils.castView(view, R.id.txvEdtGroup, "field 'txvEdtGroup'", TextView.class);
    viewEdtGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mSetGroup(clicked);
      }
    });
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerViewGroup, "field 'recyclerViewGroup'", RecyclerView.class);
    target.cardViewGroup = Utils.findRequiredViewAsType(source, R.id.cardViewGroup, "field 'cardViewGroup'", CardView.class);
    target.txvManager1 = Utils.findRequiredViewAsType(source, R.id.txvManager1, "field 'txvManager1'", TextView.class);
    target.txvManagerName = Utils.findRequiredViewAsType(source, R.id.txvManagerName, "field 'txvManagerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvEdtManager, "field 'txvEdtManager' and method 'mSetManager'");
    target.txvEdtManager = Utils.castView(view, R.id.txvEdtManager, "field 'txvEdtManager'", TextView.class);
    viewEdtManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mSetManager(clicked);
      }
    });
    target.txvDoctor1 = Utils.findRequiredViewAsType(source, R.id.txvDoctor1, "field 'txvDoctor1'", TextView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txvDoctorName, "field 'txvDoctorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvEdtDoctor, "field 'txvEdtDoctor' and method 'mSetDoctor'");
    target.txvEdtDoctor = Utils.castView(view, R.id.txvEdtDoctor, "field 'txvEdtDoctor'", TextView.class);
    viewEdtDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mSetDoctor(clicked);
      }
    });
    target.cardViewManager = Utils.findRequiredViewAsType(source, R.id.cardViewManager, "field 'cardViewManager'", CardView.class);
    // txvRiskList carries only a click method, so no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.txvRiskList, "method 'openAdvRecord'");
    viewAdvRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openAdvRecord(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickFile target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any repeated call fails at the check
    // above.
    this.target = null;

    target.txvMsg = null;
    target.cardViewMsg = null;
    target.txvEdtDisease = null;
    target.recyclerViewDisease = null;
    target.cardViewDisease = null;
    target.txvGroup1 = null;
    target.txvEdtGroup = null;
    target.recyclerViewGroup = null;
    target.cardViewGroup = null;
    target.txvManager1 = null;
    target.txvManagerName = null;
    target.txvEdtManager = null;
    target.txvDoctor1 = null;
    target.txvDoctorName = null;
    target.txvEdtDoctor = null;
    target.cardViewManager = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    viewEdtDisease.setOnClickListener(null);
    viewEdtDisease = null;
    viewEdtGroup.setOnClickListener(null);
    viewEdtGroup = null;
    viewEdtManager.setOnClickListener(null);
    viewEdtManager = null;
    viewEdtDoctor.setOnClickListener(null);
    viewEdtDoctor = null;
    viewAdvRecord.setOnClickListener(null);
    viewAdvRecord = null;
  }
}
