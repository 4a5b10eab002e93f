/*
 * Connects a HisSignsAdapter.ViewHolder to its row by looking up six views by id. The background
 * view becomes the click target, forwarding debounced clicks to onClickItem. unbind nulls all six
 * fields and removes the listener, and a second call throws.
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

public class HisSignsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HisSignsAdapter.ViewHolder target;

  /**
   * Held so that unbind can detach the listener from the background view; the holder's own viewBg
   * field is cleared separately.
   */
  public View bgView;

  @UiThread
  public HisSignsAdapter$ViewHolder_ViewBinding(final HisSignsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvRate = Utils.findRequiredViewAsType(source, R.id.txv_rate, "field 'txvRate'", TextView.class);
    target.imvFace = Utils.findRequiredViewAsType(source, R.id.imv_face, "field 'imvFace'", ImageView.class);
    // viewBg is typed as a plain View, so it is stored without a type check, while the other five
    // lookups check their type.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onClickItem'");
    target.viewBg = view;
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem(v);
      }
    });
    target.txvSuggest = Utils.findRequiredViewAsType(source, R.id.txv_suggest, "field 'txvSuggest'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisSignsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvName = null;
    target.txvRate = null;
    target.imvFace = null;
    target.viewBg = null;
    target.txvSuggest = null;
    target.cardView = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
