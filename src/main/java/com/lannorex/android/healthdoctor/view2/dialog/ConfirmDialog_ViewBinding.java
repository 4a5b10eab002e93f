/*
 * Connects a ConfirmDialog to its inflated layout. The constructor looks up the title, content and
 * two button views, stores them in the dialog's fields, and attaches debouncing click listeners
 * that call buttonCancel and buttonConfirm. unbind reverses this once: it clears the dialog's view
 * fields and detaches both listeners.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  public ConfirmDialog target;

  /**
   * The button views are held here so unbind can still reach them to remove listeners after the
   * dialog's fields are nulled.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, with the description string in its message, if the id is
    // missing from the inflated layout.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
    // The cancel button is found once as a plain View, cast for the field, then reused to attach
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'buttonCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'buttonConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonConfirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvContent = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // The listeners captured the constructor's target parameter, not this field. Detaching them is
    // what stops clicks reaching the dialog after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
