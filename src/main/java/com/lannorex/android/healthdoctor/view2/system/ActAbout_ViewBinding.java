/*
 * Connects ActAbout to its layout. The constructor looks up each required view in source, stores
 * the title and back views into the activity's fields, and wires four clicks to the activity's
 * handlers. It keeps the target and each clicked view, so that unbind can later detach the
 * listeners and null the activity's fields, letting the views and the activity be released.
 */
package com.lannorex.android.healthdoctor.view2.system;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActAbout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  public ActAbout target;

  public View viewBack;

  public View viewAgreement;

  public View viewDisclaimer;

  public View viewPrivacy;

  @UiThread
  public ActAbout_ViewBinding(final ActAbout target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // imvBack is both a bound field and a click source, so it is found once as a plain View and
    // then cast, with the message naming both uses.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvUserDisclaimer, "method 'onUserDisclaimer'");
    viewDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserDisclaimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvUserAgreement, "method 'onUserAgreement'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAgreement(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvPrivacyPolicy, "method 'onPrivacyPolicy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicy(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAbout target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;

    // Removing each listener drops its anonymous class, which holds the final target reference.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
