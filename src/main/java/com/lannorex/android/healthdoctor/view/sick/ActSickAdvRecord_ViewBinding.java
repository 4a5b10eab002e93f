package com.lannorex.android.healthdoctor.view.sick;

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
 * Binds ActSickAdvRecord's title bar and the back click; unbind clears them and may be called only once.
 */
public class ActSickAdvRecord_ViewBinding implements Unbinder {
  public ActSickAdvRecord target;

  public View backView;

  @UiThread
  public ActSickAdvRecord_ViewBinding(final ActSickAdvRecord target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks txv_title.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // One lookup provides both the imvBack field and the onReturnPage click.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    // Kept so that unbind can remove the listener, which holds the activity.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickAdvRecord target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
