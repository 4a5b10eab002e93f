/*
 * Wires a HisSignsExAdapter.ViewHolder to its item view. The constructor looks up each required
 * child view by id and stores it in the holder's public fields. It also routes clicks on the card
 * to the holder's onClickItem. unbind reverses all of this and may succeed only once, because it
 * is guarded by the stored target.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class HisSignsExAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public HisSignsExAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the card.
   */
  public View clickView;

  @UiThread
  public HisSignsExAdapter$ViewHolder_ViewBinding(final HisSignsExAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.imvStatus = Utils.findRequiredViewAsType(source, R.id.imv_status, "field 'imvStatus'", ImageView.class);
    target.txvRange = Utils.findRequiredViewAsType(source, R.id.txv_range, "field 'txvRange'", TextView.class);
    target.imvRight = Utils.findRequiredViewAsType(source, R.id.imv_right, "field 'imvRight'", ImageView.class);
    target.txvValue = Utils.findRequiredViewAsType(source, R.id.txv_value, "field 'txvValue'", TextView.class);
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    // The card is fetched once as a plain View because the same view fills cardView and also
    // receives the click listener; the description string is what the lookup reports if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onClickItem'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    clickView = view;
    // DebouncingOnClickListener ignores a repeat tap arriving before the previous one has been
    // handled, so onClickItem fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HisSignsExAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here instead of nulling fields on a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
    target.imvStatus = null;
    target.txvRange = null;
    target.imvRight = null;
    target.txvValue = null;
    target.txvDatetime = null;
    target.cardView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
