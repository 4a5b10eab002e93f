/*
 * Binds the views of an ActSignsRecord screen from a source view tree into the target's fields and
 * routes clicks on four of them to target methods. The constructor looks up each view by id and
 * casts it to the field's type. For the back icon, the two date labels and the option card, it
 * also keeps the raw view in a field of this class and attaches a debouncing click listener.
 * unbind must be called exactly once; it clears the target's view fields and those four listeners
 * so the views no longer reach the activity.
 */
package com.lannorex.android.healthdoctor.view2.sick;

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

public class ActSignsRecord_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; the first unbind sets it to null, which makes
   * any second call throw.
   */
  public ActSignsRecord target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  public View imvBackView;

  public View txvDateStartView;

  public View txvDateEndView;

  public View cardViewOptionView;

  @UiThread
  public ActSignsRecord_ViewBinding(final ActSignsRecord target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Each clickable view is looked up once as a plain view and then cast, so the same instance is
    // both stored on the target and given a listener; the description text names the field and
    // method in the error raised if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap on the back icon calls
    // onReturnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.txvHeadLeft = Utils.findRequiredViewAsType(source, R.id.txv_head_left, "field 'txvHeadLeft'", TextView.class);
    target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txv_date_start, "field 'txvDateStart' and method 'selectStatDate'");
    target.txvDateStart = Utils.castView(view, R.id.txv_date_start, "field 'txvDateStart'", TextView.class);
    txvDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatDate(p0);
      }
    });
    target.txvDate1 = Utils.findRequiredViewAsType(source, R.id.txv_date_1, "field 'txvDate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_date_end, "field 'txvDateEnd' and method 'selectEndDate'");
    target.txvDateEnd = Utils.castView(view, R.id.txv_date_end, "field 'txvDateEnd'", TextView.class);
    txvDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate(p0);
      }
    });
    target.cardViewDate = Utils.findRequiredViewAsType(source, R.id.card_view_date, "field 'cardViewDate'", CardView.class);
    target.txvOption = Utils.findRequiredViewAsType(source, R.id.txv_option, "field 'txvOption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_view_option, "field 'cardViewOption' and method 'optionCheckType'");
    target.cardViewOption = Utils.castView(view, R.id.card_view_option, "field 'cardViewOption'", CardView.class);
    cardViewOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionCheckType(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a repeated
    // call hits the null check and throws instead of clearing twice.
    ActSignsRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadLeft = null;
    target.txvHeadRight = null;
    target.imvMore = null;
    target.txvDateStart = null;
    target.txvDate1 = null;
    target.txvDateEnd = null;
    target.cardViewDate = null;
    target.txvOption = null;
    target.cardViewOption = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // no longer hold the activity.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvDateStartView.setOnClickListener(null);
    txvDateStartView = null;
    txvDateEndView.setOnClickListener(null);
    txvDateEndView = null;
    cardViewOptionView.setOnClickListener(null);
    cardViewOptionView = null;
  }
}
