package com.lannorex.android.healthdoctor.view.own.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

/**
 * Binds one item_adv_list row into AdvNewsAdapter.ViewHolder.
 */
public class AdvNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdvNewsAdapter.ViewHolder target;

  public View viewItemRoot;

  @UiThread
  public AdvNewsAdapter$ViewHolder_ViewBinding(final AdvNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.txvTypeName = Utils.findRequiredViewAsType(source, R.id.txvTypeName, "field 'txvTypeName'", TextView.class);
    target.txvRoundName = Utils.findRequiredViewAsType(source, R.id.txvRoundName, "field 'txvRoundName'", TextView.class);
    target.txvUserName = Utils.findRequiredViewAsType(source, R.id.txvUserName, "field 'txvUserName'", TextView.class);
    target.txvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txvPhoneNumber, "field 'txvPhoneNumber'", TextView.class);
    target.txvDataTime = Utils.findRequiredViewAsType(source, R.id.txvDataTime, "field 'txvDataTime'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txvSex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
    target.txvDisease = Utils.findRequiredViewAsType(source, R.id.txvDisease, "field 'txvDisease'", TextView.class);
    target.txvNewsNum = Utils.findRequiredViewAsType(source, R.id.txvNewsNum, "field 'txvNewsNum'", TextView.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imvHead, "field 'imvHead'", ImageView.class);
    // ctlItemRoot is bound only for its click handler and has no field in the holder. viewItemRoot
    // keeps it so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ctlItemRoot, "method 'itemClick'");
    viewItemRoot = view;
    // Repeat clicks in quick succession are dropped here as well. ViewHolder.itemClick
    // additionally applies its own 1000 ms guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvNewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTypeName = null;
    target.txvRoundName = null;
    target.txvUserName = null;
    target.txvPhoneNumber = null;
    target.txvDataTime = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvDisease = null;
    target.txvNewsNum = null;
    target.imvHead = null;

    viewItemRoot.setOnClickListener(null);
    viewItemRoot = null;
  }
}
