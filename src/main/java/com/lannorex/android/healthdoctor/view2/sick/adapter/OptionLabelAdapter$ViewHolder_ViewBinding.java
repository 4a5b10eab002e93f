/*
 * Finds the label name text and the card of one option-label row, stores them in the holder, and
 * sends card taps to onSelectedLabel through a debouncing listener. unbind clears both fields and
 * the card's listener, and throws if called again.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OptionLabelAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener after the holder's cardView field is nulled.
   */
  public View viewCardView;

  @UiThread
  public OptionLabelAdapter$ViewHolder_ViewBinding(OptionLabelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvLabelName = Utils.findRequiredViewAsType(source, R.id.txv_label_name, "field 'txvLabelName'", TextView.class);
    // The card is both a bound field and the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onSelectedLabel'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectedLabel(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvLabelName = null;
    target.cardView = null;

    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
