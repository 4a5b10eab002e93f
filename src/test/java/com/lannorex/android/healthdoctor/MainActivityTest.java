package com.lannorex.android.healthdoctor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void tabBarShowsEveryTabAndSwitchesPages() {
        MainActivity activity = loginToMain();

        assertEquals(MainActivity.TABS.length, activity.tabLayout.getTabCount());
        assertEquals(0, activity.currentTab);
        activity.tabLayout.getTabAt(3).select();
        assertEquals(3, activity.currentTab);
        assertEquals("会员", activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition()).getText());
    }
}
