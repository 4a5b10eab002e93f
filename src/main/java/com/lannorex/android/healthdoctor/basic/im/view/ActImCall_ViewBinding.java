/*
 * Connects the call screen layout to an ActImCall activity. The constructor finds each required
 * view and stores the nine view fields the activity reads. It also attaches debouncing click
 * listeners for mute, hang-up, speakerphone and answer. The clicked views are also kept here, so
 * unbind, which may run at most once, can detach their listeners and drop all references.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActImCall_ViewBinding implements Unbinder {
  public ActImCall target;

  public View viewTxvMute;

  public View viewImvHangUp;

  public View viewTxvHangUp;

  public View viewImvHandFree;

  public View viewImvAnswer;

  /**
   * A missing id or a wrong view type throws IllegalStateException here. This must finish before
   * ActImCall.initView runs, because initView reads these fields.
   */
  @UiThread
  public ActImCall_ViewBinding(ActImCall target, View source) {
    this.target = target;

    View view;
    target.videoLargePreview = Utils.findRequiredViewAsType(source, R.id.videoLargePreview, "field 'videoLargePreview'", FrameLayout.class);
    target.videoSmallPreview = Utils.findRequiredViewAsType(source, R.id.videoSmallPreview, "field 'videoSmallPreview'", FrameLayout.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvState = Utils.findRequiredViewAsType(source, R.id.txvState, "field 'txvState'", TextView.class);
    target.groupState = Utils.findRequiredViewAsType(source, R.id.groupState, "field 'groupState'", Group.class);
    // txvMute is both a field, which initView disables until the call connects, and the mute
    // toggle, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.txvMute, "field 'txvMute' and method 'mMutePhone'");
    target.txvMute = Utils.castView(view, R.id.txvMute, "field 'txvMute'", TextView.class);
    viewTxvMute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mMutePhone(v);
      }
    });
    target.groupInCall = Utils.findRequiredViewAsType(source, R.id.groupInCall, "field 'groupInCall'", Group.class);
    target.groupWaitCall = Utils.findRequiredViewAsType(source, R.id.groupWaitCall, "field 'groupWaitCall'", Group.class);
    view = Utils.findRequiredView(source, R.id.imvHangUp, "method 'mHangUpPhone'");
    viewImvHangUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHangUpPhone(v);
      }
    });
    // Both hang-up views call mHangUpPhone, which applies its own ClickUtil check on top of this
    // debouncing.
    view = Utils.findRequiredView(source, R.id.txvHangUp, "method 'mHangUpPhone'");
    viewTxvHangUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHangUpPhone(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvHandFree, "method 'mHandFree'");
    viewImvHandFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mHandFree(v);
      }
    });
    // The answer button calls mAnswer, which checks permissions before the incoming call is
    // accepted.
    view = Utils.findRequiredView(source, R.id.imvAnswer, "method 'mAnswer'");
    viewImvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mAnswer(v);
      }
    });
  }

  /**
   * Clears the activity reference first, so a repeated call throws. It then nulls the activity's
   * nine view fields and removes each listener, because each listener still refers to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActImCall target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoLargePreview = null;
    target.videoSmallPreview = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvState = null;
    target.groupState = null;
    target.txvMute = null;
    target.groupInCall = null;
    target.groupWaitCall = null;

    viewTxvMute.setOnClickListener(null);
    viewTxvMute = null;
    viewImvHangUp.setOnClickListener(null);
    viewImvHangUp = null;
    viewTxvHangUp.setOnClickListener(null);
    viewTxvHangUp = null;
    viewImvHandFree.setOnClickListener(null);
    viewImvHandFree = null;
    viewImvAnswer.setOnClickListener(null);
    viewImvAnswer = null;
  }
}
