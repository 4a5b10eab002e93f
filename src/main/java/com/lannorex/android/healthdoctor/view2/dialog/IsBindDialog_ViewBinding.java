/*
 * Connects an IsBindDialog to its inflated layout. The constructor stores the content and manager
 * text views in the dialog and attaches debouncing listeners that send one view's clicks to
 * onContact and the confirm button's to onIsBindConfirm. unbind works only once: it nulls the
 * dialog's two text fields and detaches both listeners.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class IsBindDialog_ViewBinding implements Unbinder {
  public IsBindDialog target;

  public View contactView;

  public View confirmView;

  @UiThread
  public IsBindDialog_ViewBinding(IsBindDialog target, View source) {
    this.target = target;

    View view;
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    target.txvManager = Utils.findRequiredViewAsType(source, R.id.txv_manager, "field 'txvManager'", TextView.class);
    // This view is only looked up as a View for its listener. The dialog has no field for it, so
    // contactView is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, 2131297048, "method 'onContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContact(v);
      }
    });
    // The confirm button likewise has no dialog field and is kept only in confirmView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onIsBindConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIsBindConfirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IsBindDialog target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvContent = null;
    target.txvManager = null;

    // The listeners captured the constructor's target parameter, so detaching them is what stops
    // clicks reaching the dialog.
    contactView.setOnClickListener(null);
    contactView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
