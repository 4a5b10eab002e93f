/*
 * Checks editing a sign's maximum on the parameter page. The first of two rows opens an EditDialog
 * filled with 110.0, 120 is entered, and saving sends the whole list. The test server then holds
 * 120.0 for sp1 and still 24.0 for sp2.
 */
package com.lannorex.android.healthdoctor.view.sick;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;
import com.lannorex.android.healthdoctor.view2.sick.SickDetailTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActSignsParamTest extends SickDetailTest {

    @Test
    public void editedMaximumIsSavedWithTheWholeList() {
        ActSignsParam page = openFromDetail(ActSignsParam.class, "s1", "陈静");
        assertEquals(2, page.adapter.getItemCount());

        // Lays out the list so child 0 is the first row.
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.getChildAt(0).findViewById(R.id.txvMaxValue).performClick();
        idle();
        EditDialog dialog = (EditDialog) page.getSupportFragmentManager().findFragmentByTag(EditDialog.class.getName());
        EditText input = dialog.getView().findViewById(R.id.edt_text);
        assertEquals("110.0", input.getText().toString());
        input.setText("120");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals(120.0, page.adapter.getItem(0).getHighestValue(), 0);
        assertEquals("120.0", StubServer.str(server.find("signsParams", "id", "sp1"), "highestValue"));
        // The untouched second parameter keeps its value, showing the save wrote every row and not
        // only the edited one.
        assertEquals("24.0", StubServer.str(server.find("signsParams", "id", "sp2"), "highestValue"));
    }
}
