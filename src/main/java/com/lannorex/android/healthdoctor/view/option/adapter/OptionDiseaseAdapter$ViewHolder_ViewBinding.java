/*
 * Binds an OptionDiseaseAdapter.ViewHolder to its row: it resolves the check icon and disease name
 * views, throwing if the layout lacks them, and forwards debounced root layout clicks to
 * modifyOption, which toggles that row. unbind undoes the field assignments and removes the
 * listener so the row view is not held.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OptionDiseaseAdapter.ViewHolder target;

  /**
   * Remembered so unbind can clear the listener on the same view.
   */
  private View rootLayoutView;

  @UiThread
  public OptionDiseaseAdapter$ViewHolder_ViewBinding(final OptionDiseaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
    target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'modifyOption'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyOption(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionDiseaseAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvOption = null;
    target.txvName = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
