/*
 * Opens the patient detail page, mostly for s1 through openFromDetail, and checks the header, the
 * dial intent, live signs from SignsBindService, unbinding through the menu, and editing the file
 * tab's diseases. Tab fragments are read by pager index, with 0 for signs, 1 for ex, 2 for visits
 * and 3 for the file. opened taps a view and takes the next started screen, so each link check
 * consumes one start. Server records are read back through StubServer to confirm what the page
 * saved.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.basic.signs.SignsBindService;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.sick.ActSickAdvRecord;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.manager.ActUnbind;
import com.lannorex.android.healthdoctor.view2.reserve.ActCreateAppt;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickEx;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickFile2;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickSigns;
import com.lannorex.android.healthdoctor.view2.sick.child.FrgSickVisit2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.utils.ExtraKeys;
import stubs.server.StubServer;

/** The patient detail as the patients tab opens it: header, tabs and the tabs' contract with the page. */
@RunWith(RobolectricTestRunner.class)
public class ActSickDetail2Test extends SickDetailTest {

    @Test
    public void headerTabsAndDial() {
        ActSickDetail2 page = openFromDetail(ActSickDetail2.class, "s1", "陈静");
        idleFor(1000); // the page's pull-to-refresh runs
        assertEquals("陈静", page.txvName.getText().toString());
        assertEquals("女", page.txvSex.getText().toString());
        // The page shows 剩余18天 for s1's data, and the four tabs counted here are the pager indexes
        // the other tests read.
        assertEquals("剩余18天", page.txvVisitOver.getText().toString());
        assertEquals(4, page.tabLayout.getTabCount());

        page.btnContact.performClick();
        idle();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL carries the patient's number as a tel: URI, which opens the dialer without
        // placing a call.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void liveSignsOfThePatientReachTheHeader() throws Exception {
        MainActivity main = loginToMain();
        // the service the main screen binds, as the host creates it
        SignsBindService service = Robolectric.buildService(SignsBindService.class).create().get();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("sickId", "s1");
            bundle.putString("sickName", "陈静");
            // The detail is built with the logged-in main activity as the intent's context, and
            // sickId and sickName sit in a Bundle under ExtraKeys.get(0).
            ActSickDetail2 page = Robolectric.buildActivity(ActSickDetail2.class,
                    new Intent(main, ActSickDetail2.class).putExtra(ExtraKeys.get(0), bundle)).setup().get();
            // The loop polls up to 200 times, sleeping 25 ms each time (about 5 seconds), while
            // the heart rate still shows "--". Each round idles the looper so posted updates reach
            // the views.
            for (int i = 0; i < 200 && page.txvHeartRate.getText().toString().equals("--"); i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals("72", page.txvHeartRate.getText().toString());
            assertEquals("16", page.txvBreathRate.getText().toString());
        } finally {
            // Destroying the service in finally stops it even when an assertion fails.
            service.onDestroy();
        }
    }

    @Test
    public void unbindFromTheMenuClosesTheDetail() {
        ActSickDetail2 page = openFromDetail(ActSickDetail2.class, "s1", "陈静");
        page.imvMore.performClick();
        idle();
        OptionDialog menu = (OptionDialog) page.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        OptionDialog.getListener(menu).onOptionSelected(menu, "解除绑定");
        idle();
        ActUnbind unbind = follow(page, ActUnbind.class);
        // With this reason checked and confirmed, the server's record ends with managerId emptied
        // and unbindStatus "3", and the detail page behind the unbind screen finishes.
        unbind.radioGroup.check(R.id.radio_sick_die);
        unbind.findViewById(R.id.button_confirm).performClick();
        idle();
        ConfirmDialog confirm = (ConfirmDialog) unbind.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertTrue(page.isFinishing());
        assertEquals("", StubServer.str(server.find("sicks", "sickId", "s1"), "managerId"));
        assertEquals("3", StubServer.str(server.find("sicks", "sickId", "s1"), "unbindStatus"));
    }

