/*
 * ButterKnife binding for FrgSickBody: it stores seven views in the fragment's fields and makes
 * taps on the two date labels call optionTimeStart and optionTimeEnd. The two clickable views are
 * also kept in this binding so that unbind can remove their listeners after the fragment's fields
 * are cleared.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickBody_ViewBinding implements Unbinder {
  public FrgSickBody target;

  /**
   * Held here rather than read from target, because unbind sets the target's fields to null before
   * it removes the listeners.
   */
  public View viewTxvDateStart;

  public View viewTxvDateEnd;

  @UiThread
  public FrgSickBody_ViewBinding(final FrgSickBody target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView, and the message names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.txvDateStart, "field 'txvDateStart' and method 'optionTimeStart'");
    target.txvDateStart = Utils.castView(view, R.id.txvDateStart, "field 'txvDateStart'", TextView.class);
    viewTxvDateStart = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionTimeStart(v);
      }
    });
    target.txvDate1 = Utils.findRequiredViewAsType(source, R.id.txvDate1, "field 'txvDate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvDateEnd, "field 'txvDateEnd' and method 'optionTimeEnd'");
    target.txvDateEnd = Utils.castView(view, R.id.txvDateEnd, "field 'txvDateEnd'", TextView.class);
    viewTxvDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.optionTimeEnd(v);
      }
    });
    target.cardViewDate = Utils.findRequiredViewAsType(source, R.id.cardViewDate, "field 'cardViewDate'", CardView.class);
    target.btnAddRecord = Utils.findRequiredViewAsType(source, R.id.btnAddRecord, "field 'btnAddRecord'", Button.class);
    target.recyclerSigns = Utils.findRequiredViewAsType(source, R.id.recyclerSigns, "field 'recyclerSigns'", RecyclerView.class);
    target.recyclerSignsEx = Utils.findRequiredViewAsType(source, R.id.recyclerSignsEx, "field 'recyclerSignsEx'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickBody target = this.target;
    // target is nulled right after this check, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateStart = null;
    target.txvDate1 = null;
    target.txvDateEnd = null;
    target.cardViewDate = null;
    target.btnAddRecord = null;
    target.recyclerSigns = null;
    target.recyclerSignsEx = null;

    // Removing the listeners drops each view's reference to the fragment through the anonymous
    // click handler.
    viewTxvDateStart.setOnClickListener(null);
    viewTxvDateStart = null;
    viewTxvDateEnd.setOnClickListener(null);
    viewTxvDateEnd = null;
  }
}
