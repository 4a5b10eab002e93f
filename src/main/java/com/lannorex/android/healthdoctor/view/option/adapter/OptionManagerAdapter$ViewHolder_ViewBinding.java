/*
 * Connects the row view of OptionManagerAdapter's holder to the holder's fields. The constructor
 * looks up the background view, three text views and a selection image inside the row, then stores
 * each of them on the holder. It also sends background clicks to the holder's selectedMember.
 * unbind undoes this once, clearing the holder's fields and the click listener. A second unbind
 * call throws, because the first call has already set target to null.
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

public class OptionManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public OptionManagerAdapter.ViewHolder target;

    /**
     * The background view is also kept here, so unbind can remove its click listener after it has
     * nulled the holder's own reference to it.
     */
    public View viewBg;

    @UiThread
    public OptionManagerAdapter$ViewHolder_ViewBinding(final OptionManagerAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the row layout has no view with this id, and the message
        // names the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'selectedMember'");
        target.viewBg = view;
        viewBg = view;
        // DebouncingOnClickListener turns clicks that arrive in quick succession into a single
        // doClick, so a fast double tap toggles the row once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectedMember(v);
            }
        });
        target.txvFirstName = Utils.findRequiredViewAsType(source, R.id.txv_first_name, "field 'txvFirstName'", TextView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        target.txvPhone = Utils.findRequiredViewAsType(source, R.id.txv_phone, "field 'txvPhone'", TextView.class);
        target.imvSelected = Utils.findRequiredViewAsType(source, R.id.imv_selected, "field 'imvSelected'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionManagerAdapter.ViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise act on a target that has already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBg = null;
        target.txvFirstName = null;
        target.txvName = null;
        target.txvPhone = null;
        target.imvSelected = null;

        viewBg.setOnClickListener(null);
        viewBg = null;
    }
}
