/*
 * Logs in, selects tab 3 and drives the patients page through the static helpers clickRow, tap and
 * returnTo from PatientIntakeTest. Option pages are followed from MainActivity and their results
 * returned before the tab's ConfirmDialog is confirmed. Changes are checked on the server's sicks
 * records. The last test builds an OptionGroupAdapter directly, with no activity.
 */
package com.lannorex.android.healthdoctor.view2.main;

import static com.lannorex.android.healthdoctor.view2.sick.PatientIntakeTest.clickRow;
import static com.lannorex.android.healthdoctor.view2.sick.PatientIntakeTest.returnTo;
import static com.lannorex.android.healthdoctor.view2.sick.PatientIntakeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.model.bean.sick.SickGroup;
import com.lannorex.android.healthdoctor.view.dialog.WOptionDialog;
import com.lannorex.android.healthdoctor.view.option.ActOptionGroup;
import com.lannorex.android.healthdoctor.view.option.ActOptionManager;
import com.lannorex.android.healthdoctor.view.option.adapter.OptionGroupAdapter;
import com.lannorex.android.healthdoctor.view.system.ActScanQRCode;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.sick.ActSickBind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.utils.ExtraKeys;
import stubs.server.StubServer;
import support.AppTest;

/**
 * The patients tab (MainActivity tab 3): the member list with search, sort and the total, the batch
 * actions, and the add and scan buttons. Driven through its views only; it runs once the tab has its
 * page (MainActivity.newPage(3)).
 */
@RunWith(RobolectricTestRunner.class)
public class PatientsTabTest extends AppTest {
    /**
     * Both are set by patientsTab, which each UI test calls first; tab is the fragment whose child
     * fragment manager hosts the dialogs.
     */
    MainActivity main;
    Fragment tab;

    View patientsTab() {
        main = loginToMain();
        main.tabLayout.getTabAt(3).select();
        idleFor(1000);
        // The page is found by MainActivity.TABS[3] after a 1000 ms wait. requireView throws
        // IllegalStateException if the fragment has no view yet.
        tab = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[3]);
        return tab.requireView();
    }

    static RecyclerView list(View root) {
        // Looks the list up by id on each call, so it reflects the adapter after filtering or
        // reloading.
        return root.findViewById(R.id.recycler_view);
    }

    @Test
    public void listSearchesSortsAndOpensAPatient() {
        View root = patientsTab();
        // Two patients are in the fixture, and the count label matches them.
        assertEquals(2, list(root).getAdapter().getItemCount());
        assertEquals("共2人", ((TextView) root.findViewById(R.id.txv_member_count)).getText().toString());

        tap(root.findViewById(R.id.cl_sort));
        WOptionDialog sort = (WOptionDialog) tab.getChildFragmentManager().findFragmentByTag(WOptionDialog.class.getName());
        // Calls the dialog's listener with the option text directly rather than tapping a row.
        // After this sort, row 0 is patient s2, whose id the detail intent carries in the
        // ExtraKeys.get(0) bundle.
        WOptionDialog.getListener(sort).onOptionSelected(sort, "按用户年龄大小");
        idleFor(1000);
        assertEquals("按用户年龄大小", ((TextView) root.findViewById(R.id.txv_sort_name)).getText().toString());
        clickRow(list(root), 0, R.id.cardView);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lannorex.android.healthdoctor.view2.sick.ActSickDetail2", detail.getComponent().getClassName());
        assertEquals("s2", detail.getBundleExtra(ExtraKeys.get(0)).getString("sickId"));

        ((EditText) root.findViewById(R.id.edt_search)).setText("陈");
        // The search text set just above narrows the list to the one matching patient.
        assertEquals(1, list(root).getAdapter().getItemCount());
    }

    @Test
    public void batchActionsGroupAndHandOverTheSelectedPatients() {
        View root = patientsTab();
        // Tapping the header's left control is expected to enter batch selection, where tapping
        // row 0 selects that patient.
        tap(root.findViewById(R.id.txv_head_left));
        clickRow(list(root), 0, R.id.cardView);

        tap(root.findViewById(R.id.btn_batch_group));
        ActOptionGroup groups = follow(main, ActOptionGroup.class);
        idleFor(1000);
        // Chooses the group at row 1 and confirms. Back in the tab, a ConfirmDialog must be
        // confirmed before the change is saved, which gives s2 the groupIds g2.
        clickRow(groups.recyclerView, 1, R.id.root_layout);
        tap(groups.findViewById(R.id.btn_confirm));
        returnTo(main, groups);
        ConfirmDialog confirm = (ConfirmDialog) tab.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        tap(confirm.btnConfirm);
        assertEquals("分组设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("g2", StubServer.str(server.find("sicks", "sickId", "s2"), "groupIds"));

        idleFor(1000);
        tap(root.findViewById(R.id.txv_head_left));
        // Second batch: row 1 (s1) is handed to the manager at row 0, d1002. After that, s1 drops
        // out of the list and 1 patient remains.
        clickRow(list(root), 1, R.id.cardView);
        tap(root.findViewById(R.id.btn_batch_transfer));
        ActOptionManager managers = follow(main, ActOptionManager.class);
        idleFor(1000);
        clickRow(managers.recyclerView, 0, R.id.view_bg);
        tap(managers.findViewById(R.id.button_confirm));
        returnTo(main, managers);
        confirm = (ConfirmDialog) tab.getChildFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        tap(confirm.btnConfirm);
        assertEquals("d1002", StubServer.str(server.find("sicks", "sickId", "s1"), "managerId"));
        idleFor(1000);
        assertEquals(1, list(root).getAdapter().getItemCount());
    }

    @Test
    public void addAndScanButtonsOpenIntakeAndBind() {
        View root = patientsTab();
        // The add button starts ActSickAdd, which is checked by class name.
        tap(root.findViewById(R.id.mfab__add));
        assertEquals("com.lannorex.android.healthdoctor.view2.sick.ActSickAdd",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Camera and storage permissions are granted before the scan button so the scanner opens.
        // A code is then delivered straight to the scanner view, and returning from the scanner
        // opens ActSickBind for the scanned patient.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        idleFor(2000);
        tap(root.findViewById(R.id.btn_scan_add_member));
        ActScanQRCode scan = follow(main, ActScanQRCode.class);
        scan.zxingView.deliverScanResult("SICK-u4");
        returnTo(main, scan);
        ActSickBind bind = follow(main, ActSickBind.class);
        assertEquals("孙丽", bind.txvSickName.getText().toString());
    }

    @Test
    public void theGroupPickerMarksOnlyTheGroupsWhoseWholeIdIsChecked() {
        SickGroup g1 = new SickGroup();
        g1.setId("g1");
        SickGroup g12 = new SickGroup();
        g12.setId("g12");
        OptionGroupAdapter adapter = new OptionGroupAdapter();
        adapter.setMultiSelect(true);
        // Worked case: with groups g1 and g12 and the checked string g12, g1 must stay unselected
        // even though g12 starts with g1, so matching compares whole ids.
        adapter.setGroups(Arrays.asList(g1, g12), "g12");
        assertEquals(Arrays.asList(g12), adapter.getSelectedGroups());
    }
}
