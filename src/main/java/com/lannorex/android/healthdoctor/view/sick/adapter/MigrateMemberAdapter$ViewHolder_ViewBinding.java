/*
 * Binds a MigrateMemberAdapter.ViewHolder to its row. The background view becomes both viewBg and
 * the click target that calls selectedMember. The four display views are looked up by id and cast
 * to their types. unbind nulls all five fields, detaches the listener and throws on a second call.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class MigrateMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MigrateMemberAdapter.ViewHolder target;

  public View clickView;

  @UiThread
  public MigrateMemberAdapter$ViewHolder_ViewBinding(final MigrateMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The background is used untyped, so the found view is stored directly without castView.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'selectedMember'");
    target.viewBg = view;
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectedMember(v);
      }
    });
    // Each of these lookups throws if its id is absent, so the row layout must contain all four
    // views.
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.imvSelected = Utils.findRequiredViewAsType(source, R.id.imv_selected, "field 'imvSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MigrateMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.txvFirstName = null;
    target.txvName = null;
    target.txvPhone = null;
    target.imvSelected = null;

    // Clearing the listener lets the background view drop its reference to the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
