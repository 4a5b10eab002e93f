/*
 * Supplies pager fragments that each get the current sickId as an argument. getItem first asks the
 * base class for a fragment stored under the position as a long id, and creates one only when none
 * is found.
 */
package com.lannorex.android.healthdoctor.view.sick.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quararo.androidx.basicframe.act.frg.FrgPagerAdapter;

public class HFPagerAdapter extends FrgPagerAdapter {

    public String sickId;

    public HFPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void setSickId(String sickId) {
        this.sickId = sickId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = findFragmentById((long) position);
        // Only new fragments get arguments; a fragment that is found keeps the sickId it was
        // created with. setSickId therefore has to run before the pages are first created.
        if (fragment == null) {
            fragment = createFragment(position);
            Bundle args = new Bundle();
            args.putString("sickId", this.sickId);
            fragment.setArguments(args);
        }
        return fragment;
    }
}
