/*
 * Feeds a fragment pager from a list of fragment class names. It reuses a fragment already
 * registered under its position's tag and otherwise instantiates the named class through the
 * manager's FragmentFactory. setItems replaces the list and refreshes the pager. startUpdate
 * records the container id and context before pages are built, so getItem and createFragment work
 * only after the pager has begun an update.
 */
package com.quararo.androidx.basicframe.act.frg;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FrgPagerAdapter extends FragmentPagerAdapter {
    public int                                containerId;
    public Context                            context;
    public FragmentManager                    fragmentManager;
    public ArrayList<String>                   items;

    public FrgPagerAdapter(@NonNull FragmentManager fm) {
        // With this default behavior only the current page's fragment reaches the resumed state,
        // and the other pages stop at started.
        this(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public FrgPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.items = new ArrayList();
        this.fragmentManager = fm;
    }

    public Fragment createFragment(int position) {
        return this.fragmentManager.getFragmentFactory()
            .instantiate(this.context.getClassLoader(), this.items.get(position));
    }
    public Fragment findFragmentById(long itemId) {
        String tag = this.makeFragmentName(itemId);
        return this.fragmentManager.findFragmentByTag(tag);
    }

    /**
     * A null list just empties the adapter; in both cases notifyDataSetChanged makes the pager
     * query getCount and its pages again.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        this.notifyDataSetChanged();
    }
    public final String makeFragmentName(long itemId) {
        // For container id 42 and item id 3 this yields android:switcher:42:3, the same form
        // FragmentPagerAdapter uses to tag the fragments it adds.
        return "android:switcher:" + this.containerId + ":" + itemId;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.findFragmentById(position);
        if (fragment == null) {
            fragment = this.fragmentManager.getFragmentFactory()
                .instantiate(this.context.getClassLoader(),
                    this.items.get(position));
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
