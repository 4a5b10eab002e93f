package com.lannorex.android.healthdoctor.view.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

/**
 * Wires the views of act_user_edit into ActUserEdit and routes their clicks to its handlers.
 */
public class ActUserEdit_ViewBinding implements Unbinder {
  public ActUserEdit target;

  public View viewImvBack;

  public View viewModifyHead;

  public View viewTxvHeadRight;

  public View viewModifyNickName;

  public View viewModifyPhone;

  @UiThread
  public ActUserEdit_ViewBinding(final ActUserEdit target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field or method in that error.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'saveUserInfo'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    viewTxvHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveUserInfo(v);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    target.txvNickName = Utils.findRequiredViewAsType(source, R.id.txvNickName, "field 'txvNickName'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    // This view has no field in ActUserEdit, so it is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.txvModifyHead, "method 'modifyHead'");
    viewModifyHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvModifyNickName, "method 'modifySickName'");
    viewModifyNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifySickName(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvModifyPhone, "method 'modifyPhone'");
    viewModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhone(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActUserEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.imvHead = null;
    target.txvNickName = null;
    target.txvPhone = null;

    // Removing listeners drops their references to the activity.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewTxvHeadRight.setOnClickListener(null);
    viewTxvHeadRight = null;
    viewModifyHead.setOnClickListener(null);
    viewModifyHead = null;
    viewModifyNickName.setOnClickListener(null);
    viewModifyNickName = null;
    viewModifyPhone.setOnClickListener(null);
    viewModifyPhone = null;
  }
}
