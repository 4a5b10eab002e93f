/*
 * Connects the views of the act_wait_appt layout to the public fields of ActWaitAppt and routes
 * the back, contact and two referral views to their click handlers. The constructor does all
 * lookups and listener setup at once. unbind reverses it by nulling the activity's fields,
 * detaching the four listeners and clearing target, so a second unbind fails.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActWaitAppt_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that null to reject a
   * repeated call.
   */
  public ActWaitAppt target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  public View viewBack;

  public View viewContact;

  public View viewRezHighOrg;

  public View viewRezBasicOrg;

  @UiThread
  public ActWaitAppt_ViewBinding(final ActWaitAppt target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // imv_back is both a bound field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops a second click that arrives before it re-enables
    // itself. The activity handlers add a ClickUtil check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.txvReserveTime = Utils.findRequiredViewAsType(source, R.id.txv_reserve_time, "field 'txvReserveTime'", TextView.class);
    target.txvDescription = Utils.findRequiredViewAsType(source, R.id.txv_description, "field 'txvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // frg_contact and the two referral views are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.frg_contact, "method 'onContact'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_rez_high_org, "method 'mRezHighOrg'");
    viewRezHighOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRezHighOrg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_rez_basic_org, "method 'mRezBasicOrg'");
    viewRezBasicOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRezBasicOrg(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWaitAppt target = this.target;
    // Takes target into a local first so the activity's fields can still be cleared after
    // this.target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvFirstName = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvReserveTime = null;
    target.txvDescription = null;
    target.recyclerView = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewRezHighOrg.setOnClickListener(null);
    viewRezHighOrg = null;
    viewRezBasicOrg.setOnClickListener(null);
    viewRezBasicOrg = null;
  }
}
