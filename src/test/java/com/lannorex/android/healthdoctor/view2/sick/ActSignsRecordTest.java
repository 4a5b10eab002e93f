/*
 * Tests the patient's uploaded-record list with one manual, one image and one voice record put on
 * the server beforehand. One test drives the type filter: an image row opens the big-image dialog
 * with its URL, and a voice row starts playback. The other checks that a manual record's JSON
 * content becomes labelled lines, how the member source is shown, and that moving the range start
 * a year ahead empties the list.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.dialog.BigImgDialog;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Calendar;

import app.utils.DateUtil;

@RunWith(RobolectricTestRunner.class)
public class ActSignsRecordTest extends SignsAppTest {
    /**
     * The image test compares the dialog's URL to this exact string, and the voice URL is the key
     * under which the clip's media info is registered before playback.
     */
    static final String IMAGE = "http://127.0.0.1:1/web/upload/file/p1", VOICE = "http://127.0.0.1:1/web/upload/file/v1";

    void seed(String type, String content, String url) {
        JsonObject r = new JsonObject();
        r.addProperty("id", type);
        r.addProperty("sickId", "s3");
        r.addProperty("dataType", type);
        r.addProperty("content", content);
        r.addProperty("dataUrl", url);
        r.addProperty("source", "member");
        // Creation time comes from the current time, so the record falls in the list's opening
        // range but not once the start is moved a year later.
        r.addProperty("createTime", DateUtil.formatNow(6));
        server.list("uploadRecords").add(r);
    }

    ActSignsRecord openWithThreeKinds() {
        seed("manual", "{\"temp\":37.2,\"heartRate\":80}", "");
        seed("image", "", IMAGE);
        seed("voice", "", VOICE);
        main = loginToMain();
        return openFromDetail(ActSignsRecord.class, "s3");
    }

    @Test
    public void typeFilterImagesAndVoices() {
        ActSignsRecord records = openWithThreeKinds();
        assertEquals(3, records.adapter.getItemCount());

        click(records.cardViewOption);
        OptionDialog option = dialog(records, OptionDialog.class);
        // Option row 3 is the image type, as the label check below confirms; after it only the
        // single image record is left.
        click(row(option.recyclerView, 3).findViewById(R.id.txvOptionName));
        assertEquals("图片", records.txvOption.getText().toString());
        assertEquals(1, records.adapter.getItemCount());
        click(row(records.recyclerView, 0).findViewById(R.id.imv_img));
        assertEquals(IMAGE, dialog(records, BigImgDialog.class).imageUrl);

        idleFor(1100);
        click(records.cardViewOption);
        click(row(dialog(records, OptionDialog.class).recyclerView, 2).findViewById(R.id.txvOptionName));
        assertEquals("语音", row(records.recyclerView, 0).<android.widget.TextView>findViewById(R.id.txv_type).getText().toString());
        // Registers a 4000 ms clip for the voice URL, because the shadow player has no media info
        // for a source unless it is added; without it, isPlaying below would not become true.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(4000, 0));
        click(row(records.recyclerView, 0).findViewById(R.id.view_voice));
        assertTrue(records.adapter.voicePlayer.player.isPlaying());
    }

    @Test
    public void rowsShowTheirValuesAndTheDateRangeLimitsTheList() {
        ActSignsRecord records = openWithThreeKinds();
        assertEquals("体温：37.2°C\n心率：80次/分钟",
                row(records.recyclerView, 0).<android.widget.TextView>findViewById(R.id.txv_content).getText().toString());
        assertEquals("家属", row(records.recyclerView, 0).<android.widget.TextView>findViewById(R.id.txv_publisher).getText().toString());

        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        // Calendar months are 0-based, so 1 is added to give the 1 to 12 month the picker helper
        // expects.
        pickDate(records, records.txvDateStart, next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);

        // The picker keeps the current day, so the start text must end in that day padded to two
        // digits, for example 5 becomes "05".
        String day = String.format("%02d", next.get(Calendar.DAY_OF_MONTH));
        assertTrue(records.txvDateStart.getText().toString().endsWith("-" + day));
        assertEquals(0, records.adapter.getItemCount());
    }
}
