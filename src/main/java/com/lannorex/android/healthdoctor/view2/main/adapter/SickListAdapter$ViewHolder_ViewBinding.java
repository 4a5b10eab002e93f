/*
 * Binds a SickListAdapter row holder to its inflated layout. The constructor looks up each
 * required child view in the row's source view, checks it against the expected widget type and
 * stores it on the holder. It then attaches a debouncing click listener to the card that forwards
 * to the holder's onClickItem. unbind reverses this by nulling every holder field and detaching
 * the click listener, and it may run only once per binding because a second call throws.
 */
package com.lannorex.android.healthdoctor.view2.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SickListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public SickListAdapter.ViewHolder target;

  /**
   * Card view kept apart from target.cardView so unbind can still remove the click listener after
   * the holder field has been cleared.
   */
  public View viewCardView;

  @UiThread
  public SickListAdapter$ViewHolder_ViewBinding(final SickListAdapter.ViewHolder target,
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
    target.txvDisease1 = Utils.findRequiredViewAsType(source, R.id.txvDisease1, "field 'txvDisease1'", TextView.class);
    target.txvDisease2 = Utils.findRequiredViewAsType(source, R.id.txvDisease2, "field 'txvDisease2'", TextView.class);
    target.txvHint1 = Utils.findRequiredViewAsType(source, R.id.txvHint1, "field 'txvHint1'", TextView.class);
    target.txvOverDay = Utils.findRequiredViewAsType(source, R.id.txvOverDay, "field 'txvOverDay'", TextView.class);
    target.txvHint2 = Utils.findRequiredViewAsType(source, R.id.txvHint2, "field 'txvHint2'", TextView.class);
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imvOption, "field 'imvOption'", ImageView.class);
    target.txvAlarm = Utils.findRequiredViewAsType(source, R.id.txvAlarm, "field 'txvAlarm'", TextView.class);
    target.groupVisit = Utils.findRequiredViewAsType(source, R.id.groupVisit, "field 'groupVisit'", Group.class);
    // viewLabelColor is stored as a plain View, so no widget type is checked for it.
    target.viewLabelColor = Utils.findRequiredView(source, R.id.viewLabelColor, "field 'viewLabelColor'");
    target.txvRed = Utils.findRequiredViewAsType(source, R.id.txvRed, "field 'txvRed'", TextView.class);
    // The card is looked up once and used for both the field and the click wiring; the description
    // names both uses, so an error about a missing view reports them together.
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onClickItem'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", CardView.class);
    viewCardView = view;
    // DebouncingOnClickListener filters repeated clicks before doClick runs; the holder's
    // onClickItem then applies its own ClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SickListAdapter.ViewHolder target = this.target;
    // Reading target and clearing it first makes a second unbind fail fast with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvFirstName = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvDisease1 = null;
    target.txvDisease2 = null;
    target.txvHint1 = null;
    target.txvOverDay = null;
    target.txvHint2 = null;
    target.imvOption = null;
    target.txvAlarm = null;
    target.groupVisit = null;
    target.viewLabelColor = null;
    target.txvRed = null;
    target.cardView = null;

    // Removing the listener drops the anonymous listener's reference to the holder, so the card
    // view no longer keeps the holder reachable.
    viewCardView.setOnClickListener(null);
    viewCardView = null;
  }
}
