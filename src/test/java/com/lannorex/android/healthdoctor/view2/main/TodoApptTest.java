package com.lannorex.android.healthdoctor.view2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoAssist;
import com.lannorex.android.healthdoctor.view2.main.child.FrgTodoSite;
import com.lannorex.android.healthdoctor.view2.reserve.ActWaitAppt;
import com.lannorex.android.healthdoctor.view2.visit.ActVisitRecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lannorex.android.healthdoctor.view.option.ActOptionDept;
import com.lannorex.android.healthdoctor.view.option.ActOptionOrg;
import com.lannorex.android.healthdoctor.view2.dialog.ResOutpatientDialog;
import com.lannorex.android.healthdoctor.view2.main.child.FrgApptV;
import com.lannorex.android.healthdoctor.view2.main.child.FrgWaitAppt;
import com.lannorex.android.healthdoctor.view2.main.child.FrgWaitReceipt;
import com.lannorex.android.healthdoctor.view2.reserve.ActApptReceipt;
import com.lannorex.android.healthdoctor.view2.reserve.ActCreateAppt;
import com.lannorex.android.healthdoctor.view2.reserve.ActFillReceipt;
import com.lannorex.android.healthdoctor.view2.reserve.ActWaitReceipt;
import com.lannorex.android.healthdoctor.view2.wheel.YMDHMTimerDialog;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.utils.ExtraKeys;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class TodoApptTest extends AppTest {

    /** Lays the list out and returns the view of one row. */
    public static View row(RecyclerView list, int position) {
        // An exact 4000 px tall layout makes the RecyclerView bind enough rows for
        // findViewHolderForAdapterPosition to find them. For a position that was not laid out it
        // returns null, and reading itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view as a user would: after the click throttles have let go. */
    public static void click(View view) {
        // Idles both before and after the click, so any work the click posts has run when this
        // returns.
        idleFor(1100);
        view.performClick();
        idle();
    }

    static FrgTodo todo(MainActivity main) {
        return (FrgTodo) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[0]);
    }

    @Test
    public void todoTabListsServicesAndRequestsWithCounts() {
        MainActivity main = loginToMain();
        idle();
        FrgTodo todo = todo(main);
        // The badges read 2 for site services and 1 for assistance requests, matching the item
        // counts of the two lists below.
        assertEquals(2, todo.tabLayout.getTabAt(0).getBadge().getNumber());
        assertEquals(1, todo.tabLayout.getTabAt(1).getBadge().getNumber());

        FrgTodoSite site = (FrgTodoSite) todo.currentChild();
        assertEquals(2, site.adapter.getItemCount());
        // A service row opens ActVisitRecord, and a request row on the second tab opens
        // ActWaitAppt.
        click(row(site.recyclerView, 0).findViewById(R.id.card_view));
        ActVisitRecord record = follow(main, ActVisitRecord.class);

        todo.tabLayout.getTabAt(1).select();
        FrgTodoAssist assist = (FrgTodoAssist) todo.currentChild();
        assertEquals(1, assist.adapter.getItemCount());
        click(row(assist.recyclerView, 0).findViewById(R.id.cardView));
        follow(main, ActWaitAppt.class);
    }

    @Test
    public void theListsReportFinishesTheTodoRefreshAndLoadMore() {
        MainActivity main = loginToMain();
        idle();
        FrgTodo todo = todo(main);
        FrgTodoSite site = (FrgTodoSite) todo.currentChild();
        // The cut-off time is expected to end with 10:00, and the whole text is passed as the
        // assert message so that a failure shows it.
        String cutOff = ((TextView) row(site.recyclerView, 0).findViewById(R.id.txv_cut_off_time)).getText().toString();
        assertTrue(cutOff, cutOff.endsWith(" 10:00"));

        // Adds a deep copy of request a1 under the new id a9, so the server lists one more
        // request. The deep copy keeps the id change from altering a1 itself.
        com.google.gson.JsonObject request = server.find("appointments", "appointId", "a1").deepCopy();
        request.addProperty("appointId", "a9");
        server.list("appointments").add(request);
        todo.refreshLayout.autoRefresh();
        idleFor(2000);
        // State None after the refresh means the refresh was finished, and the request badge now
        // counts a9 too. Load more must finish the same way, leaving the 2 services.
        assertEquals(RefreshState.None, todo.refreshLayout.getState());
        assertEquals(2, todo.tabLayout.getTabAt(1).getBadge().getNumber());
        todo.refreshLayout.autoLoadMore();
        idleFor(2000);
        assertEquals(RefreshState.None, todo.refreshLayout.getState());
        assertEquals(2, site.adapter.getItemCount());
    }

    static FrgAppt appt(MainActivity main) {
        // Selects main tab 1 and waits 2000 ms for the appointments page to load before finding it
        // by TABS[1].
        main.tabLayout.getTabAt(1).select();
        idleFor(2000);
        return (FrgAppt) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[1]);
    }

    /** The list page of the appointments tab at {@code tab}, shown and loaded. */
    static <T> T apptList(FrgAppt appt, int tab) {
        appt.tabLayout.getTabAt(tab).select();
        idleFor(2000);
        // Unchecked cast: T comes from the caller's variable, so a wrong type only fails, with
        // ClassCastException, where the result is assigned.
        return (T) appt.currentChild();
    }

    /** Pulls a list page down to reload it, as the user does when coming back to it. */
    public static <T extends androidx.fragment.app.Fragment> T pull(T page) {
        // Walks down first children from the page's root until it reaches the SmartRefreshLayout;
        // every view on that path must be a ViewGroup, or the cast throws.
        android.view.ViewGroup group = (android.view.ViewGroup) page.getView();
        while (!(group instanceof com.scwang.smart.refresh.layout.SmartRefreshLayout)) {
            group = (android.view.ViewGroup) group.getChildAt(0);
        }
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) group).autoRefresh();
        idleFor(2000);
        return page;
    }

    /** Picks the first row of an option page and returns its answer to the page that opened it. */
    static void pick(Activity from, Activity option, int rowId) {
        pick(from, option, 0, rowId);
    }

    /** Picks the row at position of an option page and returns its answer to the page that opened it. */
    static void pick(Activity from, Activity option, int position, int rowId) {
        // Waits 2000 ms for the option list, taps the rowId view at position and confirms, which
        // must finish the option page.
        idleFor(2000);
        RecyclerView list = option.findViewById(R.id.recyclerView);
        click(row(list, position).findViewById(rowId));
        click(option.findViewById(R.id.button_confirm));
        assertTrue(option.isFinishing());
        // Delivers the option page's result code and intent to from as the answer to from's next
        // pending start-for-result. So from must have started the option page that way and started
        // nothing else for a result since.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(option).getResultCode(), shadowOf(option).getResultIntent());
        idle();
    }

    /** A photo as the picture selector returns it (its sandbox copy on Android Q and later). */
    public static LocalMedia picked() throws Exception {
        // Writes a few bytes to a temp file and sets that file as both the path and the Android Q
        // path of the LocalMedia, so whichever path is read points to an existing file.
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setAndroidQToPath(file.getPath());
        return media;
    }

    @Test
    public void appointmentsTabListsEachStatusAndOpensItsScreen() {
        MainActivity main = loginToMain();
        FrgAppt appt = appt(main);
        // Tab 0 lists waiting requests, tab 1 waiting receipts and tab 2 booked appointments. Each
        // has 1 row, and that row opens its own screen.
        FrgWaitAppt wait = apptList(appt, 0);
        assertEquals(1, wait.adapter.getItemCount());
        click(row(wait.recyclerView, 0).findViewById(R.id.cardView));
        follow(main, ActWaitAppt.class);

        FrgWaitReceipt receipt = apptList(appt, 1);
        assertEquals(1, receipt.adapter.getItemCount());
        click(row(receipt.recyclerView, 0).findViewById(R.id.rez_detail));
        follow(main, ActWaitReceipt.class);

        FrgApptV booked = apptList(appt, 2);
        assertEquals(1, booked.adapter.getItemCount());
        click(row(booked.recyclerView, 0).findViewById(R.id.card_view));
        follow(main, ActApptReceipt.class);
    }

    @Test
    public void receiptScreensShowTheAppointmentAndItsReceipt() {
        MainActivity main = loginToMain();
        FrgAppt appt = appt(main);
        FrgWaitReceipt waiting = apptList(appt, 1);
        click(row(waiting.recyclerView, 0).findViewById(R.id.rez_detail));
        ActWaitReceipt receipt = follow(main, ActWaitReceipt.class);
        idleFor(2000);
        // The waiting-receipt screen shows the department and makes cardViewCar visible.
        assertEquals("内分泌科", receipt.txvDeptName.getText().toString());
        assertEquals(View.VISIBLE, receipt.cardViewCar.getVisibility());

        // Gives appointment a3 an executeUrl before its list loads, so the booked screen has a
        // receipt image whose click opens a BigImgDialog.
        server.find("appointments", "appointId", "a3").addProperty("executeUrl", "http://127.0.0.1/receipt.png");
        FrgApptV booked = apptList(appt, 2);
        click(row(booked.recyclerView, 0).findViewById(R.id.card_view));
        ActApptReceipt done = follow(main, ActApptReceipt.class);
        idleFor(2000);
        assertEquals("王医生", done.txvDoctorName.getText().toString());
        assertEquals("2026-12-06 08:30", done.txvRezTime.getText().toString());
        click(row(done.recyclerViewNote, 0).findViewById(R.id.imvImg));
        assertTrue(done.getSupportFragmentManager().findFragmentByTag(
                com.lannorex.android.healthdoctor.view.dialog.BigImgDialog.class.getName()) != null);
    }

    ActCreateAppt createAppt(MainActivity main) {
        // Passes sickId s1 and orgId o1 in a Bundle under ExtraKeys.get(0), then waits 2000 ms for
        // the screen to load.
        Bundle args = new Bundle();
        args.putString("sickId", "s1");
        args.putString("orgId", "o1");
        Intent intent = new Intent(main, ActCreateAppt.class).putExtra(ExtraKeys.get(0), args);
        ActCreateAppt create = Robolectric.buildActivity(ActCreateAppt.class, intent).setup().get();
        idleFor(2000);
        return create;
    }

    @Test
    public void createdAppointmentIsAppliedAndWaitsForAssistance() throws Exception {
        MainActivity main = loginToMain();
        ActCreateAppt create = createAppt(main);
        create.edtMsg.setText("头晕加重，申请神经内科");
        create.txvResDatetime.setText("2099-01-05 09:00");
        // Feeds one picked photo straight into the picture callback instead of opening the picture
        // selector.
        create.pictureCallback.onResult(Collections.singletonList(picked()));
        click(create.findViewById(R.id.btn_confirm));

        // Confirming finishes the screen and opens ActWaitAppt with the description and 1 image.
        // After a pull, the waiting list holds the new request besides the fixture's one.
        assertTrue(create.isFinishing());
        ActWaitAppt wait = follow(create, ActWaitAppt.class);
        assertEquals("头晕加重，申请神经内科", wait.txvDescription.getText().toString());
        assertEquals(1, wait.imgAdapter.getItemCount());
        FrgWaitAppt list = pull(apptList(appt(main), 0));
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void aTimePickerLeftOpenWhenTheScreenIsRecreatedCloses() {
        MainActivity main = loginToMain();
        Bundle args = new Bundle();
        args.putString("sickId", "s1");
        // Built with only sickId. The test opens the time picker and recreates the screen, after
        // which no YMDHMTimerDialog may remain.
        ActivityController<ActCreateAppt> create = Robolectric.buildActivity(ActCreateAppt.class,
                new Intent(main, ActCreateAppt.class).putExtra(ExtraKeys.get(0), args)).setup();
        idleFor(2000);
        click(create.get().txvResDatetime);
        create.recreate();
        idle();
        assertEquals(null, create.get().getSupportFragmentManager().findFragmentByTag(YMDHMTimerDialog.class.getName()));
    }

    @Test
    public void appointmentTimeMustBeInTheFuture() {
        MainActivity main = loginToMain();
        ActCreateAppt create = createAppt(main);
        create.edtMsg.setText("复诊");
        // A time in the past is refused with a toast, and the screen stays open.
        create.txvResDatetime.setText("2020-01-05 09:00");
        click(create.findViewById(R.id.btn_confirm));
        assertEquals("预约时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }

    ActWaitAppt waitingRequest(MainActivity main) {
        // Opens the first waiting request from the appointments tab.
        FrgWaitAppt wait = apptList(appt(main), 0);
        click(row(wait.recyclerView, 0).findViewById(R.id.cardView));
        return follow(main, ActWaitAppt.class);
    }

    @Test
    public void assistingSendsTheRequestToAHigherLevelHospital() {
        MainActivity main = loginToMain();
        ActWaitAppt wait = waitingRequest(main);
        click(wait.findViewById(R.id.frg_rez_high_org));
        ResOutpatientDialog dialog = (ResOutpatientDialog) wait.getSupportFragmentManager()
                .findFragmentByTag(ResOutpatientDialog.class.getName());
        // Order matters: picking an organization, then a department, then a different organization
        // (position 1) clears the department. The first organization and a department are then
        // picked again before submitting.
        click(dialog.txvOrgName);
        pick(wait, follow(wait, ActOptionOrg.class), R.id.view_bg);
        assertEquals("市第一人民医院", dialog.txvOrgName.getText().toString());
        click(dialog.txvDeptName);
        pick(wait, follow(wait, ActOptionDept.class), R.id.root_layout);
        assertEquals("心血管内科", dialog.txvDeptName.getText().toString());
        click(dialog.txvOrgName);
        pick(wait, follow(wait, ActOptionOrg.class), 1, R.id.view_bg);
        assertEquals("", dialog.txvDeptName.getText().toString());
        click(dialog.txvOrgName);
        pick(wait, follow(wait, ActOptionOrg.class), R.id.view_bg);
        click(dialog.txvDeptName);
        pick(wait, follow(wait, ActOptionDept.class), R.id.root_layout);
        click(dialog.getView().findViewById(R.id.btn_res));

        // Submitting shows a toast and finishes the screen. After pulls, the waiting list is empty
        // and the waiting-receipt list has 2 rows.
        assertEquals("已提交上级医院", ShadowToast.getTextOfLatestToast());
        assertTrue(wait.isFinishing());
        FrgAppt appt = appt(main);
        assertEquals(0, pull((FrgWaitAppt) apptList(appt, 0)).adapter.getItemCount());
        assertEquals(2, pull((FrgWaitReceipt) apptList(appt, 1)).adapter.getItemCount());
    }

    @Test
    public void aReceiptFromThePrimaryHospitalBooksTheAppointment() {
        MainActivity main = loginToMain();
        ActWaitAppt wait = waitingRequest(main);
        // Filing the receipt from the primary hospital needs a department picked on ActOptionDept
        // and a doctor name typed in.
        click(wait.findViewById(R.id.frg_rez_basic_org));
        ActFillReceipt fill = follow(wait, ActFillReceipt.class);
        idleFor(2000);
        click(fill.findViewById(R.id.txvRezDept));
        pick(fill, follow(fill, ActOptionDept.class), R.id.root_layout);
        ((TextView) fill.findViewById(R.id.edtRezDoctor)).setText("赵医生");
        click(fill.findViewById(R.id.fillReceipt));

        assertEquals("回执已提交", ShadowToast.getTextOfLatestToast());
        // Exactly one toast is shown, and both the fill screen and the waiting request finish; the
        // booked list then holds 2 rows.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(fill.isFinishing());
        assertTrue(wait.isFinishing());
        FrgApptV booked = pull((FrgApptV) apptList(appt(main), 2));
        assertEquals(2, booked.adapter.getItemCount());
    }
}
