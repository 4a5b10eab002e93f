/*
 * Connects ActFillReceipt's annotated fields and click handlers to views found in a source view,
 * and undoes this in unbind. The constructor finds each required view by id and casts it to the
 * field's type. Four of these views get a DebouncingOnClickListener that forwards to the
 * activity's handler methods. Those four views are also kept here so unbind can remove their
 * listeners. unbind nulls every bound field and listener, and a second call throws.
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

public class ActFillReceipt_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private ActFillReceipt target;

  /**
   * These four views are held only so unbind can detach their click listeners.
   */
  private View imvBackView;
  private View rezDatetimeView;
  private View rezDeptView;
  private View fillReceiptView;

  @UiThread
  public ActFillReceipt_ViewBinding(final ActFillReceipt target, View source) {
    this.target = target;

    View view;
    // The description string names the field in ButterKnife's error when the id is missing from
    // the layout.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // Views with both a field and a handler are looked up once, cast into the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debouncing wrapper drops rapid repeat clicks before onReturnPage runs. The activity also
    // checks ClickUtil.isValidClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txvFirstName, "field 'txvFirstName'", TextView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
    target.txvSex = Utils.findRequiredViewAsType(source, R.id.txvSex, "field 'txvSex'", TextView.class);
    target.txvAge = Utils.findRequiredViewAsType(source, R.id.txvAge, "field 'txvAge'", TextView.class);
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txvPhone, "field 'txvPhone'", TextView.class);
    target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txvAddress, "field 'txvAddress'", TextView.class);
    target.txvDescription = Utils.findRequiredViewAsType(source, R.id.txvDescription, "field 'txvDescription'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txvRezDatetime, "field 'txvRezDatetime' and method 'mOptionTime'");
    target.txvRezDatetime = Utils.castView(view, R.id.txvRezDatetime, "field 'txvRezDatetime'", TextView.class);
    rezDatetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOptionTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txvRezDept, "field 'txvRezDept' and method 'mRezDept'");
    target.txvRezDept = Utils.castView(view, R.id.txvRezDept, "field 'txvRezDept'", TextView.class);
    rezDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mRezDept(p0);
      }
    });
    target.edtRezDoctor = Utils.findRequiredViewAsType(source, R.id.edtRezDoctor, "field 'edtRezDoctor'", EditText.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    target.recyclerViewAddImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddImg, "field 'recyclerViewAddImg'", RecyclerView.class);
    target.scrollChildLayout = Utils.findRequiredViewAsType(source, R.id.scrollChildLayout, "field 'scrollChildLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", KeyboardConstraintLayout.class);
    // fillReceipt has only a click method and no field, so it is kept solely for detaching its
    // listener.
    view = Utils.findRequiredView(source, R.id.fillReceipt, "method 'mFillReceipt'");
    fillReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mFillReceipt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActFillReceipt target = this.target;
    // Fails on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds these views.
    target.txvTitle = null;
    target.imvBack = null;
    target.txvFirstName = null;
    target.txvName = null;
    target.txvSex = null;
    target.txvAge = null;
    target.txvPhone = null;
    target.txvAddress = null;
    target.txvDescription = null;
    target.recyclerView = null;
    target.txvRezDatetime = null;
    target.txvRezDept = null;
    target.edtRezDoctor = null;
    target.edtMsg = null;
    target.recyclerViewAddImg = null;
    target.scrollChildLayout = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.keyboardLayout = null;

    // Removing the listeners drops their references to target, and then the held views are
    // released.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    rezDatetimeView.setOnClickListener(null);
    rezDatetimeView = null;
    rezDeptView.setOnClickListener(null);
    rezDeptView = null;
    fillReceiptView.setOnClickListener(null);
    fillReceiptView = null;
  }
}
