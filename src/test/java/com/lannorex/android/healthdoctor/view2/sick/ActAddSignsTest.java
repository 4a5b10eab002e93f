package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActAddSignsTest extends SignsAppTest {

    @Test
    public void enteredBloodPressureShowsInTheRecords() {
        ActAddSigns hub = openHub("s1", "陈静");
        assertEquals("腰围", hub.addSignsAdapter.getItem(6).getConfigContent());

        click(row(hub.recyclerView, 2).findViewById(R.id.card_type));
        ActSignsUpload upload = follow(hub, ActSignsUpload.class);
        assertEquals("收缩压", upload.txvKey1.getText().toString());
        upload.edtValue1.setText("132");
        upload.edtValue2.setText("86");
        click(upload.btnConfirm);
        click(dialog(upload, ConfirmDialog.class).btnConfirm);
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ActSignsRecord records = openFromDetail(ActSignsRecord.class, "s1");
        TextView content = row(records.recyclerView, 0).findViewById(R.id.txv_content);
        assertEquals("收缩压：132mmHg   舒张压：86mmHg", content.getText().toString());
    }

    @Test
    public void newTypeJoinsTheGrid() {
        ActAddSigns hub = openHub("s2", "刘洋");
        assertEquals(6, hub.addSignsAdapter.getItemCount());

        click(hub.txvHeadRight);
        EditDialog edit = dialog(hub, EditDialog.class);
        edit.edtText.setText("尿量");
        click(edit.btnConfirm);

        assertEquals(7, hub.addSignsAdapter.getItemCount());
        assertTrue(server.list("signConfigs").toString().contains("尿量"));
    }
}
