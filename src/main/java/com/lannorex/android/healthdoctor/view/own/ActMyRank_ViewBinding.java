/*
 * Connects ActMyRank to its layout by looking up the title, back button, list and refresh views by
 * id and storing them in the activity's fields. Back-button clicks go through a debouncing
 * listener to onReturnPage. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package com.lannorex.android.healthdoctor.view.own;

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

public class ActMyRank_ViewBinding implements Unbinder {
  public ActMyRank target;

  /**
   * Kept so unbind can remove the click listener after target.imvBack has been nulled.
   */
  public View backView;

  @UiThread
  public ActMyRank_ViewBinding(final ActMyRank target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    backView = view;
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
    ActMyRank target = this.target;
    // Reaching this with a null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the reference its closure holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
