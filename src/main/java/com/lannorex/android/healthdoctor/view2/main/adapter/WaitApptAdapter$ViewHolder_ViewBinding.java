/*
 * Binds a WaitApptAdapter row holder to its layout in the same way. The constructor finds each
 * required view in the row, checks its type, stores it on the holder and routes debounced card
 * clicks to onClickRezDetail. unbind clears the holder fields and the card's listener, and it
 * throws if called a second time.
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

public class WaitApptAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  public WaitApptAdapter.ViewHolder target;

  /**
   * Kept apart from target.cardView so the listener can still be removed after the holder field is
   * nulled.
   */
  public View viewCardView;

  @UiThread
  public WaitApptAdapter$ViewHolder_ViewBinding(final WaitApptAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txvFirstName, "field 'txvFirstName'", TextView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txvSex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txvAddress, "field 'txvAddress'", TextView.class);
    target.txvDescription = Utils.findRequiredViewAsType(source, R.id.txvDescription, "field 'txvDescription'", TextView.class);
    target.txvResTime = Utils.findRequiredViewAsType(source, R.id.txvResTime, "field 'txvResTime'", TextView.class);
    // Stored as a plain View, so no type check is applied.
    target.viewLabelColor = Utils.findRequiredView(source, R.id.viewLabelColor, "field 'viewLabelColor'");
    // A single lookup serves both the cardView field and the click listener.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onClickRezDetail'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRezDetail(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitApptAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFirstName = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvDescription = null;
    target.txvResTime = null;
    target.viewLabelColor = null;
    target.cardView = null;

    // Detaching the listener drops its reference to the holder.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
