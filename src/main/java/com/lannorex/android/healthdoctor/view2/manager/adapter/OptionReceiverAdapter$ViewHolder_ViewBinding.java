/*
 * Attaches the six views of an OptionReceiverAdapter.ViewHolder row to its fields and sends clicks
 * on view_bg_content to modifySelected. unbind clears all six fields and detaches that one
 * listener. viewTitle and viewBgContent are kept as plain Views, while the other four are
 * type-checked as TextView, ImageView or Group. The clickable view is also held in clickView, so
 * unbind can still reach it after the holder's field is nulled.
 */
package com.lannorex.android.healthdoctor.view2.manager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class OptionReceiverAdapter$ViewHolder_ViewBinding implements Unbinder {

    public OptionReceiverAdapter.ViewHolder target;

    public View clickView;

    @UiThread
    public OptionReceiverAdapter$ViewHolder_ViewBinding(final OptionReceiverAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        // Only the content background gets a listener; the title views in the row are not
        // clickable.
        view = Utils.findRequiredView(source, R.id.view_bg_content, "field 'viewBgContent' and method 'modifySelected'");
        target.viewBgContent = view;
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.modifySelected(clicked);
            }
        });
        target.imvOption = Utils.findRequiredViewAsType(source, R.id.imv_option, "field 'imvOption'", ImageView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
        target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionReceiverAdapter.ViewHolder target = this.target;
        // Throws on a second call, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.txvTitle = null;
        target.viewBgContent = null;
        target.imvOption = null;
        target.txvName = null;
        target.groupTitle = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
