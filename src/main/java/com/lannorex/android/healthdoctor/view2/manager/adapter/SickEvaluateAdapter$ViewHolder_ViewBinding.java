/*
 * Binds a SickEvaluateAdapter.ViewHolder's fields to views found in its item layout and routes
 * debounced taps on the card to the holder's onSickEvaluate. The constructor does every lookup at
 * once and throws if a required view is absent or has the wrong type. unbind undoes all of it and
 * may run only once; afterwards the holder's view fields are null and the card no longer reacts to
 * clicks.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickEvaluateAdapter.ViewHolder target;

  public View boundCardView;

  @UiThread
  public SickEvaluateAdapter$ViewHolder_ViewBinding(final SickEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvEvaluateStatus = Utils.findRequiredViewAsType(source, R.id.txvEvaluateStatus, "field 'txvEvaluateStatus'", TextView.class);
    target.txvCreateTime = Utils.findRequiredViewAsType(source, R.id.txvCreateTime, "field 'txvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onSickEvaluate'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    // The card is kept here so unbind can still detach its click listener after the holder's own
    // cardView field has been nulled.
    boundCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSickEvaluate(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickEvaluateAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: the first call nulls it, so a second call throws here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvEvaluateStatus = null;
    target.txvCreateTime = null;
    target.cardView = null;

    boundCardView.setOnClickListener(null);
    boundCardView = null;
  }
}
