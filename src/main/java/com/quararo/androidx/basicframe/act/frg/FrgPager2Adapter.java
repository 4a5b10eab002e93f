/*
 * Supplies a state-saving fragment pager with fragments built from the class names held in
 * fragmentTags. getItem first asks the fragment manager for an existing fragment under a tag made
 * from the container id and position. Only when none is found does it instantiate the named class
 * through the manager's FragmentFactory. startUpdate records the container id and context that
 * this lookup and instantiation depend on.
 */
package com.quararo.androidx.basicframe.act.frg;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FrgPager2Adapter extends FragmentStatePagerAdapter {
    public Context              context;
    public FragmentManager      fragmentManager;
    /**
     * Fully qualified fragment class names, one per page; it starts unassigned, so it must be set
     * before the pager calls getCount.
     */
    public ArrayList<String>    fragmentTags;
    public int                  containerId;

    protected FrgPager2Adapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public Fragment findFragmentById(long itemId) {
        String tag = this.makeFragmentName(itemId);
        return this.fragmentManager.findFragmentByTag(tag);
    }

    public final String makeFragmentName(long itemId) {
        return "android:switcher:" + this.containerId + ":" + itemId;
    }

    @Override
    public int getCount() {
        return this.fragmentTags.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.findFragmentById(position);
        if (fragment == null) {
            fragment = this.fragmentManager.getFragmentFactory()
                .instantiate(this.context.getClassLoader(),
                    this.fragmentTags.get(position));
        }

        return fragment;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        this.containerId = container.getId();
        this.context = container.getContext();
    }

}
