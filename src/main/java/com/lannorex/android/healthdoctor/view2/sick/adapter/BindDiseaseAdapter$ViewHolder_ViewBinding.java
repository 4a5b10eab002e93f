/*
 * Attaches the disease name TextView from an item view to
 * BindDiseaseAdapter.ViewHolder.txvDiseaseName, failing at bind time if that view is absent or is
 * not a TextView; unbind, allowed once, clears the field.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BindDiseaseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BindDiseaseAdapter.ViewHolder target;

    @UiThread
    public BindDiseaseAdapter$ViewHolder_ViewBinding(BindDiseaseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txvDiseaseName = Utils.findRequiredViewAsType(source, 2131297078, "field 'txvDiseaseName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindDiseaseAdapter.ViewHolder target = this.target;
        // Clearing target before the field makes the second and any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvDiseaseName = null;
    }
}
