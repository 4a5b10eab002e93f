/*
 * Connects a SickChildDialog to its inflated layout. ButterKnife.bind, called from the dialog's
 * onViewCreated, constructs this class with the dialog and its root view. The constructor assigns
 * the two count text views into the dialog's fields. It then gives each of the six buttons a
 * DebouncingOnClickListener whose doClick forwards to the matching dialog handler. Each button is
 * kept in a field so unbind can detach its listener, and unbind also clears the dialog's view
 * fields.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickChildDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public SickChildDialog target;

  public View viewReduceMaleCount;

  public View viewIncreaseMaleCount;

  public View viewReduceFemaleCount;

  public View viewIncreaseFemaleCount;

  public View viewCancel;

  public View viewConfirm;

  @UiThread
  public SickChildDialog_ViewBinding(SickChildDialog target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, or that view is not a TextView,
    // findRequiredViewAsType throws with the quoted description in its message.
    target.txvMaleCount = Utils.findRequiredViewAsType(source, R.id.txv_male_count, "field 'txvMaleCount'", TextView.class);
    target.txvFemaleCount = Utils.findRequiredViewAsType(source, R.id.txv_female_count, "field 'txvFemaleCount'", TextView.class);
    // The same local is reused for every button, so each result is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_reduce_male_count, "method 'onReduceMaleCount'");
    viewReduceMaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReduceMaleCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase_male_count, "method 'onIncreaseMaleCount'");
    viewIncreaseMaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseMaleCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reduce_female_count, "method 'onReduceFeMaleCount'");
    viewReduceFemaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReduceFeMaleCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase_female_count, "method 'onIncreaseFeMaleCount'");
    viewIncreaseFemaleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreaseFeMaleCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'buttonCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'buttonConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickChildDialog target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvMaleCount = null;
    target.txvFemaleCount = null;

    // Removing each listener drops the anonymous class that captured the dialog, so the views no
    // longer reach it.
    viewReduceMaleCount.setOnClickListener(null);
    viewReduceMaleCount = null;
    viewIncreaseMaleCount.setOnClickListener(null);
    viewIncreaseMaleCount = null;
    viewReduceFemaleCount.setOnClickListener(null);
    viewReduceFemaleCount = null;
    viewIncreaseFemaleCount.setOnClickListener(null);
    viewIncreaseFemaleCount = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
