package com.lannorex.android.healthdoctor.view2.gaode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

/**
 * Binds ActGdAddress's views and its back, confirm, area and location clicks. Unbind clears them
 * and may run only once.
 */
public class ActGdAddress_ViewBinding implements Unbinder {
  public ActGdAddress target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners, which hold the
   * activity.
   */
  public View imvBackView;

  public View txvHeadRightView;

  public View txvAreaTextView;

  public View txvLocationView;

  @UiThread
  public ActGdAddress_ViewBinding(final ActGdAddress target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time when the layout lacks the id.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // Each clickable view is looked up once and serves both its field and its click.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'confirmAddress'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    txvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_area_text, "field 'txvAreaText' and method 'optionArea'");
    target.txvAreaText = Utils.castView(view, R.id.txv_area_text, "field 'txvAreaText'", TextView.class);
    txvAreaTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.optionArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_location, "field 'txvLocation' and method 'searchLocation'");
    target.txvLocation = Utils.castView(view, R.id.txv_location, "field 'txvLocation'", TextView.class);
    txvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLocation(p0);
      }
    });
    // The house field and the list have no click.
    target.edtHouse = Utils.findRequiredViewAsType(source, R.id.edt_house, "field 'edtHouse'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActGdAddress target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadRight = null;
    target.txvAreaText = null;
    target.txvLocation = null;
    target.edtHouse = null;
    target.recyclerView = null;

    // Listeners are cleared before the references are dropped, since after that the views cannot
    // be reached from here.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    txvHeadRightView.setOnClickListener(null);
    txvHeadRightView = null;
    txvAreaTextView.setOnClickListener(null);
    txvAreaTextView = null;
    txvLocationView.setOnClickListener(null);
    txvLocationView = null;
  }
}
