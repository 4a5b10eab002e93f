/*
 * Binds a LevelLabelAdapter.ViewHolder to its item view. It fills the divider, label text and card
 * fields from required child ids and sends card clicks to setSelectedOption. unbind clears those
 * fields and the listener, and throws if called a second time.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class LevelLabelAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LevelLabelAdapter.ViewHolder target;

  public View clickView;

  @UiThread
  public LevelLabelAdapter$ViewHolder_ViewBinding(final LevelLabelAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The divider is bound as a plain View, so no type cast is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.txvLabelName = Utils.findRequiredViewAsType(source, R.id.txv_label_name, "field 'txvLabelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'setSelectedOption'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    // Remembered so unbind can remove the click listener from the card.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelectedOption(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelLabelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.txvLabelName = null;
    target.cardView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
