/*
 * The constructor must run first. It keeps the back arrow in backView so unbind can detach its
 * listener. unbind nulls target before the fields, so a second call throws.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

/**
 * Binds ActSickFamily's views and the back click; unbind clears them and may be called only once.
 */
public class ActSickFamily_ViewBinding implements Unbinder {
  public ActSickFamily target;

  /**
   * The back arrow, the same object as imvBack. It is held separately so its listener can still be
   * removed after that field is nulled.
   */
  public View backView;

  @UiThread
  public ActSickFamily_ViewBinding(final ActSickFamily target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing anything is what makes a repeat call throw.
    ActSickFamily target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
