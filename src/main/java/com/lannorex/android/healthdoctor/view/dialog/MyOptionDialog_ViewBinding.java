/*
 * Fills MyOptionDialog's pointer, content and list view fields from the inflated layout, and sets
 * them back to null on unbind. ButterKnife.bind in the dialog finds this class by its name. A
 * missing id, or a recycler_view that is not a RecyclerView, throws an error naming the field.
 */
package com.lannorex.android.healthdoctor.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class MyOptionDialog_ViewBinding implements Unbinder {
  public MyOptionDialog target;

  @UiThread
  public MyOptionDialog_ViewBinding(MyOptionDialog target, View source) {
    this.target = target;

    target.viewBgTopSubscript = Utils.findRequiredView(source, R.id.view_bg_top_subscript, "field 'viewBgTopSubscript'");
    target.viewBgContent = Utils.findRequiredView(source, R.id.view_bg_content, "field 'viewBgContent'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOptionDialog target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBgTopSubscript = null;
    target.viewBgContent = null;
    target.recyclerView = null;
  }
}
