/*
 * Wires ApkUpdateDialog's annotated fields and click handlers to views under a given root, and
 * undoes this in unbind. The constructor looks up six views by id, casting each to its field type,
 * and attaches debounced listeners that call cancelUpdate and confirmUpdate. The two clickable
 * views are kept so unbind can detach their listeners.
 */
package com.lannorex.android.healthdoctor.basic.update;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ApkUpdateDialog_ViewBinding implements Unbinder {
  public ApkUpdateDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public ApkUpdateDialog_ViewBinding(ApkUpdateDialog target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the id or the view has another type,
    // naming the field in the message.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.txvVersionDes = Utils.findRequiredViewAsType(source, R.id.txv_version_des, "field 'txvVersionDes'", TextView.class);
    target.pressBar = Utils.findRequiredViewAsType(source, R.id.press_bar, "field 'pressBar'", ProgressBar.class);
    target.txvDlPress = Utils.findRequiredViewAsType(source, R.id.txv_dl_press, "field 'txvDlPress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancelUpdate'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // Debouncing drops a click that arrives while a previous one is still pending, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelUpdate(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmUpdate'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmUpdate(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkUpdateDialog target = this.target;
    // A second unbind throws; the target reference is cleared first so this binding no longer
    // holds the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.txvVersionDes = null;
    target.pressBar = null;
    target.txvDlPress = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from calling back into the dialog after its fields
    // are cleared.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
