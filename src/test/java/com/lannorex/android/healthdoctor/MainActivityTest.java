package com.lannorex.android.healthdoctor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabBarShowsEveryTabAndSwitchesPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(MainActivity.TABS.length, activity.tabLayout.getTabCount());
        assertEquals(0, activity.currentTab);
        activity.tabLayout.getTabAt(3).select();
        assertEquals(3, activity.currentTab);
        assertEquals("会员", activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition()).getText());
    }
}
