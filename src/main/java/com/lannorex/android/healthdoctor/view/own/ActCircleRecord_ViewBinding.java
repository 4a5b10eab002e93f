/*
 * Wires ActCircleRecord to its layout. The constructor looks up each view by id, casts it to the
 * field's type and stores it in the activity's public fields. It also attaches debouncing click
 * listeners to the back button and the two option cards, which forward to the annotated handlers.
 * unbind reverses this by clearing the fields and detaching those listeners, and it can run only
 * once per binding.
 */
package com.lannorex.android.healthdoctor.view.own;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

public class ActCircleRecord_ViewBinding implements Unbinder {
  public ActCircleRecord target;

  /**
   * The three clickable views are also kept here, so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  public View backView;

  public View groupView;

  public View datetimeView;

  @UiThread
  public ActCircleRecord_ViewBinding(final ActCircleRecord target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and handler in that error.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    backView = view;
    // The debouncing listener suppresses repeated clicks before onReturnPage runs its own 1000 ms
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.txvHeadLeft = Utils.findRequiredViewAsType(source, R.id.txv_head_left, "field 'txvHeadLeft'", TextView.class);
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    target.txvGroup = Utils.findRequiredViewAsType(source, R.id.txv_group, "field 'txvGroup'", TextView.class);
    // The group card is bound the same way as the back button, with its view kept in groupView.
    view = Utils.findRequiredView(source, R.id.card_view_group, "field 'cardViewGroup' and method 'onOptionGroup'");
    target.cardViewGroup = Utils.castView(view, R.id.card_view_group, "field 'cardViewGroup'", CardView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionGroup(v);
      }
    });
    target.txvDatetime = Utils.findRequiredViewAsType(source, R.id.txv_datetime, "field 'txvDatetime'", TextView.class);
    // The date card follows the same pattern, and its clicks reach onOptionDate.
    view = Utils.findRequiredView(source, R.id.card_view_datetime, "field 'cardViewDatetime' and method 'onOptionDate'");
    target.cardViewDatetime = Utils.castView(view, R.id.card_view_datetime, "field 'cardViewDatetime'", CardView.class);
    datetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOptionDate(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActCircleRecord target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadLeft = null;
    target.txvHeadRight = null;
    target.imvMore = null;
    target.txvGroup = null;
    target.cardViewGroup = null;
    target.txvDatetime = null;
    target.cardViewDatetime = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Each listener's closure holds the activity. Detaching the listeners drops those references.
    backView.setOnClickListener(null);
    backView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    datetimeView.setOnClickListener(null);
    datetimeView = null;
  }
}
