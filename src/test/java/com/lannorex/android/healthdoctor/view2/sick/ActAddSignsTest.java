/*
 * Drives a patient's add-signs screen in several ways: typed blood pressure, a new sign type, a
 * photo upload, and voice notes that are kept or refused. Each test opens the screen with openHub,
 * and most check both the screen and the records the server then holds. startRecording grants
 * permissions, opens the recording dialog and presses down on it. press sends one touch event to
 * the record button and idles, and write makes a file of a given size. Results the library would
 * return from other screens are fed straight into the activity's callbacks.
 */
package com.lannorex.android.healthdoctor.view2.sick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannorex.android.healthdoctor.view2.dialog.RecordVoiceDialog;
import com.lannorex.android.healthdoctor.view2.dialog.SendRecordDialog;
import com.lannorex.android.healthdoctor.view2.dialog.UploadPressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.dialog.EditDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ActAddSignsTest extends SignsAppTest {

    @Test
    public void enteredBloodPressureShowsInTheRecords() {
        ActAddSigns hub = openHub("s1", "陈静");
        // For s1, grid position 6 is 腰围, and the card at row 2 opens the form whose first key is
        // 收缩压.
        assertEquals("腰围", hub.addSignsAdapter.getItem(6).getConfigContent());

        click(row(hub.recyclerView, 2).findViewById(R.id.card_type));
        ActSignsUpload upload = follow(hub, ActSignsUpload.class);
        assertEquals("收缩压", upload.txvKey1.getText().toString());
        upload.edtValue1.setText("132");
        upload.edtValue2.setText("86");
        click(upload.btnConfirm);
        // The form's confirm only opens a ConfirmDialog, and the upload follows the dialog's
        // confirm.
        click(dialog(upload, ConfirmDialog.class).btnConfirm);
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ActSignsRecord records = openFromDetail(ActSignsRecord.class, "s1");
        TextView content = row(records.recyclerView, 0).findViewById(R.id.txv_content);
        // The record row joins both values, each with the mmHg unit, separated by three spaces.
        assertEquals("收缩压：132mmHg   舒张压：86mmHg", content.getText().toString());
    }

    @Test
    public void newTypeJoinsTheGrid() {
        ActAddSigns hub = openHub("s2", "刘洋");
        // s2 starts with six types; adding 尿量 through the header's edit dialog makes seven, and
        // the server's signConfigs must then contain it.
        assertEquals(6, hub.addSignsAdapter.getItemCount());

        click(hub.txvHeadRight);
        EditDialog edit = dialog(hub, EditDialog.class);
        edit.edtText.setText("尿量");
        click(edit.btnConfirm);

        assertEquals(7, hub.addSignsAdapter.getItemCount());
        assertTrue(server.list("signConfigs").toString().contains("尿量"));
    }

    @Test
    public void photoUploadsWithProgress() throws IOException {
        ActAddSigns hub = openHub("s2", "刘洋");
        click(hub.cardPhoto);
        // The picture selector's result never comes back under Robolectric, so the test calls
        // photoResultCallback itself with one LocalMedia that points to a 5000-byte file.
        assertTrue(shadowOf(hub).getNextStartedActivity().getComponent().getClassName().contains("PictureSelector"));

        File photo = new File(hub.getCacheDir(), "ward.jpg");
        write(photo, 5000);
        LocalMedia media = new LocalMedia();
        media.setAndroidQToPath(photo.getPath());
        hub.photoResultCallback.onResult(Collections.singletonList(media));
        idle();

        UploadPressDialog press = dialog(hub, UploadPressDialog.class);
        // Progress above zero shows the upload started. After 1.1 seconds of idling, the dialog
        // must be detached, and the last s2 record is an image titled with the file name.
        assertTrue(press.progress > 0);
        idleFor(1100);
        assertFalse(press.isAdded());
        JsonObject record = last(serverRecords("s2"));
        assertEquals("image", record.get("dataType").getAsString());
        assertEquals("ward.jpg", record.get("title").getAsString());
    }

    @Test
    public void voiceNoteIsRecordedPlayedBackAndUploaded() throws IOException {
        ActAddSigns hub = openHub("s1", "陈静");
        RecordVoiceDialog record = startRecording(hub);
        // The 3000 bytes give the recording a real file, and moving startTime back 3000 ms makes
        // it last three seconds. The media info gives the player the same 3000 ms for that path.
        write(record.recorder.outputFile, 3000);
        record.recorder.startTime -= 3000;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(record.recorder.outputFile.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        press(record, MotionEvent.ACTION_UP);

        SendRecordDialog send = dialog(hub, SendRecordDialog.class);
        // Three seconds shows as "0:3", so seconds are not zero-padded.
        assertEquals("0:3", send.txvLongtime.getText().toString());
        click(send.getView().findViewById(R.id.layout_play));
        assertTrue(send.recorder.player.isPlaying());
        click(send.getView().findViewById(R.id.btn_send));
        assertTrue(dialog(hub, UploadPressDialog.class).progress > 0);
        assertEquals("voice", last(serverRecords("s1")).get("dataType").getAsString());
    }

    @Test
    public void voiceUnderTwoSecondsIsRefused() {
        ActAddSigns hub = openHub("s1", "陈静");
        RecordVoiceDialog record = startRecording(hub);
        // Releasing straight after the down press leaves startTime unshifted, so the recording is
        // too short: a toast refuses it, and no send dialog is added.
        press(record, MotionEvent.ACTION_UP);

        assertEquals("录音时间太短,无效录音", ShadowToast.getTextOfLatestToast());
        assertNull(hub.getSupportFragmentManager().findFragmentByTag(SendRecordDialog.class.getName()));
    }

    RecordVoiceDialog startRecording(ActAddSigns hub) {
        // The permissions are granted before the voice card is tapped, and the recorder must
        // report recording after the down press.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(hub.cardVoice);
        RecordVoiceDialog record = dialog(hub, RecordVoiceDialog.class);
        press(record, MotionEvent.ACTION_DOWN);
        assertTrue(record.recorder.recording);
        return record;
    }

    static void press(RecordVoiceDialog record, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the action lands at point (10,10) with no
        // meta state. Idling afterwards lets the dialog react.
        record.imgRecordVoice.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        idle();
    }

    static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds only zero bytes; just its size matters to the tests.
            out.write(new byte[bytes]);
        }
    }

    static JsonObject last(List<JsonObject> records) {
        // An empty list makes get(-1) throw, so callers expect at least one record.
        return records.get(records.size() - 1);
    }
}
