/*
 * Connects ActHealthFile's fields to the layout. The constructor finds each required view, stores
 * it in the activity, and routes back-view clicks to onReturnPage through a debouncing listener.
 * unbind clears the fields and that listener, and throws if the bindings were already cleared.
 */
package com.lannorex.android.healthdoctor.view.sick;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.R;

public class ActHealthFile_ViewBinding implements Unbinder {
    public ActHealthFile target;

    @UiThread
    public ActHealthFile_ViewBinding(ActHealthFile target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onReturnPage'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        // The back view is kept separately because unbind must remove its click listener after
        // target.imvBack has been set to null.
        viewImvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReturnPage(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActHealthFile target = this.target;
        // Because target is nulled on the first call, any second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.imvBack = null;
        target.tabLayout = null;
        target.viewPager = null;

        viewImvBack.setOnClickListener(null);
        viewImvBack = null;
    }

    /**
     * Set in the constructor and cleared in unbind.
     */
    public View viewImvBack;
}
