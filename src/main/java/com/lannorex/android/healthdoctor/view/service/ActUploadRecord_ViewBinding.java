/*
 * Wires ActUploadRecord to its layout. The constructor finds each view by id under source, casts
 * it to the field's type and stores it on target. For each tappable view it also keeps the View
 * here and attaches a debounced click listener that calls the matching activity method. unbind
 * undoes this: it clears every target field, removes the listeners from the kept views, drops them
 * and refuses a second call. ButterKnife.bind(this) in the activity creates this object, so the
 * bound fields exist only between that call and unbind.
 */
package com.lannorex.android.healthdoctor.view.service;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lannorex.android.healthdoctor.R;

/**
 * One instance per bound activity; target is its only link back to it and also records whether
 * unbind has run.
 */
public class ActUploadRecord_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind, so a null value means the bindings
     * are gone.
     */
    public ActUploadRecord target;

    /**
     * Each field ending in View holds a tappable view only so unbind can detach its listener;
     * views without a click handler are not kept here.
     */
    public View imvBackView;

    public View txvHeadRightView;

    public View txvBodyTemp1View;

    public View txvHeartRate1View;

    public View viewBloodPressure1View;

    public View viewBloodPressure2View;

    public View txvBreathRate1View;

    public View txvBloodSugar1View;

    public View txvBloodSugarAfter1View;

    public View txvBloodOxygen1View;

    public View btnUploadDataView;

    /**
     * Runs on the main thread and needs the layout already inflated under source; any id missing
     * from it makes Utils.findRequiredView throw an exception whose message includes the given
     * description.
     */
    @UiThread
    public ActUploadRecord_ViewBinding(final ActUploadRecord target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into the activity field, kept in this
        // class, then given a listener.
        View view;
        // Display-only views are found and cast in one step and get no listener.
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'returnPage'");
        // castView throws if the found view is not an ImageView, again naming the field in the
        // message.
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted reset
        // runs; this comes on top of the activity's own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnPage(p0);
            }
        });
        // txvHeadLeft and imvMore, bound next, are fields only, with no click method.
        target.txvHeadLeft = Utils.findRequiredViewAsType(source, R.id.txv_head_left, "field 'txvHeadLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_head_right, "field 'txvHeadRight' and method 'createLabel'");
        target.txvHeadRight = Utils.castView(view, R.id.txv_head_right, "field 'txvHeadRight'", TextView.class);
        txvHeadRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createLabel(p0);
            }
        });
        target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.txv_body_temp1, "field 'txvBodyTemp1' and method 'enterBodyTemp'");
        target.txvBodyTemp1 = Utils.castView(view, R.id.txv_body_temp1, "field 'txvBodyTemp1'", TextView.class);
        txvBodyTemp1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterBodyTemp(p0);
            }
        });
        target.txvBodyTemp = Utils.findRequiredViewAsType(source, R.id.txv_body_temp, "field 'txvBodyTemp'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_heart_rate1, "field 'txvHeartRate1' and method 'enterHeartRate'");
        target.txvHeartRate1 = Utils.castView(view, R.id.txv_heart_rate1, "field 'txvHeartRate1'", TextView.class);
        txvHeartRate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterHeartRate(p0);
            }
        });
        target.txvHeartRate = Utils.findRequiredViewAsType(source, R.id.txv_heart_rate, "field 'txvHeartRate'", TextView.class);
        // The two blood pressure rows are separate clickables, one per reading, while the numbers
        // themselves live in txvSystolic and txvDiastolic, bound below.
        view = Utils.findRequiredView(source, R.id.view_blood_pressure1, "field 'viewBloodPressure1' and method 'enterSystolic'");
        target.viewBloodPressure1 = Utils.castView(view, R.id.view_blood_pressure1, "field 'viewBloodPressure1'", TextView.class);
        viewBloodPressure1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterSystolic(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_blood_pressure2, "field 'viewBloodPressure2' and method 'enterDiastolic'");
        target.viewBloodPressure2 = Utils.castView(view, R.id.view_blood_pressure2, "field 'viewBloodPressure2'", TextView.class);
        viewBloodPressure2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterDiastolic(p0);
            }
        });
        target.txvSystolic = Utils.findRequiredViewAsType(source, R.id.txv_systolic, "field 'txvSystolic'", TextView.class);
        target.txvDiastolic = Utils.findRequiredViewAsType(source, R.id.txv_diastolic, "field 'txvDiastolic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_breath_rate1, "field 'txvBreathRate1' and method 'enterBreathRate'");
        target.txvBreathRate1 = Utils.castView(view, R.id.txv_breath_rate1, "field 'txvBreathRate1'", TextView.class);
        txvBreathRate1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterBreathRate(p0);
            }
        });
        target.txvBreathRate = Utils.findRequiredViewAsType(source, R.id.txv_breath_rate, "field 'txvBreathRate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_blood_sugar1, "field 'txvBloodSugar1' and method 'enterBloodSugar'");
        target.txvBloodSugar1 = Utils.castView(view, R.id.txv_blood_sugar1, "field 'txvBloodSugar1'", TextView.class);
        txvBloodSugar1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterBloodSugar(p0);
            }
        });
        target.txvBloodSugar = Utils.findRequiredViewAsType(source, R.id.txv_blood_sugar, "field 'txvBloodSugar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_blood_sugar_after1, "field 'txvBloodSugarAfter1' and method 'enterBloodSugarAfter'");
        target.txvBloodSugarAfter1 = Utils.castView(view, R.id.txv_blood_sugar_after1, "field 'txvBloodSugarAfter1'", TextView.class);
        txvBloodSugarAfter1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterBloodSugarAfter(p0);
            }
        });
        target.txvBloodSugarAfter = Utils.findRequiredViewAsType(source, R.id.txv_blood_sugar_after, "field 'txvBloodSugarAfter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txv_blood_oxygen1, "field 'txvBloodOxygen1' and method 'enterBloodOxygen'");
        target.txvBloodOxygen1 = Utils.castView(view, R.id.txv_blood_oxygen1, "", TextView.class);
        txvBloodOxygen1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.enterBloodOxygen(p0);
            }
        });
        target.txvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.txv_blood_oxygen, "", TextView.class);
        // The list and refresh container have no click binding; the activity sets them up itself
        // in initView and initLabelList.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The upload button forwards to uploadData, which builds and sends the record.
        view = Utils.findRequiredView(source, R.id.btn_upload_data, "field 'btnUploadData' and method 'uploadData'");
        target.btnUploadData = Utils.castView(view, R.id.btn_upload_data, "field 'btnUploadData'", Button.class);
        btnUploadDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadData(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActUploadRecord target = this.target;
        // A second call fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so even if a later step throws, another unbind
        // call is rejected.
        this.target = null;

        // After this, the activity's view fields point at nothing, and using them throws
        // NullPointerException.
        target.txvTitle = null;
        target.imvBack = null;
        target.txvHeadLeft = null;
        target.txvHeadRight = null;
        target.imvMore = null;
        target.txvBodyTemp1 = null;
        target.txvBodyTemp = null;
        target.txvHeartRate1 = null;
        target.txvHeartRate = null;
        target.viewBloodPressure1 = null;
        target.viewBloodPressure2 = null;
        target.txvSystolic = null;
        target.txvDiastolic = null;
        target.txvBreathRate1 = null;
        target.txvBreathRate = null;
        target.txvBloodSugar1 = null;
        target.txvBloodSugar = null;
        target.txvBloodSugarAfter1 = null;
        target.txvBloodSugarAfter = null;
        target.txvBloodOxygen1 = null;
        target.txvBloodOxygen = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.btnUploadData = null;

        // Listeners come off the kept views so a late tap cannot call into the activity after
        // unbind.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        txvHeadRightView.setOnClickListener(null);
        txvHeadRightView = null;
        txvBodyTemp1View.setOnClickListener(null);
        txvBodyTemp1View = null;
        txvHeartRate1View.setOnClickListener(null);
        txvHeartRate1View = null;
        viewBloodPressure1View.setOnClickListener(null);
        viewBloodPressure1View = null;
        viewBloodPressure2View.setOnClickListener(null);
        viewBloodPressure2View = null;
        txvBreathRate1View.setOnClickListener(null);
        txvBreathRate1View = null;
        txvBloodSugar1View.setOnClickListener(null);
        txvBloodSugar1View = null;
        txvBloodSugarAfter1View.setOnClickListener(null);
        txvBloodSugarAfter1View = null;
        txvBloodOxygen1View.setOnClickListener(null);
        txvBloodOxygen1View = null;
        btnUploadDataView.setOnClickListener(null);
        btnUploadDataView = null;
    }
}