    @Test
    public void fileTabSetsTheDiseasesPickedAndLinksTheConsultations() {
        ActSickDetail2 page = openFromDetail(ActSickDetail2.class, "s1", "陈静");
        idleFor(1000);
        // The file tab shows 按时服药 as its message, and 高血压 as its first disease before the edit.
        FrgSickFile2 file = (FrgSickFile2) page.pagerAdapter.getItem(3);
        assertEquals("按时服药", file.txvMsg.getText().toString());
        assertEquals("高血压", file.diseaseAdapter.getItem(0).getDiseaseName());

        file.txvEdtDisease.performClick();
        idle();
        // The picker was started for a result, so the test answers RESULT_OK with a JSON array
        // under "data" that holds one disease, ds2.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ActOptionDisease.class.getName(), picker.getComponent().getClassName());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("data", "[{\"id\":\"ds2\",\"diseaseName\":\"糖尿病\"}]"));
        idle();
        // The confirm dialog is looked up in the fragment's child manager, not the activity's.
        ConfirmDialog confirm = (ConfirmDialog) file.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        idle();
        // After saving, diseaseIds holds only ds2, and the tab lists 糖尿病 first.
        assertEquals("ds2", StubServer.str(server.find("sicks", "sickId", "s1"), "diseaseIds"));
        assertEquals("糖尿病", file.diseaseAdapter.getItem(0).getDiseaseName()); // the page reloaded the record

        file.txvHealthAdvisory.performClick();
        idle();
        assertEquals(ActSickAdvRecord.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps {@code view} and returns the class of the screen it opened. */
    static String opened(ActSickDetail2 page, android.view.View view) {
        // A tap that starts nothing leaves getNextStartedActivity returning null, so getComponent
        // throws.
        view.performClick();
        idle();
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signsTabShowsTheMonthsRangesAndTheTabsOpenTheirRecords() {
        ActSickDetail2 page = openFromDetail(ActSickDetail2.class, "s1", "陈静");
        idleFor(1000);
        FrgSickSigns signs = (FrgSickSigns) page.pagerAdapter.getItem(0);
        assertEquals(2, signs.hisSignsAdapter.getItemCount()); // heart and breath of the last 30 days
        // Both values are doubles, so they print with ".0", as in 72.0~96.0.
        assertEquals("72.0~96.0", signs.hisSignsAdapter.getItem(0).getLowestValue() + "~" + signs.hisSignsAdapter.getItem(0).getHighestValue());
        // Laying out the signs list creates its first child, whose view_bg opens the web screen.
        signs.recyclerSigns.measure(0, 0);
        signs.recyclerSigns.layout(0, 0, 1080, 1920);
        assertEquals(ActWebView.class.getName(), opened(page, signs.recyclerSigns.getChildAt(0).findViewById(R.id.view_bg)));
        assertEquals(ActSignsRecord.class.getName(), opened(page, signs.getView().findViewById(R.id.txv_daily_record)));
        FrgSickEx ex = (FrgSickEx) page.pagerAdapter.getItem(1);
        assertEquals(ActSignsExRecord.class.getName(), opened(page, ex.getView().findViewById(R.id.txvDailyRecord)));
        FrgSickVisit2 visits = (FrgSickVisit2) page.pagerAdapter.getItem(2);
        assertEquals(ActVisitRecord.class.getName(), opened(page, visits.getView().findViewById(R.id.txv_visit_all)));
        FrgSickFile2 file = (FrgSickFile2) page.pagerAdapter.getItem(3);
        assertEquals(ActWebView.class.getName(), opened(page, file.getView().findViewById(R.id.txv_sick_sleep)));
        assertEquals(ActCreateAppt.class.getName(), opened(page, file.getView().findViewById(R.id.txv_ret_doctor)));
    }

    @Test
    public void theTabsAttachToThePageAndHandItScrolling() {
        ActSickDetail2 page = openFromDetail(ActSickDetail2.class, "s1", "陈静");
        FrgSickSigns signs = (FrgSickSigns) page.pagerAdapter.getItem(0);
        // These are checked straight after opening, without extra idling, so setup alone must
        // attach each tab to the page.
        assertSame(page, signs.parentListener);
        assertSame(page, ((FrgSickEx) page.pagerAdapter.getItem(1)).parentListener);
        assertSame(page, ((FrgSickVisit2) page.pagerAdapter.getItem(2)).parentListener);
        assertSame(page, ((FrgSickFile2) page.pagerAdapter.getItem(3)).parentListener);
    }
}
