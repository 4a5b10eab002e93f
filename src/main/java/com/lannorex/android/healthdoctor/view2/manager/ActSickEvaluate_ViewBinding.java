/*
 * Connects ActSickEvaluate's annotated fields and its two click handlers to the views found in a
 * layout source. The constructor looks up each view by id and casts it. It attaches
 * DebouncingOnClickListeners so the back view calls onReturnPage and the more view calls
 * onAddSickEvaluate. unbind nulls the five fields, detaches both listeners, and throws if it runs
 * a second time.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.R;

public class ActSickEvaluate_ViewBinding implements Unbinder {
  public ActSickEvaluate target;

  public View imvBackView;

  /**
   * Kept alongside imvBackView so unbind can remove each view's click listener without going
   * through the target's fields, which it clears first.
   */
  public View imvMoreView;

  @UiThread
  public ActSickEvaluate_ViewBinding(final ActSickEvaluate target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    // The same local variable is reused for each clickable view, while the field keeps its own
    // reference for unbinding.
    view = Utils.findRequiredView(source, R.id.imv_more, "field 'imvMore' and method 'onAddSickEvaluate'");
    target.imvMore = Utils.castView(view, R.id.imv_more, "field 'imvMore'", ImageView.class);
    imvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddSickEvaluate(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActSickEvaluate target = this.target;
    // target is null after the first successful unbind, so calling it again fails here before
    // anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.imvMore = null;
    target.tabLayout = null;
    target.viewPager = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
    // Both stored views are detached and dropped, so the binding holds no views after unbind.
    imvMoreView.setOnClickListener(null);
    imvMoreView = null;
  }
}
