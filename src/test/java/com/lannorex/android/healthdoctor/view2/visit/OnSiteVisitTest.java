/*
 * Robolectric tests that drive the on-site tab, service sign-in, and the visit record, detail and
 * add screens against the StubServer that AppTest starts. Each test logs in through loginToMain,
 * then moves on by clicking rows or buttons and calling follow to build whichever activity the
 * last click started, so each step depends on the intent the step before produced. The helpers
 * onSite, records and pick hold the navigation that several tests share. Checks read both the
 * views and the server's stored records through server.find.
 */
package com.lannorex.android.healthdoctor.view2.visit;

import static com.lannorex.android.healthdoctor.view2.main.TodoApptTest.click;
import static com.lannorex.android.healthdoctor.view2.main.TodoApptTest.picked;
import static com.lannorex.android.healthdoctor.view2.main.TodoApptTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.service.ActServiceSignIn;
import com.lannorex.android.healthdoctor.view.service.ActStopService;
import com.lannorex.android.healthdoctor.view2.main.FrgOnSite;
import com.lannorex.android.healthdoctor.view2.main.FrgTodo;
import com.lannorex.android.healthdoctor.view2.main.child.FrgOsService;
import com.lannorex.android.healthdoctor.view2.main.child.FrgOsVisit;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoSite;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class OnSiteVisitTest extends AppTest {

    /**
     * Selects the main screen's third tab and finds its fragment by the matching tag in
     * MainActivity.TABS; the idle lets the tab switch's looper tasks run first, so the fragment
     * exists when it is looked up and cast.
     */
    FrgOnSite onSite(MainActivity main) {
        main.tabLayout.getTabAt(2).select();
        idleFor(2000);
        return (FrgOnSite) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[2]);
    }

    /** The visit records of patient s1, opened from the to-do tab. */
    ActVisitRecord records(MainActivity main) {
        idle();
        // The to-do fragment's current child must be a FrgTodoSite or the cast fails; the first
        // row's card must start ActVisitRecord or follow's assertions fail.
        FrgTodoSite site = (FrgTodoSite) ((FrgTodo) main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TABS[0])).currentChild();
        click(row(site.recyclerView, 0).findViewById(R.id.card_view));
        ActVisitRecord records = follow(main, ActVisitRecord.class);
        // Waiting before returning lets pending main-looper tasks run, such as ButterKnife
        // re-enabling clicks, so the caller can click at once.
        idleFor(2000);
        return records;
    }

    @Test
    public void onSiteTabListsRevisitsAndServices() {
        MainActivity main = loginToMain();
        FrgOnSite onSite = onSite(main);
        FrgOsVisit visits = (FrgOsVisit) onSite.currentChild();
        // The server's data gives two rows here; the first row's order-detail button opens a
        // record screen holding one record, unlike the two that records() reaches from the to-do
        // tab.
        assertEquals(2, visits.adapter.getItemCount());
        click(row(visits.recyclerView, 0).findViewById(R.id.btn_order_detail));
        ActVisitRecord records = follow(main, ActVisitRecord.class);
        idleFor(2000);
        assertEquals(1, records.recyclerView.getAdapter().getItemCount());

        // Selecting the second inner tab makes FrgOsService the current child; its first row's
        // orders button must start ActServiceSignIn.
        onSite.tabLayout.getTabAt(1).select();
        FrgOsService services = (FrgOsService) onSite.currentChild();
        click(row(services.recyclerView, 0).findViewById(R.id.btn_orders));
        follow(main, ActServiceSignIn.class);
    }

    @Test
    public void signingInShowsTheServiceAndSlidingStartsIt() {
        MainActivity main = loginToMain();
        FrgOsService services = (FrgOsService) pick(onSite(main), 1);
        click(row(services.recyclerView, 0).findViewById(R.id.btn_orders));
        ActServiceSignIn signIn = follow(main, ActServiceSignIn.class);
        // The first tap on the circle shows the service group and the status text checked below;
        // the second tap shows the unlock area whose slider the touch events drag.
        click(signIn.viewCircleBg);
        assertEquals(View.VISIBLE, signIn.groupService.getVisibility());
        assertEquals("开始服务", signIn.txvStatusText.getText().toString());
        click(signIn.viewCircleBg);
        assertEquals(View.VISIBLE, signIn.relUnlock.getVisibility());

        idleFor(100);
        View slider = signIn.unlockScrollView;
        long t = SystemClock.uptimeMillis();
        // Both events share down time t; moving from x=1 to x=5000 within 50 ms drags the slider
        // far past its width in a single move.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5000, 5, 0));
        // After a second of looper time the sign-in screen must have started ActStopService and be
        // finishing itself.
        idleFor(1000);
        follow(signIn, ActStopService.class);
        assertTrue(signIn.isFinishing());
    }

    /**
     * Selects an inner tab and returns its current child after one idle; it is static, so it needs
     * no test instance.
     */
    static androidx.fragment.app.Fragment pick(FrgOnSite onSite, int tab) {
        onSite.tabLayout.getTabAt(tab).select();
        idle();
        return onSite.currentChild();
    }

    @Test
    public void visitRecordsListNewestFirstAndOpenDetailAndAdd() {
        ActVisitRecord records = records(loginToMain());
        assertEquals(2, records.recyclerView.getAdapter().getItemCount());
        // Row 0 must hold the newest record's content; this is how the test checks newest-first
        // order.
        View first = row(records.recyclerView, 0);
        assertEquals("电话随访，血压稳定，无不适", ((TextView) first.findViewById(R.id.txv_visit_content)).getText().toString());
        click(first);
        follow(records, ActVisitDetail.class);
        // getNextStartedActivity removes each intent it returns, so the detail intent was already
        // taken by the follow above and the next one must be ActVisitAdd.
        click(records.txvHeadRight);
        follow(records, ActVisitAdd.class);
    }

    @Test
    public void visitDetailShowsTimesTypeVisitorAndFeedback() {
        ActVisitRecord records = records(loginToMain());
        // Row 1 is the older of the two records; the detail fields asserted below come from that
        // record as the server holds it.
        click(row(records.recyclerView, 1));
        ActVisitDetail detail = follow(records, ActVisitDetail.class);
        idleFor(2000);
        assertEquals("2026-11-20 10:15", detail.txvVisitStart.getText().toString());
        assertEquals("入户访视", detail.txvVisitWay.getText().toString());
        assertEquals("张明【医生】", detail.txvVisitor.getText().toString());
        assertEquals("有帮助", detail.txvEvaluate.getText().toString());
    }

    @Test
    public void addedVisitWithPhotoAndLocationShowsInTheListAndItsDetail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting these permissions and setting a last known GPS fix let the add screen fill its
        // location text without a prompt; the fix's coordinates are later checked in the stored
        // record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9581);
        fix.setLongitude(116.4172);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        ActVisitRecord records = records(loginToMain());
        click(records.txvHeadRight);
        ActVisitAdd add = follow(records, ActVisitAdd.class);
        idle();
        assertEquals("和平里东街1号", add.txvLocation.getText().toString());
        add.edtMsg.setText("入户测量血压 138/85，血压控制良好");
        // Feeds the picture listener one picked image, as the picker's result would, so the saved
        // visit carries one photo.
        add.pictureResultListener.onResult(Collections.singletonList(picked()));
        // Tapping the header's right text saves; the add screen must then be finishing.
        click(add.txvHeadRight);
        assertTrue(add.isFinishing());

        // The refresh reloads from the server, where the new visit makes three; it is stored as v4
        // with longitude first, so longitude 116.4172 and latitude 39.9581 give
        // "116.4172,39.9581".
        records.refreshLayout.autoRefresh();
        idleFor(2000);
        assertEquals(3, records.recyclerView.getAdapter().getItemCount());
        JsonObject stored = server.find("visits", "id", "v4");
        assertEquals("116.4172,39.9581", stored.get("coordinate").getAsString());
        // Row 0 is the new visit, so its detail shows the typed message and one image.
        click(row(records.recyclerView, 0));
        ActVisitDetail detail = follow(records, ActVisitDetail.class);
        idleFor(2000);
        assertEquals("入户测量血压 138/85，血压控制良好", detail.txvRecordMsg.getText().toString());
        assertEquals(1, detail.recyclerViewImg.getAdapter().getItemCount());
    }

    @Test
    public void phoneVisitHidesTheLocationAndIsStoredAsType2() {
        ActVisitRecord records = records(loginToMain());
        click(records.txvHeadRight);
        ActVisitAdd add = follow(records, ActVisitAdd.class);
        // Checking the phone option hides the location card; saving this visit stores it as v4
        // with visitType 2, with no fix or photo set in this test.
        add.radioGroup.check(R.id.radioPhone);
        assertEquals(View.GONE, add.cardViewLocation.getVisibility());
        add.edtMsg.setText("电话随访");
        click(add.txvHeadRight);
        assertEquals(2, server.find("visits", "id", "v4").get("visitType").getAsInt());
    }

    @Test
    public void visitRecordsPageOnLoadMoreAndAFailedRefreshFinishesTheRefresh() throws Exception {
        // Twelve copies of v1 get ids x0 to x11 and creation days 10 through 21, which with the
        // two existing records makes 14.
        for (int i = 0; i < 12; i++) {
            JsonObject visit = server.find("visits", "id", "v1").deepCopy();
            visit.addProperty("id", "x" + i);
            visit.addProperty("createTime", "2026-10-" + (10 + i) + " 09:00:00");
            server.list("visits").add(visit);
        }
        ActVisitRecord records = records(loginToMain());
        // The first load shows 10 entries, so the list pages in tens; loading more adds the
        // remaining four, giving 14.
        assertEquals(10, records.recyclerView.getAdapter().getItemCount());
        records.refreshLayout.autoLoadMore();
        idleFor(2000);
        assertEquals(14, records.recyclerView.getAdapter().getItemCount());

        // With the server stopped the refresh fails; the layout must still return to
        // RefreshState.None, accept a new load-more, and keep the 14 entries already shown.
        server.stop();
        records.refreshLayout.autoRefresh();
        idleFor(3000);
        assertEquals(RefreshState.None, records.refreshLayout.getState());
        assertTrue(records.refreshLayout.autoLoadMore());
        assertEquals(14, records.recyclerView.getAdapter().getItemCount());
    }
}
