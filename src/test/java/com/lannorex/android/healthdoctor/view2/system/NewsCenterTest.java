/*
 * Tests the unread-message badge on the own tab. Opening a message from the news center marks it
 * read on the server, and the badge drops by one once the tab resumes. An account with no unread
 * messages gets a hidden badge.
 */
package com.lannorex.android.healthdoctor.view2.system;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.own.FrgOwn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class NewsCenterTest extends AppTest {

    @Test
    public void readingAMessageLowersTheUnreadBadge() {
        MainActivity main = loginToMain();
        main.tabLayout.getTabAt(5).select();
        idle();
        FrgOwn own = (FrgOwn) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[5]);
        assertEquals("2", own.txvUnread.getText().toString());

        own.getView().findViewById(R.id.layout_own_news).performClick();
        ActNewsCenter center = follow(main, ActNewsCenter.class);
        idleFor(2000);
        RecyclerView list = center.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        // A height spec of 0 means UNSPECIFIED, so the list measures to its content, and layout
        // then gives it row views for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.clickSystemNews).performClick();
        idle();
        ActNewsDetail detail = follow(center, ActNewsDetail.class);
        assertEquals("新功能上线", detail.txvNewsTitle.getText().toString());
        // Opening the detail sets message m2's status to 1 on the server.
        assertEquals(1, server.find("messages", "id", "m2").get("status").getAsInt());

        // The badge is recounted in onResume, so calling it directly shows the drop from 2 to 1.
        own.onResume();
        assertEquals("1", own.txvUnread.getText().toString());
    }

    @Test
    public void noUnreadMessagesHideTheBadge() {
        MainActivity main = loginToMain("1002", "123456");
        // Marks m4 read before the tab opens, leaving this account with nothing unread.
        server.find("messages", "id", "m4").addProperty("status", 1);
        main.tabLayout.getTabAt(5).select();
        idle();
        FrgOwn own = (FrgOwn) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[5]);
        assertEquals(View.GONE, own.txvUnread.getVisibility());
    }
}
