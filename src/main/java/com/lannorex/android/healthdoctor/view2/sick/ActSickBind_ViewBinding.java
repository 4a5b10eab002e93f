/*
 * Connects an ActSickBind's view fields and click handlers to the views inside a source view, and
 * later disconnects them. The constructor looks up each view by resource id, casts it into the
 * target's typed field where one exists, and gives seven of the views a debounced click listener
 * that forwards to a handler method on the target. Those seven views are also kept in this
 * object's View fields so their listeners can be removed later. unbind clears the target's fields,
 * removes all seven listeners and drops the held views, and throws IllegalStateException if it is
 * called again.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;

public class ActSickBind_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  public ActSickBind target;

  /**
   * Each View field holds one of the views that got a click listener, so unbind can detach it;
   * views that are only stored in a target field are not kept here.
   */
  public View viewImvBack;

  public View viewTxvHeadRight;

  public View viewTxvChildCycle;

  public View viewChronicGroup;

  public View viewChronicDisease;

  public View viewLeftEditLabel;

  public View viewDiseaseChildCycle;

  /**
   * Must run on the UI thread with source already holding the layout; every lookup is a required
   * one, so an id absent from source fails during construction instead of leaving a null field.
   */
  @UiThread
  public ActSickBind_ViewBinding(final ActSickBind target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Fetched as a plain View first so the same instance can both be cast into the typed field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a fast double
    // tap on back reaches onReturnPage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'confirmBind'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    viewTxvHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmBind(v);
      }
    });
    target.txvSickName = Utils.findRequiredViewAsType(source, R.id.txv_sick_name, "field 'txvSickName'", TextView.class);
    target.txvIdCard = Utils.findRequiredViewAsType(source, R.id.txv_id_card, "field 'txvIdCard'", TextView.class);
    target.txvContactNo = Utils.findRequiredViewAsType(source, R.id.txv_contact_no, "field 'txvContactNo'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recyclerViewGroup'", RecyclerView.class);
    target.recyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recycler_view_disease, "field 'recyclerViewDisease'", RecyclerView.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recycler_view_label, "field 'recyclerViewLabel'", RecyclerView.class);
    target.cardViewLabel = Utils.findRequiredViewAsType(source, R.id.card_view_label, "field 'cardViewLabel'", CardView.class);
    target.cardViewChild = Utils.findRequiredViewAsType(source, R.id.card_view_child, "field 'cardViewChild'", CardView.class);
    // This view and disease_child_cycle further down both forward to mEdtChildCycle, so that
    // handler must cope with either view arriving as v.
    view = Utils.findRequiredView(source, R.id.txv_child_cycle, "field 'txvChildCycle' and method 'mEdtChildCycle'");
    target.txvChildCycle = Utils.castView(view, R.id.txv_child_cycle, "field 'txvChildCycle'", TextView.class);
    viewTxvChildCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEdtChildCycle(v);
      }
    });
    target.edtCustomVisitCycle = Utils.findRequiredViewAsType(source, R.id.edt_custom_visit_cycle, "field 'edtCustomVisitCycle'", EditText.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scroll_child_layout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    // chronic_group has no target field; it is reached only through viewChronicGroup and its
    // listener, and the same holds for the three views that follow.
    view = Utils.findRequiredView(source, R.id.chronic_group, "method 'optionGroup'");
    viewChronicGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionGroup(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronic_disease, "method 'optionDisease'");
    viewChronicDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionDisease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_edit_label, "method 'mEditLabel'");
    viewLeftEditLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEditLabel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_child_cycle, "method 'mEdtChildCycle'");
    viewDiseaseChildCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEdtChildCycle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickBind target = this.target;
    // target is nulled on the next line, so a second call finds null here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases its references to the views, in the same order they
    // were bound.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.txvSickName = null;
    target.txvIdCard = null;
    target.txvContactNo = null;
    target.txvAddress = null;
    target.recyclerViewGroup = null;
    target.recyclerViewDisease = null;
    target.recyclerViewLabel = null;
    target.cardViewLabel = null;
    target.cardViewChild = null;
    target.txvChildCycle = null;
    target.edtCustomVisitCycle = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.keyboardLayout = null;
    target.frameLayout = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call into the target.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewTxvHeadRight.setOnClickListener(null);
    viewTxvHeadRight = null;
    viewTxvChildCycle.setOnClickListener(null);
    viewTxvChildCycle = null;
    viewChronicGroup.setOnClickListener(null);
    viewChronicGroup = null;
    viewChronicDisease.setOnClickListener(null);
    viewChronicDisease = null;
    viewLeftEditLabel.setOnClickListener(null);
    viewLeftEditLabel = null;
    viewDiseaseChildCycle.setOnClickListener(null);
    viewDiseaseChildCycle = null;
  }
}
