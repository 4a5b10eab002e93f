package com.lannorex.android.healthdoctor.view2.main;

import androidx.fragment.app.Fragment;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.main.child.FrgApptV;
import com.lannorex.android.healthdoctor.view2.main.child.FrgWaitAppt;
import com.lannorex.android.healthdoctor.view2.main.child.FrgWaitReceipt;

/**
 * Appointments tab of the main screen (tab 1): requests to assist (status 0), appointments
 * awaiting a receipt (1) and booked ones (2), each list with its own pull-to-refresh.
 */
public class FrgAppt extends FrgMainTabs {
    /**
     * The order must match newChild. The titles are also used as fragment tags, so they must stay
     * distinct.
     */
    public static final String[] TITLES = {"待协助", "待回执", "已预约"};

    @Override
    public int layoutId() {
        return R.layout.m_main_frg_1;
    }

    @Override
    public String[] titles() {
        return TITLES;
    }

    @Override
    public Fragment newChild(int position) {
        switch (position) {
            case 0:
                return new FrgWaitAppt();
            case 1:
                return new FrgWaitReceipt();
            // Every position other than 0 and 1 gets FrgApptV.
            default:
                return new FrgApptV();
        }
    }
}
