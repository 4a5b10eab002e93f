/*
 * Attaches a GdAddressAdapter row's text views, option icon and top view to its ViewHolder. It
 * also sends taps on the ll_content view to onClickItem through a debounced listener. Unbinding
 * nulls those fields and removes the listener, and it may happen only once for each binding.
 */
package com.lannorex.android.healthdoctor.view2.gaode.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class GdAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GdAddressAdapter.ViewHolder target;

  public View view2131297330;

  @UiThread
  public GdAddressAdapter$ViewHolder_ViewBinding(final GdAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvArea = Utils.findRequiredViewAsType(source, R.id.txv_area, "field 'txvArea'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // ll_content is looked up only for its click, and it is kept in view2131297330 so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onClickItem'");
    view2131297330 = view;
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
    GdAddressAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvArea = null;
    target.txvAddress = null;
    target.imvOption = null;
    target.viewTop = null;

    view2131297330.setOnClickListener(null);
    view2131297330 = null;
  }
}
