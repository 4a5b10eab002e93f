/*
 * Wires the ActGdSearch screen's views into its fields and sends clicks on the back image and the
 * confirm button to its handlers through debounced listeners. The constructor must run after the
 * layout is inflated, because each lookup throws if its id is missing. unbind reverses the binding
 * once: it nulls the fields and detaches both listeners.
 */
package com.lannorex.android.healthdoctor.view2.gaode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ActGdSearch_ViewBinding implements Unbinder {
  public ActGdSearch target;

  /**
   * Kept so unbind can remove the back-image click listener; view2131296368 does the same for the
   * confirm button.
   */
  public View view2131296617;

  public View view2131296368;

  @UiThread
  public ActGdSearch_ViewBinding(final ActGdSearch target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // One lookup serves both the imvBack field and the onReturnPage click, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txvAreaText = Utils.findRequiredViewAsType(source, R.id.txv_area_text, "field 'txvAreaText'", TextView.class);
    // The confirm button is bound only for its click and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_gd_confirm, "method 'onConfirmLocationAddress'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmLocationAddress(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActGdSearch target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.edtMsg = null;
    target.recyclerView = null;
    target.txvAreaText = null;

    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
