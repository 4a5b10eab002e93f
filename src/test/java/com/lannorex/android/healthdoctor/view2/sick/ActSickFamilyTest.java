/*
 * Checks the patient's family screen, opened with the same bundle the detail screen builds. The
 * list holds two relatives and the first row shows its relation text. Tapping that row's contact
 * button starts a dial intent that carries the relative's number rather than placing a call.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lannorex.android.healthdoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActSickFamilyTest extends SickDetailTest {

    @Test
    public void relativesAreListedAndDialed() {
        ActSickFamily page = openFromDetail(ActSickFamily.class, "s1", "陈静");
        assertEquals(2, page.adapter.getItemCount());

        // Measuring and laying out the list makes it bind rows, so getChildAt(0) returns a row
        // view and not null.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("儿子", ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.txv_relation)).getText().toString());
        page.recyclerView.getChildAt(0).findViewById(R.id.btn_contact_family).performClick();
        idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }
}
