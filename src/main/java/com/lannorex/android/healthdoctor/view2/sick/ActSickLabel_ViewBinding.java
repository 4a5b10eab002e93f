/*
 * Connects ActSickLabel to its layout. The constructor looks up each required view under source,
 * casts it and stores it in the matching public field. It also puts click listeners on the back
 * image and the right header text that call onReturnPage and onSaveLabel. unbind reverses this by
 * clearing every field and removing both listeners, and it may run only once per binding.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quararo.androidx.basicframe.view.SwitchButton;
import com.lannorex.android.healthdoctor.R;

public class ActSickLabel_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public ActSickLabel target;

  /**
   * Back image, kept here so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  public View viewSource;

  /**
   * Right header text that triggers saving, kept for the same reason as viewSource.
   */
  public View viewSource0;

  /**
   * Must run on the UI thread. Each lookup throws, with a message naming the field, if the layout
   * lacks the id or the view has the wrong type, so the layout and the activity's fields must stay
   * in step.
   */
  @UiThread
  public ActSickLabel_ViewBinding(final ActSickLabel target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The back image is both a field and a click target, so it is looked up once, cast, stored and
    // remembered in viewSource.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onReturnPage runs; the activity
    // adds its own 1000 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPage(p0);
      }
    });
    target.txvHeadLeft = Utils.findRequiredViewAsType(source, R.id.txv_head_left, "field 'txvHeadLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'onSaveLabel'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    viewSource0 = view;
    // Same pattern for the save text, which routes its clicks to onSaveLabel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveLabel(p0);
      }
    });
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    target.txvChronic1 = Utils.findRequiredViewAsType(source, R.id.txv_chronic_1, "field 'txvChronic1'", TextView.class);
    target.switchChronic = Utils.findRequiredViewAsType(source, R.id.switch_chronic, "field 'switchChronic'", SwitchButton.class);
    target.radioChronic0 = Utils.findRequiredViewAsType(source, R.id.radio_chronic_0, "field 'radioChronic0'", RadioButton.class);
    target.radioChronic1 = Utils.findRequiredViewAsType(source, R.id.radio_chronic_1, "field 'radioChronic1'", RadioButton.class);
    target.radioChronic2 = Utils.findRequiredViewAsType(source, R.id.radio_chronic_2, "field 'radioChronic2'", RadioButton.class);
    target.radioChronic = Utils.findRequiredViewAsType(source, R.id.radio_chronic, "field 'radioChronic'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txvOldMan1 = Utils.findRequiredViewAsType(source, R.id.txv_old_man_1, "field 'txvOldMan1'", TextView.class);
    target.switchOldMan = Utils.findRequiredViewAsType(source, R.id.switch_old_man, "field 'switchOldMan'", SwitchButton.class);
    target.radioOld0 = Utils.findRequiredViewAsType(source, R.id.radio_old_0, "field 'radioOld0'", RadioButton.class);
    target.radioOld1 = Utils.findRequiredViewAsType(source, R.id.radio_old_1, "field 'radioOld1'", RadioButton.class);
    target.radioOld2 = Utils.findRequiredViewAsType(source, R.id.radio_old_2, "field 'radioOld2'", RadioButton.class);
    target.radioOldMan = Utils.findRequiredViewAsType(source, R.id.radio_old_man, "field 'radioOldMan'", RadioGroup.class);
    // The dividers are stored as plain Views, so no cast is needed.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    target.txvCommonVisit1 = Utils.findRequiredViewAsType(source, R.id.txv_common_visit_1, "field 'txvCommonVisit1'", TextView.class);
    target.txvCommonVisit = Utils.findRequiredViewAsType(source, R.id.txv_common_visit, "field 'txvCommonVisit'", TextView.class);
    target.cardViewCommon = Utils.findRequiredViewAsType(source, R.id.cardView_common, "field 'cardViewCommon'", CardView.class);
    target.txvMd1 = Utils.findRequiredViewAsType(source, R.id.txv_md_1, "field 'txvMd1'", TextView.class);
    target.switchMd = Utils.findRequiredViewAsType(source, R.id.switch_md, "field 'switchMd'", SwitchButton.class);
    target.radioMd0 = Utils.findRequiredViewAsType(source, R.id.radio_md_0, "field 'radioMd0'", RadioButton.class);
    target.radioMd1 = Utils.findRequiredViewAsType(source, R.id.radio_md_1, "field 'radioMd1'", RadioButton.class);
    target.radioMd2 = Utils.findRequiredViewAsType(source, R.id.radio_md_2, "field 'radioMd2'", RadioButton.class);
    target.radioMd = Utils.findRequiredViewAsType(source, R.id.radio_md, "field 'radioMd'", RadioGroup.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
    target.txvMdVisit1 = Utils.findRequiredViewAsType(source, R.id.txv_md_visit_1, "field 'txvMdVisit1'", TextView.class);
    target.txvMdVisit = Utils.findRequiredViewAsType(source, R.id.txv_md_visit, "field 'txvMdVisit'", TextView.class);
    target.cardViewMd = Utils.findRequiredViewAsType(source, R.id.cardView_md, "field 'cardViewMd'", CardView.class);
  }

  /**
   * Subclasses that override unbind must call this one so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActSickLabel target = this.target;
    // A second call throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.imvBack = null;
    target.txvHeadLeft = null;
    target.txvHeadRight = null;
    target.imvMore = null;
    target.txvChronic1 = null;
    target.switchChronic = null;
    target.radioChronic0 = null;
    target.radioChronic1 = null;
    target.radioChronic2 = null;
    target.radioChronic = null;
    target.recyclerView = null;
    target.txvOldMan1 = null;
    target.switchOldMan = null;
    target.radioOld0 = null;
    target.radioOld1 = null;
    target.radioOld2 = null;
    target.radioOldMan = null;
    target.viewDivider1 = null;
    target.txvCommonVisit1 = null;
    target.txvCommonVisit = null;
    target.cardViewCommon = null;
    target.txvMd1 = null;
    target.switchMd = null;
    target.radioMd0 = null;
    target.radioMd1 = null;
    target.radioMd2 = null;
    target.radioMd = null;
    target.viewDivider2 = null;
    target.txvMdVisit1 = null;
    target.txvMdVisit = null;
    target.cardViewMd = null;

    // Removing the listeners keeps the two views from holding anonymous listeners that still
    // reference the old activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource0.setOnClickListener(null);
    viewSource0 = null;
  }
}
