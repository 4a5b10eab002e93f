/*
 * Opens personal info from the detail page's menu, renames the patient in an EditDialog, and picks
 * a marriage option from a dictionary dialog. It then saves through the header's right button and
 * checks the server's record. tap clicks and then drains the looper so each dialog is in place
 * before it is looked up.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.dialog.OptionDictionaryDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActSickEditTest extends SickDetailTest {

    /**
     * Unlike ManagerScreensTest's tap, this one does not idle before clicking.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void personalInfoIsLoadedEditedWithADictionaryChoiceAndSaved() {
        ActSickDetail2 detail = openFromDetail(ActSickDetail2.class, "s1", "陈静");
        tap(detail.imvMore);
        OptionDialog menu = (OptionDialog) detail.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        OptionDialog.getListener(menu).onOptionSelected(menu, "个人信息");
        idle();
        ActSickEdit page = follow(detail, ActSickEdit.class);
        idleFor(1000); // the page's pull-to-refresh loads #93
        assertEquals("陈静", page.txvNickName.getText().toString());

        tap(page.findViewById(R.id.txv_nick_name1));
        EditDialog name = (EditDialog) page.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        name.edtText.setText("陈静怡");
        tap(name.btnConfirm);

        tap(page.findViewById(R.id.txv_marriage1));
        OptionDictionaryDialog marriage = (OptionDictionaryDialog) page.getSupportFragmentManager()
                .findFragmentByTag(OptionDictionaryDialog.class.getName());
        RecyclerView options = marriage.recyclerView;
        // Laying out the dictionary list creates its three option rows, so getChildAt(0) exists to
        // be tapped.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        assertEquals(3, options.getAdapter().getItemCount());
        // The first option is chosen and shows as 已婚 once the dialog's confirm is tapped.
        tap(options.getChildAt(0));
        tap(marriage.getView().findViewById(R.id.buttonConfirm));
        assertEquals("已婚", page.txvMarriage.getText().toString());

        tap(page.txvHeadRight);
        // Saving sends both edits: the new name, and marriage stored as "1" for the first option.
        assertEquals("陈静怡", StubServer.str(server.find("sicks", "sickId", "s1"), "sickName"));
        assertEquals("1", StubServer.str(server.find("sicks", "sickId", "s1"), "marriage"));
    }
}
