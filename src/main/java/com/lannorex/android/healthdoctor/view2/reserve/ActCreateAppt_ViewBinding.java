/*
 * Connects ActCreateAppt to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and attaches click listeners that forward to the back, time and
 * confirm handlers. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the activity's view fields and these references, and may only run once
 * per binding.
 */
package com.lannorex.android.healthdoctor.view2.reserve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.custom.KeyboardConstraintLayout;

public class ActCreateAppt_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * undone.
   */
  public ActCreateAppt target;

  /**
   * Views that received click listeners, held so that unbind can remove those listeners.
   */
  public View imvBackView;
  public View txvResDatetimeView;
  public View confirmView;

  @UiThread
  public ActCreateAppt_ViewBinding(final ActCreateAppt target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail if the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onReturnPage, which
    // also checks ClickUtil itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReturnPage(clickedView);
      }
    });
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    target.recyclerViewDisease = Utils.findRequiredViewAsType(source, R.id.recycler_view_disease, "field 'recyclerViewDisease'", RecyclerView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_res_datetime, "field 'txvResDatetime' and method 'onSelectedTime'");
    target.txvResDatetime = Utils.castView(view, R.id.txv_res_datetime, "field 'txvResDatetime'", TextView.class);
    txvResDatetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectedTime(clickedView);
      }
    });
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scroll_child_layout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_layout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    // The confirm button has no field in the activity; it is kept only to wire onConfirm and to
    // unhook it later.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCreateAppt target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    // The view fields are nulled so the activity no longer refers to the views after unbinding.
    target.txvTitle = null;
    target.imvBack = null;
    target.imvHead = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.recyclerViewDisease = null;
    target.txvAddress = null;
    target.txvResDatetime = null;
    target.edtMsg = null;
    target.recyclerViewImg = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.keyboardLayout = null;

    // Removing the listeners drops their references to the target activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvResDatetimeView.setOnClickListener(null);
    txvResDatetimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
