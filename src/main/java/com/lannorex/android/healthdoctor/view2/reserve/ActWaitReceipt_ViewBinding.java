/*
 * Connects the views of the act_wait_receipt layout, including the refresh layout and the
 * assistance card, to ActWaitReceipt's public fields. It wires only the back and contact views to
 * click handlers. unbind nulls every field, detaches both listeners and clears target, so a second
 * call throws.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActWaitReceipt_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind nulls it and checks for that to reject a repeat call.
   */
  public ActWaitReceipt target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached.
   */
  public View viewBack;

  public View viewContact;

  @UiThread
  public ActWaitReceipt_ViewBinding(final ActWaitReceipt target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // imv_back is looked up once and serves as both the imvBack field and the onReturnPage click
    // target.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself.
    // onReturnPage applies its own ClickUtil check as well.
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
    target.txvOrgName = Utils.findRequiredViewAsType(source, R.id.txv_org_name, "field 'txvOrgName'", TextView.class);
    target.txvDeptName = Utils.findRequiredViewAsType(source, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
    target.txvLoveCarText = Utils.findRequiredViewAsType(source, R.id.txv_loveCar_text, "field 'txvLoveCarText'", TextView.class);
    target.cardViewCar = Utils.findRequiredViewAsType(source, R.id.cardView_car, "field 'cardViewCar'", CardView.class);
    // The activity calls autoRefresh in onResume, so this field must be bound before then, and it
    // is bound in onCreate.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // frg_contact has no field; it is bound only to call onContact.
    view = Utils.findRequiredView(source, R.id.frg_contact, "method 'onContact'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWaitReceipt target = this.target;
    // A second unbind fails here because target was already cleared.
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
    target.txvOrgName = null;
    target.txvDeptName = null;
    target.txvLoveCarText = null;
    target.cardViewCar = null;
    target.refreshLayout = null;

    // Only these two views carry listeners in this binding, so only they are detached.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
