/*
 * Connects SelectedAreaAdapter's row holder to its views. The constructor finds the background
 * view, the top and bottom dividers and the name text, and stores them on the holder. A debounced
 * click listener on the background view calls mClickArea. unbind clears all four holder fields and
 * the listener, and throws on a second call because target is already null.
 */
package com.lannorex.android.healthdoctor.view.option.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class SelectedAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SelectedAreaAdapter.ViewHolder target;

    /**
     * The background view is also kept here, so its listener can be removed once the holder's
     * fields are cleared.
     */
    public View viewBg;

    @UiThread
    public SelectedAreaAdapter$ViewHolder_ViewBinding(final SelectedAreaAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The background view is both a holder field and the click source, so its error message
        // names the field and the method.
        view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'mClickArea'");
        target.viewBg = view;
        viewBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClickArea(v);
            }
        });
        // Both dividers are required views; the adapter toggles their visibility by row position.
        target.viewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'viewDividerTop'");
        target.viewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'viewDividerBottom'");
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txv_name, "field 'txvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedAreaAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBg = null;
        target.viewDividerTop = null;
        target.viewDividerBottom = null;
        target.txvName = null;

        viewBg.setOnClickListener(null);
        viewBg = null;
    }
}
