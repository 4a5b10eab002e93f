/*
 * Assigns the eleven annotated views of ActStopService from the given root view and attaches no
 * listeners. unbind therefore has only fields to clear. Unlike the sign-in screen, imv_back is
 * bound here only as a field, with no click handler wired to it. A missing id or a wrong view
 * class makes the constructor throw IllegalStateException naming the field.
 */
package com.lannorex.android.healthdoctor.view.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActStopService_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  public ActStopService activity;

  @UiThread
  public ActStopService_ViewBinding(ActStopService activity, View source) {
    this.activity = activity;

    // The description string appears only in the exception message if the view is missing or has
    // another class.
    activity.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    activity.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    activity.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    activity.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    activity.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    activity.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    activity.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    activity.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    activity.txvDisease = Utils.findRequiredViewAsType(source, R.id.txv_disease, "field 'txvDisease'", TextView.class);
    activity.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    activity.cardTop = Utils.findRequiredViewAsType(source, R.id.card_top, "field 'cardTop'", CardView.class);
  }

  /**
   * Safe to call once; the second call throws because activity is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActStopService target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulling each field lets the views be released while the activity object is still held.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.txvFirstName = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvAddress = null;
    target.txvDisease = null;
    target.txvPhone = null;
    target.cardTop = null;
  }
}
