/*
 * Tests the patient's consultation list and the chat it opens, including loading older messages.
 * chatAfter seeds twelve texts plus any given messages in the IM client, opens the list from the
 * patient detail, taps the first row and returns the intent. The tests build ActSickAdvDetail from
 * that intent and pull to load the rest.
 */
package com.lannorex.android.healthdoctor.view.sick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.view.sick.child.FrgAdvRecord;
import com.lannorex.android.healthdoctor.view2.sick.SickDetailTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.utils.ExtraKeys;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class ActSickAdvRecordTest extends SickDetailTest {

    /** The patient sends 12 texts, then the given messages; the consultation list's first row opens the chat. */
    Intent chatAfter(MessageContent... later) {
        ActSickAdvRecord page = openFromDetail(ActSickAdvRecord.class, "s1", "陈静");
        // Texts are numbered 1 to 12 in arrival order, so text 1 is the oldest.
        for (int i = 1; i <= 12; i++) {
            RongIMClient.getInstance().simulateIncoming(
                    Message.obtain("s1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("消息" + i)));
        }
        for (MessageContent content : later) {
            RongIMClient.getInstance().simulateIncoming(Message.obtain("s1", Conversation.ConversationType.PRIVATE, content));
        }
        idleFor(1000); // the list's pull-to-refresh runs
        FrgAdvRecord records = (FrgAdvRecord) page.getSupportFragmentManager().getFragments().get(0);
        // Two consultations are listed.
        assertEquals(2, records.advRecordAdapter.getItemCount());

        // Lays out the list so child 0 exists to be clicked.
        records.recyclerView.measure(0, 0);
        records.recyclerView.layout(0, 0, 1080, 1920);
        records.recyclerView.getChildAt(0).findViewById(R.id.card_view).performClick();
        idle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void consultationsOfThePatientAreListedAndARowOpensItsChatWhoseOlderMessagesLoadOnPullDown() {
        Intent next = chatAfter();
        assertEquals(ActSickAdvDetail.class.getName(), next.getComponent().getClassName());
        Bundle chat = next.getBundleExtra(ExtraKeys.get(0));
        assertEquals("s1", chat.getString("targetId"));
        assertEquals("最近血压偏高，头晕", chat.getString("question"));

        ActSickAdvDetail detail = Robolectric.buildActivity(ActSickAdvDetail.class, next).setup().get();
        // The first page holds the 10 newest of the 12 texts; the pull-down loads the other 2,
        // giving 12, with the oldest at index 0.
        assertEquals(10, detail.adapter.getItemCount());
        detail.refreshLayout.autoRefresh();
        idleFor(2000);
        assertEquals(12, detail.adapter.getItemCount());
        assertEquals("消息1", ((TextMessage) detail.adapter.getItem(0).getMessage().getContent()).getContent());
    }

    @Test
    public void olderMessagesStillLoadWhenTheNewestPageHoldsOneThatIsNotShown() {
        ActSickAdvDetail detail = Robolectric.buildActivity(ActSickAdvDetail.class,
                chatAfter(new CallSummaryMessage(RongCallCommon.CallDisconnectedReason.CANCEL))).setup().get();
        // The newest page of 10 holds the summary and texts 4 to 12; the summary gets no row, so 9
        // show. The pull-down still adds texts 1 to 3, making 12.
        assertEquals(9, detail.adapter.getItemCount());
        detail.refreshLayout.autoRefresh();
        idleFor(2000);
        assertEquals(12, detail.adapter.getItemCount());
    }
}
