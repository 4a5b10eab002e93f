/*
 * Robolectric tests of the main screen's tab bar. One test checks that the bar has one tab per
 * TABS entry, starts on tab 0, and tracks the selected tab in currentTab. The other recreates the
 * activity and checks that only the previously shown page stays visible. This holds at both
 * levels: the top-level tab pages and the child pages inside the FrgMainTabs page.
 */
package com.lannorex.android.healthdoctor;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannorex.android.healthdoctor.view2.main.FrgMainTabs;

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
        // Reads the label of whichever tab is now selected, so the check fails if selection and
        // label disagree.
        assertEquals("会员", activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition()).getText());
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyThePagesItWasOn() {
        MainActivity activity = loginToMain();
        activity.tabLayout.getTabAt(1).select();
        idle();
        FrgMainTabs appointments = (FrgMainTabs) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[1]);
        appointments.tabLayout.getTabAt(1).select();
        idle();

        // Recreates the activity through the shared controller; the following idle lets the
        // restored fragments attach before they are inspected.
        FragmentManager fm = mainScreen.recreate().get().getSupportFragmentManager();
        idle();
        for (int i = 0; i < MainActivity.TABS.length; i++) {
            Fragment page = fm.findFragmentByTag(MainActivity.TABS[i]);
            // Each page is looked up by its TABS tag, and only index 1 may be present and not
            // hidden; the tag is the failure message.
            assertEquals(MainActivity.TABS[i], i == 1, page != null && !page.isHidden());
        }
        FrgMainTabs restored = (FrgMainTabs) fm.findFragmentByTag(MainActivity.TABS[1]);
        // Child pages are tagged with their titles, and only the second one, selected before
        // recreation, may be visible.
        for (int i = 0; i < restored.titles().length; i++) {
            Fragment child = restored.getChildFragmentManager().findFragmentByTag(restored.titles()[i]);
            assertEquals(restored.titles()[i], i == 1, child != null && !child.isHidden());
        }
    }
}
