/*
 * Checks the abnormal-signs record list. Once the range start is moved, two records are listed.
 * Tapping the first opens its detail screen, which shows the alarm text, the value with its unit,
 * the hold time in seconds and the device number.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.sick.ActSickSignsEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActSignsExRecordTest extends SignsAppTest {

    @Test
    public void abnormalRecordsInTheRangeOpenTheirDetail() {
        main = loginToMain();
        ActSignsExRecord records = openFromDetail(ActSignsExRecord.class, "s1");
        // Moves the range start to the given year and month, keeping the day; the helper then
        // waits so the list can reload before its rows are counted.
        pickDate(records, records.txvDateStart, 2026, 9);
        assertEquals(2, records.signsAdapter.getItemCount());

        click(row(records.recyclerView, 0).findViewById(R.id.card_view));
        ActSickSignsEx detail = follow(records, ActSickSignsEx.class);
        assertEquals("收缩压偏高", detail.txvAlarmText.getText().toString());
        assertEquals("168.0mmHg", detail.txvExValue.getText().toString());
        assertEquals("120秒", detail.txvExKeepTime.getText().toString());
        assertEquals("MT-0001", detail.txvExDeviceNo.getText().toString());
    }
}
