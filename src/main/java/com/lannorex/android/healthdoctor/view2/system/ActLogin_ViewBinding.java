/*
 * Fills ActLogin's two text fields and its checkbox from the layout, and routes clicks on the
 * login button to onUserLogin. unbind nulls those fields, removes the button's listener and throws
 * if bindings were already cleared.
 */
package com.lannorex.android.healthdoctor.view2.system;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActLogin_ViewBinding implements Unbinder {
  public ActLogin target;

  public View viewLogin;

  @UiThread
  public ActLogin_ViewBinding(final ActLogin target, View source) {
    this.target = target;

    View view;
    target.edtJobNo = Utils.findRequiredViewAsType(source, R.id.edtJobNo, "field 'edtJobNo'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // The button is kept in viewLogin only so that unbind can remove its listener; no field on
    // ActLogin holds it.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onUserLogin'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogin(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLogin target = this.target;
    // target is nulled first, so any later unbind fails here rather than touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtJobNo = null;
    target.edtPassword = null;
    target.checkBox = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
