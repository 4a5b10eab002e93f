package com.lannorex.android.healthdoctor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.view2.main.FrgAppt;
import com.lannorex.android.healthdoctor.view2.main.FrgOnSite;
import com.lannorex.android.healthdoctor.view2.main.FrgTodo;

/**
 * Main screen, opened by ActLogin after a doctor logs in: a bottom tab bar over one page per tab
 * (to-do, appointments, on-site service, patients, consultations and the doctor's own page). A page
 * is created the first time its tab is selected and kept while the screen lives.
 */
public class MainActivity extends ActBase {
    public static final String[] TABS = {"待办", "预约", "上门服务", "会员", "咨询", "我的"};

    public TabLayout tabLayout;
    public int currentTab = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        tabLayout = findViewById(R.id.tab_main);
        for (String title : TABS) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.getTabAt(0).select();
    }

    /**
     * Shows the page of the given tab, hiding the one shown before.
     */
    public void showPage(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment current = fm.findFragmentByTag(TABS[Math.max(currentTab, 0)]);
        if (current != null) {
            ft.hide(current);
        }
        Fragment page = fm.findFragmentByTag(TABS[position]);
        if (page != null) {
            ft.show(page);
        } else {
            page = newPage(position);
            if (page != null) {
                ft.add(R.id.frg_main_content, page, TABS[position]);
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = position;
    }

    /**
     * The page of a tab; null while that page has not joined the app yet.
     */
    public Fragment newPage(int position) {
        switch (position) {
            case 0:
                return new FrgTodo();
            case 1:
                return new FrgAppt();
            case 2:
                return new FrgOnSite();
        }
        return null;
    }
}
