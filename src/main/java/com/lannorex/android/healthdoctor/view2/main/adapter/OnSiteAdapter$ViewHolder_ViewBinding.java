/*
 * Binds the twelve views of one on-site row to the fields of OnSiteAdapter.ViewHolder and routes a
 * card click to its onTodoSite handler. The constructor resolves each id under the row's root
 * view, keeps the card as clickSource, and attaches a debouncing listener to it. unbind then nulls
 * every field, detaches that listener, and can run only once.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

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

public class OnSiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it, and that null is how a repeated unbind is detected.
   */
  public OnSiteAdapter.ViewHolder target;

  /**
   * Card view holding the click listener, kept so unbind can remove the listener after target is
   * cleared.
   */
  public View clickSource;

  @UiThread
  public OnSiteAdapter$ViewHolder_ViewBinding(final OnSiteAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or has the wrong type.
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvType = Utils.findRequiredViewAsType(source, R.id.txv_type, "field 'txvType'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvDisease1 = Utils.findRequiredViewAsType(source, R.id.txv_disease_1, "field 'txvDisease1'", TextView.class);
    target.txvDisease2 = Utils.findRequiredViewAsType(source, R.id.txv_disease_2, "field 'txvDisease2'", TextView.class);
    target.txvCutOffTime = Utils.findRequiredViewAsType(source, R.id.txv_cut_off_time, "field 'txvCutOffTime'", TextView.class);
    // Fetched once as a plain View so the same reference can fill cardView and can also take the
    // listener.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onTodoSite'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    clickSource = view;
    // ButterKnife's debouncing listener drops repeat clicks until its re-enable post runs on the
    // main thread. onTodoSite then applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTodoSite(clicked);
      }
    });
    // This lookup runs after the card listener is attached, so if this id is missing, the
    // constructor throws with that listener already set.
    target.viewLabelColor = Utils.findRequiredView(source, R.id.view_label_color, "field 'viewLabelColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSiteAdapter.ViewHolder target = this.target;
    // A second unbind has no target left and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvHead = null;
    target.txvName = null;
    target.txvType = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvDisease1 = null;
    target.txvDisease2 = null;
    target.txvCutOffTime = null;
    target.cardView = null;
    target.viewLabelColor = null;

    // Detaching the listener removes its reference to the holder from the card view.
    clickSource.setOnClickListener(null);
    clickSource = null;
  }
}
