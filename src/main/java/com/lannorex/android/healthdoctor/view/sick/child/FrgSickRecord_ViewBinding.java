/*
 * Connects FrgSickRecord's annotated fields and click methods to the inflated layout, and undoes
 * that in unbind. The constructor finds each id under the source view, casts it to the field's
 * type and stores it on the target. The three clickable views also get a DebouncingOnClickListener
 * that forwards to selectStatDate, selectEndDate or optionCheckType, and they are kept in fields
 * so unbind can detach those listeners.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickRecord_ViewBinding implements Unbinder {
  public FrgSickRecord target;

  public View viewDateStart;

  public View viewDateEnd;

  public View viewOption;

  @UiThread
  public FrgSickRecord_ViewBinding(final FrgSickRecord target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with this description in the message, so a
    // layout without any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.txv_date_start, "field 'txvDateStart' and method 'selectStatDate'");
    target.txvDateStart = Utils.castView(view, R.id.txv_date_start, "field 'txvDateStart'", TextView.class);
    viewDateStart = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStatDate(p0);
      }
    });
    target.txvDate1 = Utils.findRequiredViewAsType(source, R.id.txv_date1, "field 'txvDate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_date_end, "field 'txvDateEnd' and method 'selectEndDate'");
    target.txvDateEnd = Utils.castView(view, R.id.txv_date_end, "field 'txvDateEnd'", TextView.class);
    viewDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEndDate(p0);
      }
    });
    target.txvOption = Utils.findRequiredViewAsType(source, R.id.txv_option, "field 'txvOption'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // layout_option has no field; only its click is bound, and the text shown in it is the
    // separate txv_option field.
    view = Utils.findRequiredView(source, R.id.layout_option, "method 'optionCheckType'");
    viewOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionCheckType(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickRecord target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvDateStart = null;
    target.txvDate1 = null;
    target.txvDateEnd = null;
    target.txvOption = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    viewDateStart.setOnClickListener(null);
    viewDateStart = null;
    viewDateEnd.setOnClickListener(null);
    viewDateEnd = null;
    viewOption.setOnClickListener(null);
    viewOption = null;
  }
}
