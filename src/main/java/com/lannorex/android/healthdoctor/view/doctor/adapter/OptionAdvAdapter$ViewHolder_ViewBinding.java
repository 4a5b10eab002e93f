/*
 * Connects an OptionAdvAdapter.ViewHolder to its row. The constructor fills the title, content
 * background, option image, advisory name and title group fields from the source view. It also
 * sends debounced taps on the content background to modifySelected. unbind nulls those fields,
 * detaches the listener, and throws if called a second time.
 */
package com.lannorex.android.healthdoctor.view.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionAdvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OptionAdvAdapter.ViewHolder target;

  public View clickView;

  @UiThread
  public OptionAdvAdapter$ViewHolder_ViewBinding(OptionAdvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The content background is both a holder field and the click target, so the same view is
    // stored in target.viewBgContent and in clickView.
    view = Utils.findRequiredView(source, R.id.view_bg_content, "field 'viewBgContent' and method 'modifySelected'");
    target.viewBgContent = view;
    clickView = view;
    // The debouncing listener suppresses taps that follow too quickly on the previous one, so one
    // quick double tap reaches modifySelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifySelected(clickedView);
      }
    });
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
    target.txvAdvisoryName = Utils.findRequiredViewAsType(source, R.id.txv_advisory_name, "field 'txvAdvisoryName'", TextView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionAdvAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; target is nulled right after, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.txvTitle = null;
    target.viewBgContent = null;
    target.imvOption = null;
    target.txvAdvisoryName = null;
    target.groupTitle = null;

    // clickView is separate from target.viewBgContent, which was nulled above, so the listener can
    // still be removed here.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
