package com.lannorex.android.healthdoctor.view2.main;

import androidx.fragment.app.Fragment;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.main.child.FrgOsService;
import com.lannorex.android.healthdoctor.view2.main.child.FrgOsVisit;

/**
 * On-site tab of the main screen (tab 2): the patients due for a visit (FrgOsVisit) and the
 * service orders (FrgOsService).
 */
public class FrgOnSite extends FrgMainTabs {
    /**
     * The order must match newChild: 0 is FrgOsVisit, anything else is FrgOsService. The titles
     * double as fragment tags.
     */
    public static final String[] TITLES = {"访视", "服务"};

    @Override
    public int layoutId() {
        return R.layout.m_main_frg_2;
    }

    @Override
    public String[] titles() {
        return TITLES;
    }

    @Override
    public Fragment newChild(int position) {
        return position == 0 ? new FrgOsVisit() : new FrgOsService();
    }
}
