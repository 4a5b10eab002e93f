/*
 * Fills the six view fields of a MyRankAdapter.ViewHolder from its item view, and unbind sets them
 * back to null. No listeners are attached, so unbind only clears fields, and a second unbind
 * throws.
 */
package com.lannorex.android.healthdoctor.view.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannorex.android.healthdoctor.R;

public class MyRankAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MyRankAdapter.ViewHolder target;

    @UiThread
    public MyRankAdapter$ViewHolder_ViewBinding(MyRankAdapter.ViewHolder target, View source) {
        this.target = target;

        // viewBottomDivide and viewBg are plain View fields, so they need no cast. The four
        // lookups after them cast to TextView or ImageView and fail if the layout holds another
        // type.
        target.viewBottomDivide = Utils.findRequiredView(source, R.id.viewBottomDivide, "field 'viewBottomDivide'");
        target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
        target.txvRank = Utils.findRequiredViewAsType(source, R.id.txvRank, "field 'txvRank'", TextView.class);
        target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imvIcon, "field 'imvIcon'", ImageView.class);
        target.txvName = Utils.findRequiredViewAsType(source, R.id.txvName, "field 'txvName'", TextView.class);
        target.txvFraction = Utils.findRequiredViewAsType(source, R.id.txvFraction, "field 'txvFraction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRankAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind reaches the exception above.
        this.target = null;

        target.viewBottomDivide = null;
        target.viewBg = null;
        target.txvRank = null;
        target.imvIcon = null;
        target.txvName = null;
        target.txvFraction = null;
    }
}
