/*
 * Connects the advisory chat layout to an ActAdvisoryIm activity. The constructor looks up each
 * required view in the inflated layout and casts and stores the views the activity keeps as
 * fields. It also attaches debouncing click listeners that forward to the activity's handlers.
 * Each clicked view is also kept in a field here so that unbind can detach its listener later. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may run at most
 * once, since a second call throws. An icon and its label often share one handler, so tapping
 * either one starts the same action.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;

/**
 * Holds the activity and every clicked view, so unbind can undo exactly what the constructor set
 * up; all of these fields are null after unbind.
 */
public class ActAdvisoryIm_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value here is how a repeated unbind is detected.
   */
  public ActAdvisoryIm target;

  public View viewImvBack;

  public View viewImvVoice;

  public View viewImvMore;

  public View viewImvAlbum;

  public View viewTxvAlbum;

  public View viewImvPhoto;

  public View viewTxvPhoto;

  public View viewImvVideo;

  public View viewTxvVideo;

  public View viewImvOperatorPre;

  public View viewTxvOperatorPre;

  public View viewImvHk;

  public View viewTxvHk;

  public View viewImvAdvisoryMenu;

  /**
   * ButterKnife's Utils throws IllegalStateException when an id is missing or the view has the
   * wrong type, and the message carries the field or method from the description string. A layout
   * that drops any of these ids therefore fails when the binding is created, not on the first
   * click.
   */
  @UiThread
  public ActAdvisoryIm_ViewBinding(ActAdvisoryIm target, View source) {
    this.target = target;

    View view;
    // imvBack is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // The debouncing listener drops a click that arrives while an earlier click from such a
    // listener is still being handled, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnPage(v);
      }
    });
    target.txvDisease = Utils.findRequiredViewAsType(source, R.id.txvDisease, "field 'txvDisease'", TextView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.edtChat = Utils.findRequiredViewAsType(source, R.id.edtChat, "field 'edtChat'", EditText.class);
    target.groupChatMore = Utils.findRequiredViewAsType(source, R.id.groupChatMore, "field 'groupChatMore'", Group.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", KeyboardConstraintLayout.class);
    // From here on, the views are only click targets; the activity holds no field for them, so
    // this binding holds the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.imvVoice, "method 'sendVoice'");
    viewImvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVoice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvMore, "method 'moreChat'");
    viewImvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreChat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvAlbum, "method 'photoAlbum'");
    viewImvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoAlbum(v);
      }
    });
    // The label beside the album icon calls the same photoAlbum handler; the photo, video, call
    // and Hk pairs below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.txvAlbum, "method 'photoAlbum'");
    viewTxvAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoAlbum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvPhoto, "method 'takePhoto'");
    viewImvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvPhoto, "method 'takePhoto'");
    viewTxvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takePhoto(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvVideo, "method 'videoCall'");
    viewImvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvVideo, "method 'videoCall'");
    viewTxvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvOperatorPre, "method 'voiceCall'");
    viewImvOperatorPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvOperatorPre, "method 'voiceCall'");
    viewTxvOperatorPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voiceCall(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imvHk, "method 'takeHk'");
    viewImvHk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeHk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvHk, "method 'takeHk'");
    viewTxvHk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeHk(v);
      }
    });
    // advisoryMenu is bound to its icon alone, unlike the paired actions above.
    view = Utils.findRequiredView(source, R.id.imvAdvisoryMenu, "method 'advisoryMenu'");
    viewImvAdvisoryMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.advisoryMenu(v);
      }
    });
  }

  /**
   * Takes the activity out of this binding first, so a second call throws instead of running
   * twice. It then nulls the activity's view fields and detaches every listener, because each
   * listener still refers to the activity it was created for.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActAdvisoryIm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.txvDisease = null;
    target.txvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.edtChat = null;
    target.groupChatMore = null;
    target.rootView = null;

    // Each listener is removed before its view reference is dropped; the constructor set every one
    // of these fields, so none is null on the first call.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImvVoice.setOnClickListener(null);
    viewImvVoice = null;
    viewImvMore.setOnClickListener(null);
    viewImvMore = null;
    viewImvAlbum.setOnClickListener(null);
    viewImvAlbum = null;
    viewTxvAlbum.setOnClickListener(null);
    viewTxvAlbum = null;
    viewImvPhoto.setOnClickListener(null);
    viewImvPhoto = null;
    viewTxvPhoto.setOnClickListener(null);
    viewTxvPhoto = null;
    viewImvVideo.setOnClickListener(null);
    viewImvVideo = null;
    viewTxvVideo.setOnClickListener(null);
    viewTxvVideo = null;
    viewImvOperatorPre.setOnClickListener(null);
    viewImvOperatorPre = null;
    viewTxvOperatorPre.setOnClickListener(null);
    viewTxvOperatorPre = null;
    viewImvHk.setOnClickListener(null);
    viewImvHk = null;
    viewTxvHk.setOnClickListener(null);
    viewTxvHk = null;
    viewImvAdvisoryMenu.setOnClickListener(null);
    viewImvAdvisoryMenu = null;
  }
}
