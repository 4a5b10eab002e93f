/*
 * Drives the patient pickers and the group, migration, label and member screens through
 * Robolectric against the stub server, then checks the activity results and the stored server
 * records. Each screen test logs in to the main screen, opens the module with its extras and
 * follows the started activity. It then taps or types through helpers shared with the intake tests
 * and waits before reading any list that loads from the server. The last three tests call the
 * member API, the list adapter and the ID card check directly.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static com.lannorex.android.healthdoctor.view2.sick.PatientIntakeTest.clickRow;
import static com.lannorex.android.healthdoctor.view2.sick.PatientIntakeTest.input;
import static com.lannorex.android.healthdoctor.view2.sick.PatientIntakeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.MemberBean;
import com.lannorex.android.healthdoctor.view.option.ActOptionDisease;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.sick.ActGroupManager;
import com.lannorex.android.healthdoctor.view.sick.ActSickMigrate;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.main.adapter.SickListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.health.util.idcard.IdCardUtils;
import app.presenter.SickApi;
import stubs.server.StubServer;
import support.AppTest;

/**
 * The pickers and the group and member management screens, and the rules they rest on: the ID card
 * check, batch selection and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientManagementTest extends AppTest {

    /**
     * Builds the one-entry extras bundle that most screens here take, for example the patient id
     * under "sickId".
     */
    static Bundle args(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Multiple-choice mode is on, so the result carries the chosen groups. The stub server starts
     * with two groups. The name typed into the header adds a third at index 2, and that row is the
     * one picked.
     */
    @Test
    public void groupPickerAddsAGroupAndReturnsTheChosenOnes() {
        MainActivity main = loginToMain();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiple", true);
        main.startModuleForResult(ActOptionGroup.class, 102, bundle);
        ActOptionGroup groups = follow(main, ActOptionGroup.class);
        idleFor(1000);
        assertEquals(2, groups.adapter.getItemCount());

        input(groups, groups.txvHeadRight, "肥胖组");
        idleFor(1000);
        assertEquals(3, groups.adapter.getItemCount());
        clickRow(groups.recyclerView, 2, R.id.root_layout);
        tap(groups.findViewById(R.id.btn_confirm));

        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        assertTrue(shadowOf(groups).getResultIntent().getStringExtra("data").contains("肥胖组"));
    }

    /**
     * The stub server holds two members, s1 and s2. Select-all followed by the header action opens
     * the manager picker. Confirming the only manager must reassign both records to d1002 and
     * close the migrate screen.
     */
    @Test
    public void migrateHandsTheSelectedMembersToTheChosenManager() {
        MainActivity main = loginToMain();
        main.startModule(ActSickMigrate.class, null, false);
        ActSickMigrate migrate = follow(main, ActSickMigrate.class);
        assertEquals(2, migrate.migrateAdapter.getItemCount());
        tap(migrate.findViewById(R.id.btn_selected_all));
        tap(migrate.txvHeadRight);

        ActOptionManager managers = follow(migrate, ActOptionManager.class);
        idleFor(1000);
        assertEquals(1, managers.adapter.getItemCount());
        clickRow(managers.recyclerView, 0, R.id.view_bg);
        tap(managers.findViewById(R.id.button_confirm));
        // The picker's result has to be handed back to the migrate screen before it can send the
        // reassignment.
        PatientIntakeTest.returnTo(migrate, managers);

        for (String id : new String[]{"s1", "s2"}) {
            assertEquals("d1002", StubServer.str(server.find("sicks", "sickId", id), "managerId"));
        }
        assertTrue(migrate.isFinishing());
    }

    /**
     * A row tap does not return at once. It shows a ConfirmDialog, looked up by its class-name
     * tag, and only confirming it sets the result with the group JSON.
     */
    @Test
    public void groupManagerPutsThePatientInTheChosenGroup() {
        MainActivity main = loginToMain();
        main.startModuleForResult(ActGroupManager.class, 100, args("sickId", "s1"));
        ActGroupManager manager = follow(main, ActGroupManager.class);
        idleFor(1000);
        assertEquals(2, manager.adapter.getItemCount());

        clickRow(manager.recyclerView, 1, R.id.txv_name);
        ConfirmDialog confirm = (ConfirmDialog) manager.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        tap(confirm.btnConfirm);

        assertEquals(Activity.RESULT_OK, shadowOf(manager).getResultCode());
        assertTrue(shadowOf(manager).getResultIntent().getStringExtra("groupJson").contains("糖尿病组"));
    }

    /**
     * The first load shows 20 rows. One load-more adds the remaining 2, giving 22 in all. Typing a
     * name then filters the list at once, with no wait, down to 2 matches.
     */
    @Test
    public void diseasePickerPagesFromTheRowAfterTheLastAndSearchesByName() {
        MainActivity main = loginToMain();
        main.startModuleForResult(ActOptionDisease.class, 101, args("diseaseJson", "[]"));
        ActOptionDisease diseases = follow(main, ActOptionDisease.class);
        idleFor(1000);
        assertEquals(20, diseases.adapter.getItemCount());

        diseases.loadMoreListener.onLoadMore(diseases.refreshLayout);
        assertEquals(22, diseases.adapter.getItemCount());

        diseases.edtSearch.setText("糖尿病");
        assertEquals(2, diseases.adapter.getItemCount());
    }

    /**
     * Twelve deep copies of s2 are added, so editing the copies leaves s2 unchanged. The server
     * then holds 14 members, and each page reports a total of 14. A page starting at 1 returns 10
     * rows. Starting at 11 returns the last 4 (14 - 10), and the seeded member sits at index 3 of
     * that page. A name search returns one match.
     */
    @Test
    public void memberListPagesByStartAndCountAndSortsAndSearches() {
        MainActivity main = loginToMain();
        for (int i = 0; i < 12; i++) {
            JsonObject s = server.find("sicks", "sickId", "s2").deepCopy();
            s.addProperty("sickId", "s" + (10 + i));
            s.addProperty("sickName", "成员" + i);
            s.addProperty("age", 30 + i);
            server.list("sicks").add(s);
        }
        List<Integer> totals = new ArrayList<>();
        List<List<MemberBean>> pages = new ArrayList<>();
        SickApi api = new SickApi(main);
        // The listener records each response in call order, so the three loads below fill the
        // totals and pages lists at indexes 0 to 2.
        api.setMemberPageListener(new SickApi.MemberPageListener() {
            @Override
            public void onSuccess(int requestCode, com.quararo.androidx.basicframe.json.bean.BaseRes<List<MemberBean>> model) {
                totals.add(model.getTotal());
                pages.add(model.getData());
            }

            @Override
            public void onFailure(int requestCode) {
            }
        });
        api.loadMembers(1, 2, 3, "", 7);
        api.loadMembers(11, 2, 3, "", 8);
        api.loadMembers(1, 2, 1, "刘", 7);

        assertEquals(Arrays.asList(14, 14, 1), totals);
        assertEquals(10, pages.get(0).size());
        assertEquals("成员0", pages.get(0).get(0).getSickName());
        assertEquals(4, pages.get(1).size());
        assertEquals("陈静", pages.get(1).get(3).getSickName());
        assertEquals("刘洋", pages.get(2).get(0).getSickName());
    }

    /**
     * In bind mode, saving first fails while s1's managerId points to d1002. The error toast
     * appears and the screen stays open. Once the manager is restored, the save succeeds and the
     * screen finishes. The checked old-man switch must then appear as an enabled label in the
     * stored record.
     */
    @Test
    public void labelEditorInBindModeSavesAndReportsToTheScreenThatAsked() {
        MainActivity main = loginToMain();
        Bundle bundle = args("sickId", "s1");
        bundle.putBoolean("isBind", true);
        main.startModule(ActSickLabel.class, bundle, false);
        ActSickLabel labels = follow(main, ActSickLabel.class);
        assertEquals(1, labels.adapter.getItemCount());
        labels.switchOldMan.setChecked(true);
        server.find("sicks", "sickId", "s1").addProperty("managerId", "d1002");
        tap(labels.txvHeadRight);
        assertEquals("成员不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(labels.isFinishing());

        server.find("sicks", "sickId", "s1").addProperty("managerId", "d1001");
        idleFor(1000);
        tap(labels.txvHeadRight);

        assertEquals("标签设置成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(labels.isFinishing());
        assertTrue(server.find("sicks", "sickId", "s1").get("labels").toString().contains("\"enable\":1"));
    }

    /**
     * Gives a bean with only its sickId set, which is all the selection tests read.
     */
    static MemberBean member(String id) {
        MemberBean m = new MemberBean();
        m.sickId = id;
        return m;
    }

    /**
     * Item 0 is selected before the data is replaced. In the new list, s12 comes first and is
     * still the only selection. s1 stays unselected even though s12 begins with it. Leaving select
     * mode clears the selection to an empty string.
     */
    @Test
    public void batchSelectionKeepsTheChosenMembersAndMatchesWholeIds() {
        SickListAdapter adapter = new SickListAdapter(null);
        adapter.setData(Arrays.asList(member("s12"), member("s3")));
        adapter.setSelectMode(true);
        adapter.toggleItem(0);
        assertEquals("s12", adapter.getSelectedSickIds());

        adapter.setData(Arrays.asList(member("s1"), member("s12"), member("s2")));
        assertEquals(3, adapter.getItemCount());
        assertEquals("s12", adapter.getItem(0).getSickId());
        assertEquals("s12", adapter.getSelectedSickIds());

        adapter.setSelectMode(false);
        assertEquals("", adapter.getSelectedSickIds());
    }

    /**
     * The first two numbers differ only in their last character, so that character decides
     * validity. The third changes the date digits and fails. A lowercase x is accepted as the last
     * character.
     */
    @Test
    public void idCardCheckGivesBirthdayAndSex() {
        assertTrue(IdCardUtils.isValid("110105199003071239"));
        assertFalse(IdCardUtils.isValid("110105199003071238"));
        assertFalse(IdCardUtils.isValid("110105199002301234"));
        assertTrue(IdCardUtils.isValid("11010519850101518x"));
        assertEquals("1990-03-07", IdCardUtils.getBirthday("110105199003071239", false));
        assertEquals(1, IdCardUtils.getSex("110105199003071239", false));
        assertEquals(2, IdCardUtils.getSex("110101197802111220", true));
    }
}
