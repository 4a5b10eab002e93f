/*
 * Fills the target's view fields from source by id and hooks each tappable view to its target
 * method through a debounced listener, storing that view in a fixed slot of clickViews. The
 * constructor must have completed before unbind, which nulls the target fields and detaches the
 * listener in every slot. A second unbind fails because target is already null. Some looked-up
 * views are only tapped and get no target field, such as the one-suffixed nickname and height
 * rows, and several fields get no listener.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;
import com.quararo.androidx.basicframe.view.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds ActSickEdit's views and its edit, pick and save clicks; unbind clears them and may be called only once.
 */
public class ActSickEdit_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null afterwards marks the binding as
   * spent.
   */
  public ActSickEdit target;

  /** The clicked views, kept so unbind can remove their listeners. */
  public View[] clickViews = new View[17];

  /**
   * Each required lookup throws with the quoted description, naming the field or method, when
   * source has no view of that id. Fields assigned before the throw stay set.
   */
  @UiThread
  public ActSickEdit_ViewBinding(final ActSickEdit target, View source) {
    this.target = target;

    View view;
    // Bound as a field only; no listener is attached.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back arrow is found once as a plain View, so the same object is cast into imvBack, kept
    // in slot 0 and given the listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    clickViews[0] = view;
    // The debounced listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap runs onReturnPage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturnPage(v);
      }
    });
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    // The header's right text is the save tap. It goes to mSaveUserInfo and slot 15.
    view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'mSaveUserInfo'");
    target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
    clickViews[15] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mSaveUserInfo(v);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
    target.txvNickName = Utils.findRequiredViewAsType(source, R.id.txv_nick_name, "field 'txvNickName'", TextView.class);
    target.txvHeight = Utils.findRequiredViewAsType(source, R.id.txv_height, "field 'txvHeight'", TextView.class);
    target.txvWeight = Utils.findRequiredViewAsType(source, R.id.txv_weight, "field 'txvWeight'", TextView.class);
    target.txvIdCard = Utils.findRequiredViewAsType(source, R.id.txv_id_card, "field 'txvIdCard'", TextView.class);
    target.txvBirthday = Utils.findRequiredViewAsType(source, R.id.txv_birthday, "field 'txvBirthday'", TextView.class);
    target.txvMobile = Utils.findRequiredViewAsType(source, R.id.txv_mobile, "field 'txvMobile'", TextView.class);
    // txvMobile gets no listener, while its one-suffixed partner is both a field and the tap
    // target for mModifyMobile. The phone and passport-type rows below follow the same split.
    view = Utils.findRequiredView(source, R.id.txv_mobile1, "field 'txvMobile1' and method 'mModifyMobile'");
    target.txvMobile1 = Utils.castView(view, R.id.txv_mobile1, "field 'txvMobile1'", TextView.class);
    clickViews[5] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyMobile(v);
      }
    });
    target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_phone1, "field 'txvPhone1' and method 'mModifyPhone'");
    target.txvPhone1 = Utils.castView(view, R.id.txv_phone1, "field 'txvPhone1'", TextView.class);
    clickViews[6] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyPhone(v);
      }
    });
    target.switchChild = Utils.findRequiredViewAsType(source, R.id.switch_child, "field 'switchChild'", SwitchButton.class);
    target.txvLiveAddress = Utils.findRequiredViewAsType(source, R.id.txv_live_address, "field 'txvLiveAddress'", TextView.class);
    target.txvCensusAddress = Utils.findRequiredViewAsType(source, R.id.txv_census_address, "field 'txvCensusAddress'", TextView.class);
    target.txvChild = Utils.findRequiredViewAsType(source, R.id.txv_child, "field 'txvChild'", TextView.class);
    target.txvMarriage = Utils.findRequiredViewAsType(source, R.id.txv_marriage, "field 'txvMarriage'", TextView.class);
    target.txvLiveType = Utils.findRequiredViewAsType(source, R.id.txv_live_type, "field 'txvLiveType'", TextView.class);
    target.txvPassportType = Utils.findRequiredViewAsType(source, R.id.txv_passport_type, "field 'txvPassportType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_passport_type1, "field 'txvPassportType1' and method 'mModifyPassportType'");
    target.txvPassportType1 = Utils.castView(view, R.id.txv_passport_type1, "field 'txvPassportType1'", TextView.class);
    clickViews[12] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyPassportType(v);
      }
    });
    target.txvCultureType = Utils.findRequiredViewAsType(source, R.id.txv_culture_type, "field 'txvCultureType'", TextView.class);
    target.txvIncomeType = Utils.findRequiredViewAsType(source, R.id.txv_income_type, "field 'txvIncomeType'", TextView.class);
    target.viewDivider5 = Utils.findRequiredViewAsType(source, R.id.view_divider5, "field 'viewDivider5'", View.class);
    // From here on the views are tap targets only: no target field is written, and the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.txv_nick_name1, "method 'mModifySickName'");
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifySickName(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_height1, "method 'mModifyHeight'");
    clickViews[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyHeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_weight1, "method 'mModifyWeight'");
    clickViews[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyWeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_birthday1, "method 'mModifyBirthday'");
    clickViews[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyBirthday(v);
      }
    });
    // The two address taps come from views with view_ ids, not from txvLiveAddress or
    // txvCensusAddress, which get no listener.
    view = Utils.findRequiredView(source, R.id.view_live_address, "method 'mEditLiverAddress'");
    clickViews[7] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mEditLiverAddress(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_census_address, "method 'mModifyCensusAddress'");
    clickViews[8] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyCensusAddress(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_child1, "method 'mModifyChildNum'");
    clickViews[9] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyChildNum(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_marriage1, "method 'mModifyMarriage'");
    clickViews[10] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyMarriage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_live_type1, "method 'mModifyLIveType'");
    clickViews[11] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyLIveType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_culture_type1, "method 'mModifyCultureType'");
    clickViews[13] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyCultureType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_income_type1, "method 'mModifyIncomeType'");
    clickViews[14] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyIncomeType(v);
      }
    });
    // The head tap fills the last slot, 16, which completes the array.
    view = Utils.findRequiredView(source, R.id.txv_head1, "method 'mModifyHead'");
    clickViews[16] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mModifyHead(v);
      }
    });
  }

  /**
   * Taking target into a local and nulling the field before any clearing makes a repeat call throw
   * at the check.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActSickEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no views after unbind, and
    // later code touching them meets null.
    target.refreshLayout = null;
    target.imvBack = null;
    target.txvTitle = null;
    target.txvHeadRight = null;
    target.radioGroup = null;
    target.radioMale = null;
    target.radioFemale = null;
    target.imvHead = null;
    target.txvNickName = null;
    target.txvHeight = null;
    target.txvWeight = null;
    target.txvIdCard = null;
    target.txvBirthday = null;
    target.txvMobile = null;
    target.txvMobile1 = null;
    target.txvPhone = null;
    target.txvPhone1 = null;
    target.switchChild = null;
    target.txvLiveAddress = null;
    target.txvCensusAddress = null;
    target.txvChild = null;
    target.txvMarriage = null;
    target.txvLiveType = null;
    target.txvPassportType = null;
    target.txvPassportType1 = null;
    target.txvCultureType = null;
    target.txvIncomeType = null;
    target.viewDivider5 = null;

    // Removing the listeners ends the views' reference to target held by the anonymous listeners.
    // Every slot is filled, so no entry here is null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // After this the binding holds no views at all.
    clickViews = null;
  }
}
