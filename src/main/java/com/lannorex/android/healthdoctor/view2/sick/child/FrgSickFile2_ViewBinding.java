/*
 * Connects an inflated view tree to an FrgSickFile2 instance through ButterKnife. The constructor
 * looks up each view by resource id and stores it in the matching field of the target. It also
 * hooks click handlers on eight views, each forwarding to a method of the target. Views with a
 * click handler are kept in fields of this object as well, so unbind can null the target's fields
 * and detach every listener it attached. The constructor is marked for the UI thread, and unbind
 * succeeds only once.
 */
package com.lannorex.android.healthdoctor.view2.sick.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickFile2_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it, sets it to null, and uses that null to detect a
   * repeated call.
   */
  public FrgSickFile2 target;

  /**
   * These View fields exist only so unbind can reach the clickable views again and remove their
   * listeners; the target's own typed fields are cleared separately.
   */
  public View viewHealthAdvisory;

  public View viewHospSummary;

  public View viewRetDoctor;

  public View viewEdtDisease;

  public View viewEdtGroup;

  public View viewEdtManager;

  public View viewEdtDoctor;

  public View viewSickSleep;

  @UiThread
  public FrgSickFile2_ViewBinding(final FrgSickFile2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted description names the field or method in that exception's message, so a
    // layout that drifts from these fields fails here rather than later.
    target.txvCommon1 = Utils.findRequiredViewAsType(source, R.id.txv_common_1, "field 'txvCommon1'", TextView.class);
    // For a view that is both a field and a click target, it is fetched once as a plain View and
    // then cast for the typed field, while the untyped reference is kept for the listener and for
    // unbind.
    view = Utils.findRequiredView(source, R.id.txv_health_advisory, "field 'txvHealthAdvisory' and method 'openAdvRecord'");
    target.txvHealthAdvisory = Utils.castView(view, R.id.txv_health_advisory, "field 'txvHealthAdvisory'", TextView.class);
    viewHealthAdvisory = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling
    // openAdvRecord after the field here is cleared, until unbind removes it;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAdvRecord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_hosp_summary, "field 'txvHospSummary' and method 'onSickEvaluate'");
    target.txvHospSummary = Utils.castView(view, R.id.txv_hosp_summary, "field 'txvHospSummary'", TextView.class);
    viewHospSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSickEvaluate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_ret_doctor, "field 'txvRetDoctor' and method 'onCreateAppt'");
    target.txvRetDoctor = Utils.castView(view, R.id.txv_ret_doctor, "field 'txvRetDoctor'", TextView.class);
    viewRetDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateAppt(v);
      }
    });
    target.cardViewCommon = Utils.findRequiredViewAsType(source, R.id.cardViewCommon, "field 'cardViewCommon'", CardView.class);
    target.txv1 = Utils.findRequiredViewAsType(source, R.id.txv_1, "field 'txv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_edt_disease, "field 'txvEdtDisease' and method 'mSetDisease'");
    target.txvEdtDisease = Utils.castView(view, R.id.txv_edt_disease, "field 'txvEdtDisease'", TextView.class);
    viewEdtDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mSetDisease(v);
      }
    });
    target.recyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recyclerViewDisease, "field 'recyclerViewDisease'", RecyclerView.class);
    target.cardViewDisease = Utils.findRequiredViewAsType(source, R.id.cardViewDisease, "field 'cardViewDisease'", CardView.class);
    target.txvGroup1 = Utils.findRequiredViewAsType(source, R.id.txv_group_1, "field 'txvGroup1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_edt_group, "field 'txvEdtGroup' and method 'mSetGroup'");
    target.txvEdtGroup = Utils.castView(view, R.id.txv_edt_group, "field 'txvEdtGroup'", TextView.class);
    viewEdtGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mSetGroup(v);
      }
    });
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerViewGroup, "field 'recyclerViewGroup'", RecyclerView.class);
    target.cardViewGroup = Utils.findRequiredViewAsType(source, R.id.cardViewGroup, "field 'cardViewGroup'", CardView.class);
    target.txvMsg1 = Utils.findRequiredViewAsType(source, R.id.txv_msg_1, "field 'txvMsg1'", TextView.class);
    target.txvMsg = Utils.findRequiredViewAsType(source, R.id.txv_msg, "field 'txvMsg'", TextView.class);
    target.cardViewMsg = Utils.findRequiredViewAsType(source, R.id.cardViewMsg, "field 'cardViewMsg'", CardView.class);
    target.txvManager1 = Utils.findRequiredViewAsType(source, R.id.txv_manager_1, "field 'txvManager1'", TextView.class);
    target.txvManagerName = Utils.findRequiredViewAsType(source, R.id.txv_manager_name, "field 'txvManagerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_edt_manager, "field 'txvEdtManager' and method 'mSetManager'");
    target.txvEdtManager = Utils.castView(view, R.id.txv_edt_manager, "field 'txvEdtManager'", TextView.class);
    viewEdtManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mSetManager(v);
      }
    });
    target.txvDoctor1 = Utils.findRequiredViewAsType(source, R.id.txv_doctor_1, "field 'txvDoctor1'", TextView.class);
    target.txvDoctorName = Utils.findRequiredViewAsType(source, R.id.txv_doctor_name, "field 'txvDoctorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_edt_doctor, "field 'txvEdtDoctor' and method 'mSetDoctor'");
    target.txvEdtDoctor = Utils.castView(view, R.id.txv_edt_doctor, "field 'txvEdtDoctor'", TextView.class);
    viewEdtDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mSetDoctor(v);
      }
    });
    target.cardViewManager = Utils.findRequiredViewAsType(source, R.id.cardViewManager, "field 'cardViewManager'", CardView.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestScrollView'", NestedScrollView.class);
    // txv_sick_sleep is bound for its click only: the target has no field for it, so unbind clears
    // just its listener and the stored view.
    view = Utils.findRequiredView(source, R.id.txv_sick_sleep, "method 'onSickSleep'");
    viewSickSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSickSleep(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still clear it; a second call finds null and throws IllegalStateException.
    FrgSickFile2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's references lets these views be freed once nothing else holds them.
    target.txvCommon1 = null;
    target.txvHealthAdvisory = null;
    target.txvHospSummary = null;
    target.txvRetDoctor = null;
    target.cardViewCommon = null;
    target.txv1 = null;
    target.txvEdtDisease = null;
    target.recyclerViewDisease = null;
    target.cardViewDisease = null;
    target.txvGroup1 = null;
    target.txvEdtGroup = null;
    target.recyclerViewGroup = null;
    target.cardViewGroup = null;
    target.txvMsg1 = null;
    target.txvMsg = null;
    target.cardViewMsg = null;
    target.txvManager1 = null;
    target.txvManagerName = null;
    target.txvEdtManager = null;
    target.txvDoctor1 = null;
    target.txvDoctorName = null;
    target.txvEdtDoctor = null;
    target.cardViewManager = null;
    target.nestScrollView = null;

    // Removing each listener also drops the target captured by the anonymous listener; without
    // this, a view that outlives the binding would still forward clicks to the target.
    viewHealthAdvisory.setOnClickListener(null);
    viewHealthAdvisory = null;
    viewHospSummary.setOnClickListener(null);
    viewHospSummary = null;
    viewRetDoctor.setOnClickListener(null);
    viewRetDoctor = null;
    viewEdtDisease.setOnClickListener(null);
    viewEdtDisease = null;
    viewEdtGroup.setOnClickListener(null);
    viewEdtGroup = null;
    viewEdtManager.setOnClickListener(null);
    viewEdtManager = null;
    viewEdtDoctor.setOnClickListener(null);
    viewEdtDoctor = null;
    viewSickSleep.setOnClickListener(null);
    viewSickSleep = null;
  }
}
