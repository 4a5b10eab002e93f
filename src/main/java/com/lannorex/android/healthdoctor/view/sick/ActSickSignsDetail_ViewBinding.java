/*
 * Wires the views of an ActSickSignsDetail screen into the activity's fields and routes clicks on
 * five of them to its handler methods, then undoes all of that in unbind. The constructor looks up
 * each view by resource id under the given source view and casts it to the field's type. If a view
 * is absent or has the wrong type, it throws an IllegalStateException that names the field. The
 * five clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has nulled every view field on the target.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quararo.androidx.basicframe.view.scroll.LNestedScrollview;
import com.lannorex.android.healthdoctor.R;

public class ActSickSignsDetail_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind clears it, and a null value there is how a repeated
     * unbind is detected.
     */
    public ActSickSignsDetail target;

    /**
     * These clickable views are kept apart from the activity's fields so unbind can still reach
     * them to remove their listeners after the target's fields have been nulled.
     */
    public View viewBtnContact;
    public View viewBtnLevelLabel;
    public View viewBtnHealthDoctor;
    public View viewImvBack;
    public View viewImvMore;

    /**
     * Must run on the UI thread. Source is the root searched for every id, which is the activity's
     * window decor view when this is created through ButterKnife.bind. If a required view is
     * missing, construction stops partway and fields assigned earlier on target stay set.
     */
    @UiThread
    public ActSickSignsDetail_ViewBinding(final ActSickSignsDetail target, View source) {
        this.target = target;

        // Reused for each clickable view, which needs both the raw View for listener wiring and a
        // cast reference for the activity's field.
        View view;
        target.imvHead = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imvHead'", ImageView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        target.txvSex = Utils.findRequiredViewAsType(source, R.id.txv_sex, "field 'txvSex'", TextView.class);
        target.txvAge = Utils.findRequiredViewAsType(source, R.id.txv_age, "field 'txvAge'", TextView.class);
        target.txvAge1 = Utils.findRequiredViewAsType(source, R.id.txv_age1, "field 'txvAge1'", TextView.class);
        target.txvPhone1 = Utils.findRequiredViewAsType(source, R.id.txv_phone1, "field 'txvPhone1'", TextView.class);
        target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
        target.txvAddress = Utils.findRequiredViewAsType(source, R.id.txv_address, "field 'txvAddress'", TextView.class);
        // Fetched first as a plain View because this instance must both get a listener and be
        // remembered for unbind. The description names the field and the method, so a missing-view
        // error points to both.
        view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'callSick'");
        target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
        viewBtnContact = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the next main-thread pass, so a fast double tap calls callSick once. The anonymous
        // listener captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callSick(v);
            }
        });
        target.clsSignsUser = Utils.findRequiredViewAsType(source, R.id.cls_sign_user, "field 'clsSignsUser'", ConstraintLayout.class);
        target.recyclerDisease = Utils.findRequiredViewAsType(source, R.id.recycler_disease, "field 'recyclerDisease'", RecyclerView.class);
        target.txvRemark = Utils.findRequiredViewAsType(source, R.id.txv_remark, "field 'txvRemark'", TextView.class);
        // These three backgrounds are bound as plain View with no cast, so any view type carrying
        // the id is accepted.
        target.viewBgHeart = Utils.findRequiredView(source, R.id.view_bg_heart, "field 'viewBgHeart'");
        target.viewBgBreath = Utils.findRequiredView(source, R.id.view_bg_breath, "field 'viewBgBreath'");
        target.viewBgTemp = Utils.findRequiredView(source, R.id.view_bg_temp, "field 'viewBgTemp'");
        target.txvHeartRate1 = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate1, "field 'txvHeartRate1'", TextView.class);
        target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
        target.txvBreathRate1 = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate1, "field 'txvBreathRate1'", TextView.class);
        target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
        target.txvBodyTemp1 = Utils.findRequiredViewAsType(source, R.id.txv_body_temp1, "field 'txvBodyTemp1'", TextView.class);
        target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txv_body_temp, "field 'txvBodyTemp'", TextView.class);
        target.viewBloodOxygen = Utils.findRequiredView(source, R.id.view_blood_oxygen, "field 'viewBloodOxygen'");
        target.viewBloodPressure = Utils.findRequiredView(source, R.id.view_blood_pressure, "field 'viewBloodPressure'");
        target.txvBloodOxygen1 = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen1, "field 'txvBloodOxygen1'", TextView.class);
        target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen, "field 'txvBloodOxygen'", TextView.class);
        target.txvBloodPressure1 = Utils.findRequiredViewAsType(source, R.id.txv_blood_pressure1, "field 'txvBloodPressure1'", TextView.class);
        target.txvBloodPressure = Utils.findRequiredViewAsType(source, R.id.txv_blood_pressure, "field 'txvBloodPressure'", TextView.class);
        target.cardSigns = Utils.findRequiredViewAsType(source, R.id.card_sign, "field 'cardSigns'", CardView.class);
        target.recyclerSigns = Utils.findRequiredViewAsType(source, R.id.recycler_sign, "field 'recyclerSigns'", RecyclerView.class);
        target.recyclerGroup = Utils.findRequiredViewAsType(source, R.id.recycler_group, "field 'recyclerGroup'", RecyclerView.class);
        target.txvLevelLabel = Utils.findRequiredViewAsType(source, R.id.txv_level_label, "field 'txvLevelLabel'", TextView.class);
        target.imvAddLabel = Utils.findRequiredViewAsType(source, R.id.imv_add_label, "field 'imvAddLabel'", ImageView.class);
        // Same pattern as the contact button, but the cast is to RelativeLayout, so the layout
        // must hold a RelativeLayout or a subclass under this id or the type check throws.
        view = Utils.findRequiredView(source, R.id.btn_level_label, "field 'btnLevelLabel' and method 'changeLabel'");
        target.btnLevelLabel = Utils.castView(view, R.id.btn_level_label, "field 'btnLevelLabel'", RelativeLayout.class);
        viewBtnLevelLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeLabel(v);
            }
        });
        target.txvHealthDoctor = Utils.findRequiredViewAsType(source, R.id.txv_health_doctor, "field 'txvHealthDoctor'", TextView.class);
        target.imvAddDoctor = Utils.findRequiredViewAsType(source, R.id.imv_add_doctor, "field 'imvAddDoctor'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_health_doctor, "field 'btnHealthDoctor' and method 'changeDoctor'");
        target.btnHealthDoctor = Utils.castView(view, R.id.btn_health_doctor, "field 'btnHealthDoctor'", RelativeLayout.class);
        viewBtnHealthDoctor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeDoctor(v);
            }
        });
        target.recyclerSignsEx = Utils.findRequiredViewAsType(source, R.id.recycler_sign_ex, "field 'recyclerSignsEx'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LNestedScrollview.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // The header's back arrow forwards clicks to the target's onReturnPage through the same
        // debouncing wrapper.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        viewImvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnPage(v);
            }
        });
        target.txvHeadRight = Utils.findRequiredViewAsType(source, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
        // Taps on the header's more icon go to headMore on the target.
        view = Utils.findRequiredView(source, R.id.imv_more, "field 'imvMore' and method 'headMore'");
        target.imvMore = Utils.castView(view, R.id.imv_more, "field 'imvMore'", ImageView.class);
        viewImvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.headMore(v);
            }
        });
        // Each lookup searches the same source tree independently, so the order of these bindings
        // does not change which view a field receives.
        target.incHeadLayout = Utils.findRequiredViewAsType(source, R.id.inc_head_layout, "field 'incHeadLayout'", ConstraintLayout.class);
        target.cardViewLabel = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'cardViewLabel'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so the field can be cleared before any other work. A second
        // unbind then sees null and throws instead of running the cleanup again.
        ActSickSignsDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field stops the activity from holding on to views after unbind. Every
        // field set in the constructor is cleared here.
        target.imvHead = null;
        target.txvName = null;
        target.txvSex = null;
        target.txvAge = null;
        target.txvAge1 = null;
        target.txvPhone1 = null;
        target.txvPhone = null;
        target.txvAddress = null;
        target.btnContact = null;
        target.clsSignsUser = null;
        target.recyclerDisease = null;
        target.txvRemark = null;
        target.viewBgHeart = null;
        target.viewBgBreath = null;
        target.viewBgTemp = null;
        target.txvHeartRate1 = null;
        target.txvHeartRate = null;
        target.txvBreathRate1 = null;
        target.txvBreathRate = null;
        target.txvBodyTemp1 = null;
        target.txvBodyTemp = null;
        target.viewBloodOxygen = null;
        target.viewBloodPressure = null;
        target.txvBloodOxygen1 = null;
        target.txvBloodOxygen = null;
        target.txvBloodPressure1 = null;
        target.txvBloodPressure = null;
        target.cardSigns = null;
        target.recyclerSigns = null;
        target.recyclerGroup = null;
        target.txvLevelLabel = null;
        target.imvAddLabel = null;
        target.btnLevelLabel = null;
        target.txvHealthDoctor = null;
        target.imvAddDoctor = null;
        target.btnHealthDoctor = null;
        target.recyclerSignsEx = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadRight = null;
        target.imvMore = null;
        target.incHeadLayout = null;
        target.cardViewLabel = null;

        // Listeners are removed through the kept views rather than the target's fields, because
        // those fields were just nulled. Each listener refers to target, so leaving one set would
        // keep the activity reachable from the view tree.
        viewBtnContact.setOnClickListener(null);
        viewBtnContact = null;
        viewBtnLevelLabel.setOnClickListener(null);
        viewBtnLevelLabel = null;
        viewBtnHealthDoctor.setOnClickListener(null);
        viewBtnHealthDoctor = null;
        viewImvBack.setOnClickListener(null);
        viewImvBack = null;
        viewImvMore.setOnClickListener(null);
        viewImvMore = null;
    }
}
