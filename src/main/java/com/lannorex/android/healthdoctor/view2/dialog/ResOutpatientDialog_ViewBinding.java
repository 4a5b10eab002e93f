/*
 * Connects a ResOutpatientDialog to its layout. The constructor finds each required view by id and
 * casts and stores five of them in the dialog's fields. It routes clicks on the hospital name,
 * department name, close icon and confirm button to optionOrg, optionDept, mCloseDialog and
 * onResOut through ButterKnife's DebouncingOnClickListener. The four clickable views are kept here
 * so unbind can detach their listeners. unbind also nulls the dialog's fields, and a second call
 * throws.
 */
package com.lannorex.android.healthdoctor.view2.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class ResOutpatientDialog_ViewBinding implements Unbinder {
    public ResOutpatientDialog target;

    /**
     * Held only for unbind; img_close and btn_res have no field on the dialog, so these are the
     * only references to them.
     */
    public View orgNameView;
    public View deptNameView;
    public View closeView;
    public View resView;

    @UiThread
    public ResOutpatientDialog_ViewBinding(final ResOutpatientDialog target, View source) {
        this.target = target;

        View view;
        // If the id is missing or of the wrong type, the quoted description is used in the thrown
        // error.
        view = Utils.findRequiredView(source, R.id.txv_org_name, "field 'txvOrgName' and method 'optionOrg'");
        target.txvOrgName = Utils.castView(view, R.id.txv_org_name, "field 'txvOrgName'", TextView.class);
        orgNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optionOrg(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_dept_name, "field 'txvDeptName' and method 'optionDept'");
        target.txvDeptName = Utils.castView(view, R.id.txv_dept_name, "field 'txvDeptName'", TextView.class);
        deptNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optionDept(p0);
            }
        });
        // Views without a handler are found and cast in a single call.
        target.txvResDatetime = Utils.findRequiredViewAsType(source, R.id.txv_res_datetime, "field 'txvResDatetime'", TextView.class);
        target.checkLoveCar = Utils.findRequiredViewAsType(source, R.id.check_love_car, "field 'checkLoveCar'", CheckBox.class);
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edt_msg, "field 'edtMsg'", EditText.class);
        // The close icon is bound only for its click handler, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'mCloseDialog'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCloseDialog(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_res, "method 'onResOut'");
        resView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResOut(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResOutpatientDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns a repeated unbind into the exception above.
        this.target = null;

        target.txvOrgName = null;
        target.txvDeptName = null;
        target.txvResDatetime = null;
        target.checkLoveCar = null;
        target.edtMsg = null;

        // Removing each listener releases the anonymous listener that references the dialog.
        orgNameView.setOnClickListener(null);
        orgNameView = null;
        deptNameView.setOnClickListener(null);
        deptNameView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        resView.setOnClickListener(null);
        resView = null;
    }
}
