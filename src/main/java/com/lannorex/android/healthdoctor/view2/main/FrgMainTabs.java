/*
 * Subclasses supply the layout, the tab titles and a factory for each list page; each title is
 * also the tag of its page in the child fragment manager. Selecting a tab runs showChild, which
 * hides the previous page and shows or adds the new one in one synchronous transaction, then
 * records currentTab. That index is saved with the instance state and used to reselect the same
 * tab after recreation.
 */
package com.lannorex.android.healthdoctor.view2.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.R;
import com.quararo.androidx.basicframe.act.ModuleFragment;

/**
 * A main-screen tab page holding list pages under its own tab bar: a list page is created the
 * first time its tab is selected and kept (hidden) while another is shown.
 */
public abstract class FrgMainTabs extends ModuleFragment {

    public TabLayout tabLayout;
    /**
     * -1 until the first tab is shown; otherwise an index into titles().
     */
    public int currentTab = -1;

    /** The page's layout: a TabLayout tab_layout over a container frg_content. */
    public abstract int layoutId();

    public abstract String[] titles();

    /** The list page of a tab. */
    public abstract Fragment newChild(int position);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        for (String title : titles()) {
            // Added unselected so that the selection at the end of this method reaches the
            // listener registered below and builds the first page.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showChild(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        int tab = 0;
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab", -1);
            // A saved -1 (no tab shown yet) becomes tab 0; a saved 2 reselects tab 2, whose
            // restored page is found by its tag and shown instead of being recreated.
            tab = Math.max(currentTab, 0);
        }
        tabLayout.getTabAt(tab).select();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTab", currentTab);
    }

    public void showChild(int position) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment current = currentTab < 0 ? null : fm.findFragmentByTag(titles()[currentTab]);
        if (current != null) {
            ft.hide(current);
        }
        Fragment child = fm.findFragmentByTag(titles()[position]);
        if (child != null) {
            ft.show(child);
        } else {
            ft.add(R.id.frg_content, newChild(position), titles()[position]);
        }
        // Committed now so that currentChild finds the page at once; allowing state loss lets a
        // selection made after state is saved still run.
        ft.commitNowAllowingStateLoss();
        currentTab = position;
    }

    /** The list page shown now, or null. */
    public Fragment currentChild() {
        return currentTab < 0 ? null : getChildFragmentManager().findFragmentByTag(titles()[currentTab]);
    }
}
