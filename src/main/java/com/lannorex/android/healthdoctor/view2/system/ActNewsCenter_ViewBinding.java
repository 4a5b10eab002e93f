/*
 * Fills ActNewsCenter's recycler view, title, back button and refresh layout from the layout, and
 * routes back-button clicks to returnPage; unbind reverses this. Only the back button gets a
 * listener here, because the activity sets the refresh listeners and the adapter itself.
 */
package com.lannorex.android.healthdoctor.view2.system;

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

public class ActNewsCenter_ViewBinding implements Unbinder {
  public ActNewsCenter target;

  public View viewBack;

  @UiThread
  public ActNewsCenter_ViewBinding(final ActNewsCenter target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txvTitle, "field 'txvTitle'", TextView.class);
    // The back view is found once, cast into imvBack, and kept in viewBack so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.imvBack, "field 'imvBack' and method 'returnPage'");
    target.imvBack = Utils.castView(view, R.id.imvBack, "field 'imvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActNewsCenter target = this.target;
    // A second call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txvTitle = null;
    target.imvBack = null;
    target.refreshLayout = null;

    // Removing the listener releases the anonymous class, which holds the final target reference.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
