/*
 * Checks the record circle. It covers the five seeded records, each with its own row type, and
 * narrowing by group and then by month through three dialogs. It also covers voice playback,
 * opening the patient's detail, and load-more being enabled again after a failed refresh. Dialogs
 * are found by their class name as fragment tag and driven through their list rows, which row()
 * lays out by hand.
 */
package com.lannorex.android.healthdoctor.view.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.dialog.MyOptionDialog;
import com.lannorex.android.healthdoctor.view.dialog.WOptionDialog;
import com.lannorex.android.healthdoctor.view.own.adapter.CircleRecordAdapter;
import com.lannorex.android.healthdoctor.view2.wheel.YMTimerDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.HashSet;
import java.util.Set;

import app.utils.ExtraKeys;
import support.AppTest;

/**
 * The record circle. The patient list's "more" menu that opens it has blank
 * labels the code hides, so the tests open it directly once the doctor has logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleRecordTest extends AppTest {

    /**
     * Two seconds of looper time let the first page load arrive before the list is read.
     */
    static FragmentActivity openCircle() {
        FragmentActivity circle = Robolectric.buildActivity(ActCircleRecord.class).setup().get();
        idleFor(2000);
        return circle;
    }

    /**
     * Robolectric does not lay out these lists by itself. A 1000 px exact width with an
     * unspecified height, then a 6000 px tall layout, binds the rows, so
     * findViewHolderForAdapterPosition returns a holder for them.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(View view) {
        // Each tap first moves the looper clock a second, then runs what the click posted.
        idleFor(1000);
        view.performClick();
        idle();
    }

    @Test
    public void circleFiltersByGroupAndMonthAndOpensThePatient() {
        loginToMain();
        FragmentActivity circle = openCircle();
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        Set<Integer> rowTypes = new HashSet<>();
        for (int i = 0; i < 5; i++) rowTypes.add(list.getAdapter().getItemViewType(i));
        // Five records with five distinct view types means each record kind has its own layout.
        assertEquals(5, rowTypes.size());

        tap(circle.findViewById(R.id.card_view_group));
        MyOptionDialog groups = (MyOptionDialog) circle.getSupportFragmentManager().findFragmentByTag(MyOptionDialog.class.getName());
        // The second group in the option list leaves 3 of the 5 records.
        tap(row(groups.recyclerView, 1).findViewById(R.id.txvOptionName));
        idleFor(2000);
        assertEquals(3, list.getAdapter().getItemCount());

        tap(circle.findViewById(R.id.card_view_datetime));
        WOptionDialog when = (WOptionDialog) circle.getSupportFragmentManager().findFragmentByTag(WOptionDialog.class.getName());
        // The first option of the time dialog opens the year-month picker.
        tap(row(when.recyclerView, 0).findViewById(R.id.txvOptionName));
        YMTimerDialog month = (YMTimerDialog) circle.getSupportFragmentManager().findFragmentByTag(YMTimerDialog.class.getName());
        // Calling the wheel listeners with list indexes selects year and month as scrolling would.
        month.yearChangeListener.onItemSelected(month.yearList.indexOf("2026年"));
        month.monthChangeListener.onItemSelected(month.monthList.indexOf("11月"));
        tap(month.getView().findViewById(R.id.tv_finish));
        idleFor(2000);
        // Group and month together leave one record.
        assertEquals(1, list.getAdapter().getItemCount());

        CircleRecordAdapter records = (CircleRecordAdapter) list.getAdapter();
        // ShadowMediaPlayer rejects a data source it has no info for, so the record's URL is
        // registered with a 4000 ms duration before the voice view is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(records.getItem(0).getUrl()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        tap(row(list, 0).findViewById(R.id.viewVoice));
        assertTrue(records.voicePlayer.player.isPlaying());

        tap(row(list, 0).findViewById(R.id.action_item));
        Intent detail = shadowOf(circle).getNextStartedActivity();
        assertEquals("com.lannorex.android.healthdoctor.view2.sick.ActSickDetail2", detail.getComponent().getClassName());
        // The bundle under the first extra key names patient s1.
        assertEquals("s1", detail.getBundleExtra(ExtraKeys.get(0)).getString("sickId"));
    }

    @Test
    public void failedRefreshLetsTheListPageAgain() throws Exception {
        loginToMain();
        FragmentActivity circle = openCircle();
        // With the server stopped the next refresh fails.
        server.stop();
        SmartRefreshLayout refresh = circle.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        idleFor(2000);
        // autoLoadMore returns true only if it could start loading, which shows load-more was
        // switched back on after the failure.
        assertTrue("load-more stays off after a failed refresh", refresh.autoLoadMore());
    }
}
