/*
 * Connects OptionOrgAdapter's row holder to its views. The constructor finds the option image and
 * the name text inside the row, stores them on the holder, and puts a debounced click listener on
 * the background view that calls optionItem. The holder has no field for the background view, so
 * only this class keeps it, for unbind. unbind clears the two holder fields and the listener, and
 * throws if it is called twice.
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

public class OptionOrgAdapter$ViewHolder_ViewBinding implements Unbinder {
    public OptionOrgAdapter.ViewHolder target;

    /**
     * This is the only reference to the clickable background, and unbind needs it to remove the
     * listener.
     */
    public View viewBg;

    @UiThread
    public OptionOrgAdapter$ViewHolder_ViewBinding(final OptionOrgAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        // The background view is looked up only for its click, so the error message names just the
        // method.
        view = Utils.findRequiredView(source, R.id.view_bg, "method 'optionItem'");
        viewBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.optionItem(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionOrgAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvOption = null;
        target.txvName = null;

        viewBg.setOnClickListener(null);
        viewBg = null;
    }
}
