/*
 * Drives the sign-upload screen reached from a patient's record hub, where each tile position
 * opens the screen for one sign type. One test checks, per type, the history chart URL, the input
 * type and the JSON the confirm dialog would upload. Temperature is decimal, heart rate is a
 * signed integer, and waist is wrapped as an escaped listJson string. The other test checks which
 * toast refuses an empty required value.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What each sign type takes and sends, as ActSignsUpload reads its values. */
@RunWith(RobolectricTestRunner.class)
public class ActSignsUploadTest extends SignsAppTest {
    /**
     * Set by each test before open is called, because open taps tiles in this hub's list.
     */
    ActAddSigns hub;

    ActSignsUpload open(int tile) {
        click(row(hub.recyclerView, tile).findViewById(R.id.card_type));
        return follow(hub, ActSignsUpload.class);
    }

    /** Enters the values, confirms, and returns the JSON the confirm dialog would upload (null when refused). */
    static String confirm(ActSignsUpload page, String v1, String v2) {
        page.edtValue1.setText(v1);
        page.edtValue2.setText(v2);
        click(page.btnConfirm);
        ConfirmDialog dialog = (ConfirmDialog) page.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        // A refused entry shows a toast instead of the dialog, so no fragment is found under the
        // dialog's class name and null is returned.
        return dialog == null ? null : dialog.data;
    }

    @Test
    public void eachTypeSendsItsKindOfNumber() {
        hub = openHub("s1", "陈静");
        ActSignsUpload temp = open(0);
        assertTrue(shadowOf(temp.webView).getLastLoadedUrl().endsWith("/web/vital/sign/history?sickId=s1&signType=temp&smallChart=true"));
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, temp.edtValue1.getInputType());
        assertEquals("{\"temp\":36.8}", confirm(temp, "36.8", ""));

        ActSignsUpload heart = open(1);
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, heart.edtValue1.getInputType());
        assertEquals("{\"heartRate\":72}", confirm(heart, "72", ""));

        // Tile 4 takes the after-meal value in the second field, so only v2 is filled and the JSON
        // carries just that key.
        ActSignsUpload sugar = open(4);
        assertEquals("血糖(餐后)", sugar.txvKey2.getText().toString());
        assertEquals("{\"bloodSugarAfter\":8.1}", confirm(sugar, "", "8.1"));

        ActSignsUpload waist = open(6);
        assertEquals("腰围", waist.txvKey1.getText().toString());
        assertEquals("{\"listJson\":\"[{\\\"configContent\\\":\\\"腰围\\\",\\\"configValue\\\":\\\"82\\\"}]\"}", confirm(waist, "82", ""));
    }

    @Test
    public void missingValuesAreRefused() {
        hub = openHub("s1", "陈静");
        // Tile 2 with only the first field filled gets the diastolic-empty toast, while tiles 4
        // and 0 with nothing filled get the generic empty-record toast.
        assertNull(confirm(open(2), "135", ""));
        assertEquals("舒张压不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(confirm(open(4), "", ""));
        assertEquals("体征记录不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(confirm(open(0), "", ""));
        assertEquals("体征记录不能为空", ShadowToast.getTextOfLatestToast());
    }
}
