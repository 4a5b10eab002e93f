/*
 * Connects the activity to its layout. It finds each required view by id, casts it, stores it in
 * the activity's field, and sets a DebouncingOnClickListener on the four clickable views to
 * forward taps to the matching activity method. unbind reverses this: it nulls the activity
 * fields, removes the listeners and drops its own references, and calling it a second time throws.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActAddSigns_ViewBinding implements Unbinder {
  public ActAddSigns target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  public View imvBackView;

  public View txvHeadRightView;

  public View cardPhotoView;

  public View cardVoiceView;

  @UiThread
  public ActAddSigns_ViewBinding(final ActAddSigns target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // Routes the back icon's tap to returnPage; the other three listeners follow the same pattern
    // for their own methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.returnPage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'addLabel'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addLabel(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPhoto, "field 'cardPhoto' and method 'mIMgRecord'");
    target.cardPhoto = Utils.castView(view, R.id.cardPhoto, "field 'cardPhoto'", CardView.class);
    cardPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mIMgRecord(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardVoice, "field 'cardVoice' and method 'mRecordVoice'");
    target.cardVoice = Utils.castView(view, R.id.cardVoice, "field 'cardVoice'", CardView.class);
    cardVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mRecordVoice(clicked);
      }
    });
    // The two lists have no click handling, so only the typed lookup is needed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewBt = Utils.findRequiredViewAsType(source, R.id.recyclerViewBt, "field 'recyclerViewBt'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAddSigns target = this.target;
    // Clearing target first makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.cardPhoto = null;
    target.cardVoice = null;
    target.recyclerView = null;
    target.recyclerViewBt = null;

    // Detaching the listeners stops taps on views that outlive the binding from reaching the
    // activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    cardPhotoView.setOnClickListener(null);
    cardPhotoView = null;
    cardVoiceView.setOnClickListener(null);
    cardVoiceView = null;
  }
}
