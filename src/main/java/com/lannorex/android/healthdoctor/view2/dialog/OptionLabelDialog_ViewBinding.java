package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionLabelDialog_ViewBinding implements Unbinder {
  public OptionLabelDialog target;

  public View closeLabelOptionView;

  @UiThread
  public OptionLabelDialog_ViewBinding(final OptionLabelDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closeLabelOption, "method 'closeLabelOption'");
    closeLabelOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeLabelOption(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OptionLabelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    closeLabelOptionView.setOnClickListener(null);
    closeLabelOptionView = null;
  }
}
