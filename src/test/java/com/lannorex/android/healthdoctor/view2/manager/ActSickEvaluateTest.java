/*
 * Opens the patient evaluation page through the shared detail helper, checks the first tab's list,
 * then creates a scale from the "more" menu and its confirm dialog. The test follows into the
 * child screen that opens, checks the new scale and its items, and taps the first item to check
 * the web page it starts. Each step idles the main looper so clicks, dialogs and loads have
 * finished before the next assertion reads them.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.manager.child.FrgSickEvaluate;
import com.lannorex.android.healthdoctor.view2.sick.SickDetailTest;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ServerUrls;
import app.utils.ExtraKeys;

@RunWith(RobolectricTestRunner.class)
public class ActSickEvaluateTest extends SickDetailTest {

    @Test
    public void tabsListTheScalesAndACreatedScaleOpensItsItemsAndThePage() {
        ActSickEvaluate page = openFromDetail(ActSickEvaluate.class, "s1", "陈静");
        idleFor(1000); // the pages' pull-to-refresh runs
        // The fragment at index 0 of the manager is read as the "all" tab, and its two items come
        // from the test's backing data for s1.
        FrgSickEvaluate all = (FrgSickEvaluate) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, all.adapter.getItemCount());

        page.findViewById(R.id.imv_more).performClick();
        idle();
        OptionDialog menu = (OptionDialog) page.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        // The menu listener is called directly with the option text rather than by tapping a row,
        // so this label must match what the page handles.
        OptionDialog.getListener(menu).onOptionSelected(menu, "创建评估表");
        idle();
        ConfirmDialog confirm = (ConfirmDialog) page.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        idle();

        // Confirming starts the child screen, and follow picks it up; the new scale's id, sc3, is
        // issued by the test's backing data.
        ActSickEvaluateChild child = follow(page, ActSickEvaluateChild.class);
        idleFor(1000);
        assertEquals("sc3", child.scaleId);
        RecyclerView items = child.findViewById(R.id.recycler_view);
        assertEquals(3, items.getAdapter().getItemCount());
        // Measuring and laying out the list creates its child views; without this, getChildAt(0)
        // returns null.
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        items.getChildAt(0).findViewById(R.id.cardView).performClick();
        idle();
        Intent web = shadowOf(child).getNextStartedActivity();
        assertEquals(ActWebView.class.getName(), web.getComponent().getClassName());
        // The web screen gets its arguments as a Bundle under ExtraKeys.get(0); startsWith allows
        // further parameters after type=daily.
        Bundle args = web.getBundleExtra(ExtraKeys.get(0));
        assertTrue(args.getString("url").startsWith(ServerUrls.getFullUrl(88) + "?detailRecordId=si4&type=daily"));
    }
}
