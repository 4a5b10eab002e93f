/*
 * Connects an OptionDialog to the views of its inflated dialog_option layout and later disconnects
 * it. The constructor looks up each required view by id and writes it into the dialog's public
 * fields; unbind nulls those fields and the stored target, so a second unbind throws.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionDialog_ViewBinding implements Unbinder {
  public OptionDialog target;

  @UiThread
  public OptionDialog_ViewBinding(OptionDialog target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, naming the field in its message.
    target.viewBgTopSubscript = Utils.findRequiredView(source, R.id.viewBgTopSubscript, "field 'viewBgTopSubscript'");
    target.viewBgContent = Utils.findRequiredView(source, R.id.viewBgContent, "field 'viewBgContent'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgTopSubscript = null;
    target.viewBgContent = null;
    target.recyclerView = null;
  }
}
