/*
 * Binds ActLinctop's title, back image, device labels, tab layout and view pager from the inflated
 * layout. Taps on the back image go to onPageBack through a debounced listener. Each lookup throws
 * with its quoted description if the id is missing or the view has the wrong type. unbind clears
 * every field and the listener, and it throws if called a second time.
 */
package com.lannorex.android.healthdoctor.view2.linctop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.R;

public class ActLinctop_ViewBinding implements Unbinder {
  public ActLinctop target;

  /**
   * Kept only so unbind can detach the back-image click listener; the other views have no listener
   * and need no reference.
   */
  public View view2131296617;

  @UiThread
  public ActLinctop_ViewBinding(final ActLinctop target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The back image is found once, cast for the imvBack field and reused for the onPageBack
    // click.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onPageBack'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPageBack(p0);
      }
    });
    target.txvDeviceName = Utils.findRequiredViewAsType(source, R.id.txv_device_name, "field 'txvDeviceName'", TextView.class);
    target.txvDeviceMac = Utils.findRequiredViewAsType(source, R.id.txv_device_mac, "field 'txvDeviceMac'", TextView.class);
    target.txvConnectStatus = Utils.findRequiredViewAsType(source, R.id.txv_connect_status, "field 'txvConnectStatus'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLinctop target = this.target;
    // A repeated unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvDeviceName = null;
    target.txvDeviceMac = null;
    target.txvConnectStatus = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
