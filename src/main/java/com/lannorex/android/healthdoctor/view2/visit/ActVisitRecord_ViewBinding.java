/*
 * The constructor writes five views into the activity's fields, gives two of them debounced
 * listeners and keeps those two in fields of its own. unbind may run once: it nulls the activity's
 * fields, detaches both listeners and drops the kept views.
 */
package com.lannorex.android.healthdoctor.view2.visit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

/**
 * Binds ActVisitRecord views by required id and routes the back and "add" clicks to onReturnPage
 * and addRecord.
 */
public class ActVisitRecord_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ActVisitRecord target;

  /**
   * The back arrow and the head-right text, held so unbind can remove their listeners after the
   * activity's fields are gone.
   */
  private View imvBackView;
  private View txvHeadRightView;

  @UiThread
  public ActVisitRecord_ViewBinding(final ActVisitRecord target, View source) {
    this.target = target;

    View view;
    // Found once as a View and then cast into imvBack, so the field, the kept view and the
    // listener share one object. A missing id throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReturnPage(clickedView);
      }
    });
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txvHeadRight, "field 'txvHeadRight' and method 'addRecord'");
    target.txvHeadRight = Utils.castView(view, R.id.txvHeadRight, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    // Debounced: a fast second tap is dropped, so addRecord runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addRecord(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVisitRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.txvTitle = null;
    target.txvHeadRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners ends the views' reference to the activity through the anonymous
    // listeners.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
  }
}
