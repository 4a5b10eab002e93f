/*
 * Connects ActSickEvaluateChild's annotated fields and back-button handler to the views found in a
 * layout source. The constructor looks up each view by id, casts it to the field's type, and
 * attaches a DebouncingOnClickListener to the back view that forwards to onReturnPage. unbind
 * reverses this by nulling the fields and detaching the listener, and it works only once per
 * binding.
 */
package com.lannorex.android.healthdoctor.view2.manager;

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

public class ActSickEvaluateChild_ViewBinding implements Unbinder {
  public ActSickEvaluateChild target;

  /**
   * The back view is kept here so unbind can still detach its listener after the target's imvBack
   * field has been cleared.
   */
  public View imvBackView;

  @UiThread
  public ActSickEvaluateChild_ViewBinding(final ActSickEvaluateChild target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickEvaluateChild target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as used even if a later step
    // fails.
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}
