/*
 * Binds an ActVisitDetail to its layout. Each of its @BindView fields is looked up by id in the
 * given root, cast to the field's type and assigned, and the back icon gets a debounced listener
 * that calls onReturnPage. unbind clears those fields and that listener once; a second call throws
 * IllegalStateException.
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

public class ActVisitDetail_ViewBinding implements Unbinder {
  private ActVisitDetail target;

  /**
   * Kept so unbind can detach the listener after target.imvBack has been nulled.
   */
  private View imvBackView;

  /**
   * Any id missing from source, or bound to a view of another type, throws IllegalStateException
   * here. As a result, ActVisitDetail can rely on every bound field being non-null once
   * ButterKnife.bind returns.
   */
  @UiThread
  public ActVisitDetail_ViewBinding(final ActVisitDetail target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The debounce flag is shared across ButterKnife click listeners. A tap that lands before the
    // re-enable posted by an earlier debounced tap has run is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReturnPage(clickedView);
      }
    });
    target.txvVisitStart = Utils.findRequiredViewAsType(source, R.id.txvVisitStart, "field 'txvVisitStart'", TextView.class);
    target.txvVisitEnd = Utils.findRequiredViewAsType(source, R.id.txvVisitEnd, "field 'txvVisitEnd'", TextView.class);
    target.txvVisitWay = Utils.findRequiredViewAsType(source, R.id.txvVisitWay, "field 'txvVisitWay'", TextView.class);
    target.txvVisitor = Utils.findRequiredViewAsType(source, R.id.txvVisitor, "field 'txvVisitor'", TextView.class);
    target.txvRecordMsg = Utils.findRequiredViewAsType(source, R.id.txvRecordMsg, "field 'txvRecordMsg'", TextView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerViewImg, "field 'recyclerViewImg'", RecyclerView.class);
    target.txvEvaluate = Utils.findRequiredViewAsType(source, R.id.txvEvaluate, "field 'txvEvaluate'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActVisitDetail target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvVisitStart = null;
    target.txvVisitEnd = null;
    target.txvVisitWay = null;
    target.txvVisitor = null;
    target.txvRecordMsg = null;
    target.recyclerViewImg = null;
    target.txvEvaluate = null;
    target.refreshLayout = null;

    // Removing the listener releases its reference to the page.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
