package com.lannorex.android.healthdoctor.view.sick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.sick.child.FrgAdvRecord;
import com.lannorex.android.healthdoctor.view2.sick.SickDetailTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.utils.ExtraKeys;

@RunWith(RobolectricTestRunner.class)
public class ActSickAdvRecordTest extends SickDetailTest {

    @Test
    public void consultationsOfThePatientAreListedAndARowOpensItsChat() {
        ActSickAdvRecord page = openFromDetail(ActSickAdvRecord.class, "s1", "陈静");
        idleFor(1000); // the list's pull-to-refresh runs
        FrgAdvRecord records = (FrgAdvRecord) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, records.advRecordAdapter.getItemCount());

        records.recyclerView.measure(0, 0);
        records.recyclerView.layout(0, 0, 1080, 1920);
        records.recyclerView.getChildAt(0).findViewById(R.id.card_view).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ActSickAdvDetail.class.getName(), next.getComponent().getClassName());
        Bundle chat = next.getBundleExtra(ExtraKeys.get(0));
        assertEquals("s1", chat.getString("targetId"));
        assertEquals("最近血压偏高，头晕", chat.getString("question"));
    }
}
