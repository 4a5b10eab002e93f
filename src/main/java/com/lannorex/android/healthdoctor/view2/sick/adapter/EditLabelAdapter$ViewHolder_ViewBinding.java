/*
 * Wires one edit-label row's views into an EditLabelAdapter.ViewHolder and sends taps on the three
 * option texts to the holder's option handlers. The constructor finds each required view by id in
 * the inflated row and assigns it to the holder's public field. It also keeps the three clickable
 * views, so unbind can later detach their listeners. unbind may run once: it clears the holder's
 * fields and the listeners, and a second call throws.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;

public class EditLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EditLabelAdapter.ViewHolder target;

  /**
   * Kept apart from target.txvOption0 so unbind can still remove the click listener after it has
   * nulled the holder's field; the same holds for the two fields below.
   */
  public View viewOption0;

  public View viewOption1;

  public View viewOption2;

  @UiThread
  public EditLabelAdapter$ViewHolder_ViewBinding(EditLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvDiseaseName = Utils.findRequiredViewAsType(source, R.id.txv_disease_name, "field 'txvDiseaseName'", TextView.class);
    // findRequiredView fails when the id is absent from the row, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.txv_option_0, "field 'txvOption0' and method 'option0Selected'");
    target.txvOption0 = Utils.castView(view, R.id.txv_option_0, "field 'txvOption0'", TextView.class);
    viewOption0 = view;
    // The debouncing listener drops a rapid second click, so a double tap reaches option0Selected
    // once; the holder method then applies its own ClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.option0Selected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_option_1, "field 'txvOption1' and method 'option1Selected'");
    target.txvOption1 = Utils.castView(view, R.id.txv_option_1, "field 'txvOption1'", TextView.class);
    viewOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.option1Selected(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_option_2, "field 'txvOption2' and method 'option2Selected'");
    target.txvOption2 = Utils.castView(view, R.id.txv_option_2, "field 'txvOption2'", TextView.class);
    viewOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.option2Selected(clickedView);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.txvSickLabel = Utils.findRequiredViewAsType(source, R.id.txv_sick_label, "field 'txvSickLabel'", TextView.class);
    // The holder field txvDoctorLabel is bound to the view whose id is txv_doctor_level.
    target.txvDoctorLabel = Utils.findRequiredViewAsType(source, R.id.txv_doctor_level, "field 'txvDoctorLabel'", TextView.class);
    target.groupContent = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'groupContent'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLabelAdapter.ViewHolder target = this.target;
    // Reading and nulling target first makes a second unbind fail here, before it touches views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDiseaseName = null;
    target.txvOption0 = null;
    target.txvOption1 = null;
    target.txvOption2 = null;
    target.switchButton = null;
    target.txvSickLabel = null;
    target.txvDoctorLabel = null;
    target.groupContent = null;

    // Removing the listeners stops the row views from keeping the holder reachable through their
    // click callbacks.
    viewOption0.setOnClickListener(null);
    viewOption0 = null;
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
  }
}
