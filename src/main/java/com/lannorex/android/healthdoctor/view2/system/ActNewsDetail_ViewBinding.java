/*
 * Fills ActNewsDetail's title, back button, message title, body and time views from the layout,
 * and routes back-button clicks to returnPage. unbind nulls those five fields, removes the back
 * listener and throws if bindings were already cleared.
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

public class ActNewsDetail_ViewBinding implements Unbinder {
  public ActNewsDetail target;

  public View viewBack;

  @UiThread
  public ActNewsDetail_ViewBinding(final ActNewsDetail target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // imvBack is both a bound field and a click source, so it is looked up once, cast, and stored
    // in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.txvNewsTitle = Utils.findRequiredViewAsType(source, R.id.txvNewsTitle, "field 'txvNewsTitle'", TextView.class);
    target.txvMsg = Utils.findRequiredViewAsType(source, R.id.txvMsg, "field 'txvMsg'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txvDatetime, "field 'txvDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActNewsDetail target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvNewsTitle = null;
    target.txvMsg = null;
    target.txvDatetime = null;

    // Removing the listener releases the anonymous class, which holds the final target reference.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
