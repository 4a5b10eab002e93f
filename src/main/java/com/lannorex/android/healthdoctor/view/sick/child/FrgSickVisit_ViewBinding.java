/*
 * Binds FrgSickVisit's eight view fields from the inflated layout and clears them in unbind. Every
 * lookup uses a required-view helper, so a missing id fails at bind time. Only txv_edt_label gets
 * a debounced click listener, which forwards to changeLabel, and that view is kept in a field so
 * unbind can remove the listener.
 */
package com.lannorex.android.healthdoctor.view.sick.child;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class FrgSickVisit_ViewBinding implements Unbinder {
  public FrgSickVisit target;

  public View viewEdtLabel;

  @UiThread
  public FrgSickVisit_ViewBinding(final FrgSickVisit target, View source) {
    this.target = target;

    View view;
    target.txvLabel1 = Utils.findRequiredViewAsType(source, R.id.txv_label1, "field 'txvLabel1'", TextView.class);
    target.txvLabelName = Utils.findRequiredViewAsType(source, R.id.txv_label_name, "field 'txvLabelName'", TextView.class);
    target.cardViewLabel = Utils.findRequiredViewAsType(source, R.id.cardView_label, "field 'cardViewLabel'", CardView.class);
    // The edit-label view is looked up once, cast for the field, and reused for the click binding.
    view = Utils.findRequiredView(source, R.id.txv_edt_label, "field 'txvEdtLabel' and method 'changeLabel'");
    target.txvEdtLabel = Utils.castView(view, R.id.txv_edt_label, "field 'txvEdtLabel'", TextView.class);
    viewEdtLabel = view;
    // Debouncing drops a click that arrives while an earlier one is pending, so a double tap opens
    // one label picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLabel(p0);
      }
    });
    target.cardViewLabel1 = Utils.findRequiredViewAsType(source, R.id.cardView_label1, "field 'cardViewLabel1'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvVisitEnd = Utils.findRequiredViewAsType(source, R.id.txv_visit_end, "field 'txvVisitEnd'", TextView.class);
    target.txvVisitOver = Utils.findRequiredViewAsType(source, R.id.txv_visit_over, "field 'txvVisitOver'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrgSickVisit target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvLabel1 = null;
    target.txvLabelName = null;
    target.cardViewLabel = null;
    target.txvEdtLabel = null;
    target.cardViewLabel1 = null;
    target.recyclerView = null;
    target.txvVisitEnd = null;
    target.txvVisitOver = null;

    // Detaching the listener stops the view from calling changeLabel on a fragment whose bindings
    // are gone.
    viewEdtLabel.setOnClickListener(null);
    viewEdtLabel = null;
  }
}
