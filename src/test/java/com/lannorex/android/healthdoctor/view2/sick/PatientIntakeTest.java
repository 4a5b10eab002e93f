/*
 * Runs patient intake end to end from the main screen. Adding a patient fills the name, ID card
 * and mobile dialogs and the area-then-place address picker. It then picks a disease and a label
 * and supplies an avatar, and checks the saved member and its patients-tab row; an ID card with a
 * bad check digit is refused before saving. Binding passes a scanned code through the scan screen
 * and SickApi into the bind screen. A patient already managed elsewhere gets IsBindDialog instead.
 * Picker results are handed back with returnTo.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view.system.ActScanQRCode;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.dialog.IsBindDialog;
import com.lannorex.android.healthdoctor.view2.gaode.ActGdAddress;
import com.lannorex.android.healthdoctor.view2.gaode.ActGdSearch;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.presenter.SickApi;
import e.h.a.a.json.JsonUtils;
import stubs.server.StubServer;
import support.AppTest;

/**
 * Patient intake from the main screen: adding a patient (with the address, disease and label pickers)
 * and scanning a patient's code to bind them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientIntakeTest extends AppTest {

    /** Taps a view and lets the click's follow-up run (ButterKnife re-enables clicks from the looper). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Types a value into the EditDialog that tapping {@code row} opens. */
    public static void input(FragmentActivity page, View row, String text) {
        tap(row);
        // The dialog is found by its class name as tag, so it must already be added when tap
        // returns; if it is not, the next line fails on null.
        EditDialog dialog = (EditDialog) page.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        dialog.edtText.setText(text);
        tap(dialog.btnConfirm);
    }

    /** Taps the view {@code id} of the row at {@code position}. */
    public static void clickRow(RecyclerView list, int position, int id) {
        // Exact 1080 by 4000 specs give the list room to bind the rows the tests reach, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    /** Hands the result the finished {@code page} set back to the page that opened it. */
    public static void returnTo(Activity opener, Activity page) {
        assertTrue(page.isFinishing());
        // The finished page's result code and intent are handed to the opener's onActivityResult
        // by hand, matched to the original request through the page's own starting intent.
        shadowOf(opener).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
    }

    /** The patients tab searched for {@code name}: its one row, drawn (names and levels side by side). */
    static View searchedRow(MainActivity main, String name) {
        // Tab 3 hosts the patients list, and the wait lets its fragment load before its view is
        // fetched.
        main.tabLayout.getTabAt(3).select();
        idleFor(1000);
        View tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[3]).requireView();
        ((EditText) tab.findViewById(R.id.edt_search)).setText(name);
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // The search text narrows the list to one match; more than one means the name is not
        // unique in the server's data.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The address picker: area 北京市/北京市/朝阳区, the searched place 望京SOHO and a house number. */
    ActGdAddress pickAddress(ActSickAdd add) {
        // Grants location, storage and phone-state permissions first so the address screen starts
        // without asking for them.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        tap(add.findViewById(2131297338));
        ActGdAddress address = follow(add, ActGdAddress.class);
        tap(address.txvAreaText);
        // The area list is tapped once each for province, city and district; position 2 on the
        // last level picks the district that the assertion below names.
        clickRow(address.recyclerView, 0, R.id.root_layout);
        clickRow(address.recyclerView, 0, R.id.root_layout);
        clickRow(address.recyclerView, 2, R.id.root_layout);
        assertEquals("北京市北京市朝阳区", address.txvAreaText.getText().toString());
        // Once a district is chosen, the area list is hidden.
        assertEquals(View.GONE, address.recyclerView.getVisibility());

        tap(address.txvLocation);
        ActGdSearch search = follow(address, ActGdSearch.class);
        // Typing a keyword starts the place search, and idle lets it finish so that its single
        // result is listed.
        search.edtMsg.setText("望京");
        idle();
        assertEquals(1, search.adapter.getItemCount());
        clickRow(search.recyclerView, 0, R.id.ll_content);
        tap(search.findViewById(R.id.btn_gd_confirm));
        returnTo(address, search);

        // The house number is appended after the searched place in the full address and is also
        // kept apart as a tag on the patient screen's address text.
        address.edtHouse.setText("3号楼");
        tap(address.txvHeadRight);
        returnTo(add, address);
        return address;
    }

    @Test
    public void addressPickerFillsThePatientsAddress() {
        MainActivity main = loginToMain();
        main.startModule(ActSickAdd.class, null, false);
        ActSickAdd add = follow(main, ActSickAdd.class);

        pickAddress(add);

        // The address text joins the area, the searched place's street and name, and the house
        // number; the longitude and the house text are stored on the same view as tags.
        assertEquals("北京市北京市朝阳区阜通东大街1号望京SOHO3号楼", add.txvDetailedAddress.getText().toString());
        assertEquals(116.4806, (double) add.txvDetailedAddress.getTag(R.string.location_longitude), 1e-6);
        assertEquals("3号楼", add.txvDetailedAddress.getTag(R.string.house_addOn_text));
    }

    @Test
    public void addPatientSavesTheMemberWithBirthdayAndSexFromTheIdCard() throws Exception {
        MainActivity main = loginToMain();
        main.startModule(ActSickAdd.class, null, false);
        ActSickAdd add = follow(main, ActSickAdd.class);

        input(add, add.txvNickName1, "周伟");
        input(add, add.txvIdCard1, "110105199003071239");
        input(add, add.txvMobile1, "13900000009");
        pickAddress(add);

        tap(add.txvEdtDisease);
        ActOptionDisease diseases = follow(add, ActOptionDisease.class);
        idleFor(1000);
        // Disease row 1 is the one whose id the adapter then reports as ds2.
        clickRow(diseases.recyclerView, 1, R.id.root_layout);
        tap(diseases.findViewById(R.id.btn_bind));
        returnTo(add, diseases);
        assertEquals("ds2", add.diseaseAdapter.getDiseaseIds());

        tap(add.findViewById(R.id.txvEdtLabel));
        ActSickLabel labels = follow(add, ActSickLabel.class);
        labels.switchOldMan.setChecked(true);
        tap(labels.txvHeadRight);
        returnTo(add, labels);

        // the avatar as PictureSelector hands back a cropped image
        LocalMedia avatar = new LocalMedia();
        // Writes a three-byte file to a temp path as the crop output and passes it to the screen's
        // picture callback, so that saving uploads it as the avatar.
        avatar.setCutPath(Files.write(Files.createTempFile("avatar", ".png"), new byte[]{1, 2, 3}).toString());
        add.pictureCallback.onResult(Collections.singletonList(avatar));

        tap(add.txvHeadRight);
        JsonObject sick = server.find("sicks", "sickName", "周伟");
        assertNotNull("the member was not added", sick);
        assertEquals("d1001", StubServer.str(sick, "managerId"));
        // Birthday and sex come from the ID card: digits 7 to 14 give the birth date, and the 17th
        // digit, 3, is odd and gives sex 1.
        assertEquals("1990-03-07", StubServer.str(sick, "birthday"));
        assertEquals(1, sick.get("sex").getAsInt());
        assertEquals("糖尿病", StubServer.str(sick, "diseaseName"));
        assertEquals("阜通东大街1号望京SOHO3号楼", StubServer.str(sick, "address"));
        // The stored avatar name includes the new member's id, so the expected path is built from
        // sickId.
        assertTrue(StubServer.str(sick, "avatar").contains("/web/upload/file/avatar-" + StubServer.str(sick, "sickId")));
        assertEquals("添加成员成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        View row = searchedRow(main, "周伟");
        assertEquals("周伟", ((TextView) row.findViewById(R.id.txvName)).getText().toString());
        assertEquals("糖尿病", ((TextView) row.findViewById(R.id.txvDisease1)).getText().toString());
    }

    @Test
    public void anInvalidIdCardIsRefusedBeforeSaving() {
        MainActivity main = loginToMain();
        main.startModule(ActSickAdd.class, null, false);
        ActSickAdd add = follow(main, ActSickAdd.class);
        input(add, add.txvNickName1, "周伟");
        // The same number with its last digit changed from 9 to 8, so the check digit no longer
        // matches the first 17 digits.
        input(add, add.txvIdCard1, "110105199003071238");
        input(add, add.txvMobile1, "13900000009");
        pickAddress(add);
        // Labels are set directly, so the label screen is not visited before saving.
        add.labelJson = "{\"labelList\":[]}";

        tap(add.txvHeadRight);

        assertEquals("身份证校验失败...", ShadowToast.getTextOfLatestToast());
        // The patient count is still four, so no member was posted.
        assertEquals(4, server.list("sicks").size());
    }

    /** What the patients tab does with a scanned code: #53, then the bind screen. */
    ActSickBind scanAndOpenBind(MainActivity main, String code) {
        main.startModuleForResult(ActScanQRCode.class, 100, null);
        ActScanQRCode scan = follow(main, ActScanQRCode.class);
        assertTrue(scan.zxingView.deliverScanResult(code));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // SickApi is driven directly here: it looks up the scanned data, and its listener opens
        // the bind screen with the patient as JSON under sickJson.
        SickApi api = new SickApi(main);
        api.setSickInfoListener(item -> {
            Bundle bundle = new Bundle();
            bundle.putString("sickJson", JsonUtils.toJson(item, false));
            main.startModule(ActSickBind.class, bundle, false);
        });
        // The scan screen's result carries the scanned text under the data extra, and loadSickInfo
        // looks the patient up from it.
        api.loadSickInfo(shadowOf(scan).getResultIntent().getStringExtra("data"));
        return follow(main, ActSickBind.class);
    }

    @Test
    public void scanAndBindJoinsThePatientWithTheChosenGroup() {
        MainActivity main = loginToMain();
        // This code leads to patient record s4, which is checked on the server after binding.
        ActSickBind bind = scanAndOpenBind(main, "SICK-u4");
        assertEquals("孙丽", bind.txvSickName.getText().toString());

        tap(bind.findViewById(R.id.chronic_disease));
        ActOptionDisease diseases = follow(bind, ActOptionDisease.class);
        idleFor(1000);
        clickRow(diseases.recyclerView, 1, R.id.root_layout);
        tap(diseases.findViewById(R.id.btn_bind));
        returnTo(bind, diseases);

        tap(bind.findViewById(R.id.chronic_group));
        ActOptionGroup groups = follow(bind, ActOptionGroup.class);
        idleFor(1000);
        // Group row 0 is the group that is stored as groupIds g1 below.
        clickRow(groups.recyclerView, 0, R.id.root_layout);
        tap(groups.findViewById(R.id.btn_confirm));
        returnTo(bind, groups);

        tap(bind.findViewById(R.id.left_edit_label));
        ActSickLabel labels = follow(bind, ActSickLabel.class);
        labels.switchOldMan.setChecked(true);
        tap(labels.txvHeadRight);
        returnTo(bind, labels);
        // One label switch turned on yields one label row on the bind screen.
        assertEquals(1, bind.labelAdapter.getItemCount());

        tap(bind.txvHeadRight);
        JsonObject sick = server.find("sicks", "sickId", "s4");
        assertEquals("d1001", StubServer.str(sick, "managerId"));
        assertEquals("g1", StubServer.str(sick, "groupIds"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());

        View row = searchedRow(main, "孙丽");
        // The row shows two diseases: one the patient already had and the one picked on the bind
        // screen.
        assertEquals("高血压", ((TextView) row.findViewById(R.id.txvDisease1)).getText().toString());
        assertEquals("糖尿病", ((TextView) row.findViewById(R.id.txvDisease2)).getText().toString());
    }

    @Test
    public void aPatientBoundElsewhereShowsIsBindDialog() {
        MainActivity main = loginToMain();
        ActSickBind bind = scanAndOpenBind(main, "SICK-u3");
        // An extra idle lets the dialog be added before it is looked up by its class name.
        idle();
        IsBindDialog dialog = (IsBindDialog) bind.getSupportFragmentManager().findFragmentByTag(IsBindDialog.class.getName());
        assertNotNull(dialog);
        // The record's manager is still d1002, so opening the bind screen changed nothing on the
        // server.
        assertEquals("d1002", StubServer.str(server.find("sicks", "sickId", "s3"), "managerId"));
    }
}
