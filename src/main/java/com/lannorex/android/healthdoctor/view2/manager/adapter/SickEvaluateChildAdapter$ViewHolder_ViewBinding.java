/*
 * Connects a SickEvaluateChildAdapter.ViewHolder to its item layout: six TextViews and the
 * CardView are looked up by id in the source view and stored in the holder's fields. A debounced
 * click listener on the card calls the holder's onSickEvaluate. Missing or mistyped views make the
 * constructor throw. unbind clears every one of those fields and the listener, and a second call
 * throws.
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

public class SickEvaluateChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SickEvaluateChildAdapter.ViewHolder target;

  public View boundCardView;

  @UiThread
  public SickEvaluateChildAdapter$ViewHolder_ViewBinding(
      final SickEvaluateChildAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txvContent, "field 'txvContent'", TextView.class);
    target.txvEvaluateLevel = Utils.findRequiredViewAsType(source, R.id.txvEvaluateLevel, "field 'txvEvaluateLevel'", TextView.class);
    target.txvCreateTime = Utils.findRequiredViewAsType(source, R.id.txvCreateTime, "field 'txvCreateTime'", TextView.class);
    target.txvAnswer1 = Utils.findRequiredViewAsType(source, R.id.txvAnswer1, "field 'txvAnswer1'", TextView.class);
    target.txvAnswer = Utils.findRequiredViewAsType(source, R.id.txvAnswer, "field 'txvAnswer'", TextView.class);
    // The card is found once as a plain View and then cast, so the same object serves as the
    // holder's cardView field and as the click target kept in boundCardView.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onSickEvaluate'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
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
    SickEvaluateChildAdapter.ViewHolder target = this.target;
    // Nulling target first marks the binding as cleared, so a repeated call fails here before
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvContent = null;
    target.txvEvaluateLevel = null;
    target.txvCreateTime = null;
    target.txvAnswer1 = null;
    target.txvAnswer = null;
    target.cardView = null;

    boundCardView.setOnClickListener(null);
    boundCardView = null;
  }
}
