/*
 * Connects an ActSickMigrate screen to its layout. The constructor looks up each required view
 * under the given source and stores five of them in the target's fields. It also attaches
 * debounced click listeners that forward to the target's handlers, keeping the five clicked views
 * in its own fields. unbind may then run once; it nulls the target's view fields, removes each
 * listener and drops the kept views.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActSickMigrate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  public ActSickMigrate target;

  /**
   * Clicked views are kept in these fields only so unbind can detach their listeners.
   */
  public View imvBackView;

  public View txvHeadRightView;

  public View selectedAllView;

  public View reverseSelectedView;

  public View optionGroupView;

  @UiThread
  public ActSickMigrate_ViewBinding(final ActSickMigrate target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // This view is both stored on the target and clicked, so it is found once as a plain View and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onReturnPage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'confirmMigrateMember'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmMigrateMember(v);
      }
    });
    target.btnOptionGroup = Utils.findRequiredViewAsType(source, R.id.btn_option_group, "field 'btnOptionGroup'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Bound only for its click; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_selected_all, "method 'selectedAll'");
    selectedAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedAll(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reverse_selected, "method 'reverseSelected'");
    reverseSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reverseSelected(v);
      }
    });
    // Like every findRequiredView call here, this throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, 2131296398, "method 'optionGroup'");
    optionGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionGroup(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickMigrate target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.btnOptionGroup = null;
    target.recyclerView = null;

    // Removing the listeners drops the anonymous handlers that capture target, so these views stop
    // referencing the screen.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    selectedAllView.setOnClickListener(null);
    selectedAllView = null;
    reverseSelectedView.setOnClickListener(null);
    reverseSelectedView = null;
    optionGroupView.setOnClickListener(null);
    optionGroupView = null;
  }
}
