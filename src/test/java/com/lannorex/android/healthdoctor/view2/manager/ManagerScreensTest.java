/*
 * Logs in, builds each manager screen directly, and drives it by tapping. Results are checked in
 * the views and in the server's stored lists. row forces a layout so that a view holder exists for
 * a position, and tap settles pending work before and after each click. The message test goes from
 * the send screen to the history and then to the detail through follow. The scale test hands the
 * patient picker's result back to the distribute screen by hand.
 */
package com.lannorex.android.healthdoctor.view2.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.option.ActOptionSick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import support.AppTest;

/**
 * Issue 13's manager screens. The patient list's "more" menu that opens them has blank labels the code hides,
 * so each test opens its screen directly once the doctor has logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest extends AppTest {

    /**
     * The width is exact and the height unspecified, then the list is laid out 4000 pixels tall so
     * the rows asked for get bound; a row that is not laid out has no holder, and itemView then
     * throws.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling a second before the click lets earlier loads or animations finish, and idling after
     * it lets the click's dialogs or started screens appear before the caller asserts.
     */
    static void tap(View view) {
        idleFor(1000);
        view.performClick();
        idle();
    }

    @Test
    public void messageSentToTwoPatientsShowsInTheHistoryAndItsDetail() {
        loginToMain();
        ActSendMessage send = Robolectric.buildActivity(ActSendMessage.class).setup().get();
        tap(send.findViewById(R.id.txv_add_receiver));
        RecyclerView options = send.findViewById(R.id.recycler_option);
        // The receiver picker shows five rows, with "C" as the first title. Rows 0 and 2 are
        // tapped and confirmed, and the receiver list then holds two entries.
        assertEquals(5, options.getAdapter().getItemCount());
        assertEquals("C", ((TextView) row(options, 0).findViewById(R.id.txv_title)).getText().toString());
        tap(row(options, 0).findViewById(R.id.view_bg_content));
        tap(row(options, 2).findViewById(R.id.view_bg_content));
        tap(send.findViewById(R.id.btn_option_confirm));
        assertEquals(2, send.receiverAdapter.getItemCount());
        send.edtContent.setText("明早空腹抽血，请勿进食。");
        tap(send.findViewById(R.id.btn_send));
        // An emptied content box is what the test takes as a completed send.
        assertEquals("", send.edtContent.getText().toString());

        tap(send.findViewById(R.id.txv_history));
        ActHistorySendList history = follow(send, ActHistorySendList.class);
        idleFor(2000);
        assertEquals(2, history.recyclerView.getAdapter().getItemCount());
        tap(row(history.recyclerView, 0).findViewById(R.id.card_view));
        ActSendDetail detail = follow(history, ActSendDetail.class);
        assertEquals("明早空腹抽血，请勿进食。", ((TextView) detail.findViewById(R.id.txv_send_content)).getText().toString());
        // The names are copied and sorted because the detail's order is not relied on.
        List<String> names = new ArrayList<>(detail.adapter.items);
        names.sort(null);
        assertEquals(List.of("刘洋", "陈静"), names);
    }

    @Test
    public void scaleDistributedToTwoPatientsShowsInTheirEvaluations() {
        loginToMain();
        ActDistributeScale scale = Robolectric.buildActivity(ActDistributeScale.class).setup().get();
        tap(scale.findViewById(R.id.option_receiver));
        ActOptionSick picker = follow(scale, ActOptionSick.class);
        idleFor(2000);
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
        tap(row(picker.recyclerView, 0).findViewById(R.id.selectLayout));
        tap(row(picker.recyclerView, 1).findViewById(R.id.selectLayout));
        tap(picker.findViewById(R.id.btnConfirm));
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        // Robolectric does not route the picker's result on its own, so the test delivers the
        // picker's result code and intent to the distribute screen as the answer to the request it
        // started.
        shadowOf(scale).receiveResult(shadowOf(scale).getNextStartedActivityForResult().intent,
                shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        assertEquals(2, scale.adapter.getItemCount());

        // a chip asks before it is removed; cancelling keeps it
        tap(row(scale.recyclerView, 0).findViewById(R.id.txv_name));
        ConfirmDialog confirm = (ConfirmDialog) scale.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        tap(confirm.getView().findViewById(R.id.btn_cancel));
        assertEquals(2, scale.adapter.getItemCount());

        scale.checkAbility.setChecked(true);
        // The size before sending marks where this send's records begin. Each record added with
        // status 0 has its sickId collected, and there must be exactly s1 and s2, one for each
        // chosen patient.
        int before = server.list("scales").size();
        tap(scale.findViewById(R.id.send));
        assertTrue(scale.isFinishing());
        List<String> evaluated = new ArrayList<>();
        for (int i = before; i < server.list("scales").size(); i++) {
            JsonObject s = server.list("scales").get(i).getAsJsonObject();
            if (s.get("status").getAsInt() == 0) evaluated.add(s.get("sickId").getAsString());
        }
        evaluated.sort(null);
        assertEquals(List.of("s1", "s2"), evaluated);
    }
}
