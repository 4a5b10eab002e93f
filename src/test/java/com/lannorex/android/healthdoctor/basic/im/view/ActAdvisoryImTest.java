/*
 * Drives the doctor's consultation chat end to end under Robolectric. Patients' text messages are
 * injected through RongIMClient.simulateIncoming, and the consult tab of MainActivity (tab 4) is
 * opened. A row is then tapped, and the started ActAdvisoryIm is either followed or built from its
 * intent. The static helpers share one pattern: act, then idle so posted work has run before
 * asserting, while history reads back what the chat stored. The tests cover unread badges, sending
 * a reply, the menu's health file, ending and referring a consultation, paging past a hidden
 * message, the recorder's permissions and duration limits, and a menu dialog across recreation.
 */
package com.lannorex.android.healthdoctor.basic.im.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.basic.im.bean.AdvMessage;
import com.lannorex.android.healthdoctor.view.dialog.OptionDialog;
import com.lannorex.android.healthdoctor.view.doctor.ActAssistTransfer;
import com.lannorex.android.healthdoctor.view.sick.ActHealthFile;
import com.lannorex.android.healthdoctor.view.sick.child.FrgAdvRecord;
import com.lannorex.android.healthdoctor.view.sick.child.FrgUploadRecord;
import com.lannorex.android.healthdoctor.view2.dialog.ConfirmDialog;
import com.lannorex.android.healthdoctor.view2.main.child.FrgAdvNews;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ActAdvisoryImTest extends AppTest {

    /**
     * Builds a PRIVATE-conversation text message from sickId, passes it to simulateIncoming, then
     * idles so that whatever the message posts has run before the caller asserts.
     */
    static void patientSays(String sickId, String text) {
        RongIMClient.getInstance().simulateIncoming(
                Message.obtain(sickId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)));
        idle();
    }

    /** The stored messages of the conversation with {@code sickId}, newest first. */
    static List<Message> history(String sickId) {
        List<Message> out = new ArrayList<>();
        // Asks for at most 10 messages with -1 as the starting message id and copies them into out
        // in onSuccess. The list is only filled once idle() has let the callback run, and onError
        // leaves it empty, so a following get(0) would throw IndexOutOfBoundsException.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, sickId, -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        out.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        idle();
        return out;
    }

    static void layout(View view) {
        // Measures and lays out at a fixed exact 1080x1920 so a RecyclerView binds its visible
        // rows. Before any layout, getChildAt on the list returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void tap(View view) {
        // Pauses 1000 ms before each click so that taps in quick succession are not dropped by
        // click throttling, then idles so the click's effects have run.
        idleFor(1000);
        view.performClick();
        idle();
    }

    static FrgAdvNews consultTab(MainActivity main) {
        // Selects tab 4 and waits 2000 ms for the page to load, then finds it by the tag
        // MainActivity.TABS[4] and lays its list out for row access.
        main.tabLayout.getTabAt(4).select();
        idleFor(2000);
        FrgAdvNews page = (FrgAdvNews) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[4]);
        layout(page.recyclerView);
        return page;
    }

    ActAdvisoryIm openChat(int row) {
        MainActivity main = loginToMain();
        FrgAdvNews page = consultTab(main);
        // Rows follow the list's current order, so row 0 is the conversation at the top; a newer
        // message can move a conversation (see sickIndexMap in the first test).
        tap(page.recyclerView.getChildAt(row));
        return follow(main, ActAdvisoryIm.class);
    }

    static void chooseMenu(ActAdvisoryIm chat, int option) {
        // Opens the menu, then looks up the OptionDialog with its class name as tag. The option
        // indices the tests use are 0 for the health file, 1 for the referral and 3 for ending the
        // consultation.
        tap(chat.findViewById(R.id.imvAdvisoryMenu));
        OptionDialog menu = (OptionDialog) chat.getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName());
        layout(menu.recyclerView);
        tap(menu.recyclerView.getChildAt(option).findViewById(R.id.txvOptionName));
    }

    @Test
    public void aPatientsMessageShowsOnItsRowAndTheReplyIsSentAndStored() {
        MainActivity main = loginToMain();
        // One unread message from s1 sets the consult tab's badge to 1.
        patientSays("s1", "医生您好，今天血压150/95");
        assertEquals(1, main.tabLayout.getTabAt(4).getBadge().getNumber());
        FrgAdvNews page = consultTab(main);
        // Two conversations are in the fixture, and row 0 shows s1's patient with an unread count
        // of 1.
        assertEquals(2, page.adapter.getItemCount());
        assertEquals("陈静", ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.txvUserName)).getText());
        assertEquals("1", ((TextView) page.recyclerView.getChildAt(0).findViewById(R.id.txvNewsNum)).getText());
        patientSays("s2", "在吗");
        // A newer message from s2 moves its conversation to position 0, so s1's row is later found
        // through sickIndexMap rather than a fixed index.
        assertEquals("s2", page.adapter.getItem(0).getSickId());
        assertEquals(1, page.adapter.getItem(0).getConv().getUnreadMessageCount());
        // Lays out again because the rows have been rebound in their new order.
        layout(page.recyclerView);

        tap(page.recyclerView.getChildAt(page.adapter.sickIndexMap.get("s1")));
        // Built from the started intent instead of followed, so the test keeps the controller and
        // can pause, stop and destroy the chat at the end.
        ActivityController<ActAdvisoryIm> opened = Robolectric.buildActivity(ActAdvisoryIm.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ActAdvisoryIm chat = opened.get();
        assertEquals(1, chat.adapter.getItemCount());
        // View type 10 is what the adapter reports for the patient's incoming text. A message
        // arriving while the chat is open is appended at index 1.
        assertEquals(10, chat.adapter.getItemViewType(0));
        patientSays("s1", "需要加药吗？");
        assertEquals(10, chat.adapter.getItemViewType(1));

        chat.edtChat.setText("先按时服药，明早再量一次");
        // Sending is triggered through the editor action, as the keyboard's send key does. The
        // reply lands at index 2 with view type 0, the type for the doctor's own text.
        chat.edtChat.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals(0, chat.adapter.getItemViewType(2));
        // history is newest first, so index 0 is the reply just sent, with the logged-in doctor as
        // sender.
        Message reply = history("s1").get(0);
        assertEquals("d1001", reply.getSenderUserId());
        assertEquals("先按时服药，明早再量一次", ((TextMessage) reply.getContent()).getContent());

        tap(chat.findViewById(R.id.imvBack));
        // Runs the chat through the rest of its lifecycle so its teardown has run before the badge
        // is checked. The badge is 1 again, matching the single unread s2 message after s1's
        // conversation was opened.
        opened.pause().stop().destroy();
        idle();
        assertEquals(1, main.tabLayout.getTabAt(4).getBadge().getNumber());
    }

    @Test
    public void theMenusHealthFileShowsThePatientsDailyRecordsThenConsultations() {
        ActAdvisoryIm chat = openChat(0);
        // Option 0 opens ActHealthFile. Its first tab lists daily records (2 rows) and its second
        // lists consultation records (2 rows), each checked after a 1000 ms load.
        chooseMenu(chat, 0);
        ActHealthFile file = follow(chat, ActHealthFile.class);
        idleFor(1000);
        assertEquals("日常记录", ((TextView) file.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txv_item_title)).getText());
        FrgUploadRecord daily = (FrgUploadRecord) file.pagerAdapter.getItem(0);
        assertEquals(2, daily.adapter.getItemCount());

        file.tabLayout.getTabAt(1).select();
        idleFor(1000);
        assertEquals(2, ((FrgAdvRecord) file.pagerAdapter.getItem(1)).advRecordAdapter.getItemCount());
    }

    @Test
    public void endingAConsultationClosesItAndTellsThePatient() throws Exception {
        ActAdvisoryIm chat = openChat(0);
        // Option 3 asks for confirmation in a ConfirmDialog before ending the consultation.
        chooseMenu(chat, 3);
        ConfirmDialog confirm = (ConfirmDialog) chat.getSupportFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        tap(confirm.btnConfirm);

        // Ending sets consult c1's status to 2 on the server and sends s1 an AdvMessage with
        // advStatus 1. Its advData JSON carries the target name and the consult id under endMsg,
        // and the chat then finishes.
        assertEquals(2, server.find("consults", "id", "c1").get("status").getAsInt());
        AdvMessage end = (AdvMessage) history("s1").get(0).getContent();
        assertEquals(1, end.getAdvStatus());
        assertEquals("张明", new JSONObject(end.getAdvData()).getString("targetName"));
        assertEquals("c1", new JSONObject(end.getAdvData()).getString("endMsg"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aReferralIsSentOnToThePatient() throws Exception {
        ActAdvisoryIm chat = openChat(0);
        chooseMenu(chat, 1);
        // Option 1 starts ActAssistTransfer for a result. The test builds that activity from the
        // captured intent, picks the first of its 3 doctors and confirms, which finishes it.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ActAssistTransfer.class.getName(), request.intent.getComponent().getClassName());
        ActAssistTransfer transfer = Robolectric.buildActivity(ActAssistTransfer.class, request.intent).setup().get();
        layout(transfer.recyclerView);
        assertEquals(3, transfer.adapter.getItemCount());
        tap(transfer.recyclerView.getChildAt(0).findViewById(R.id.c_layout_item));
        tap(transfer.findViewById(R.id.txv_confirm));
        assertTrue(transfer.isFinishing());

        // Hands the transfer's result code and intent back to the chat. The chat then reassigns
        // consult c1 to d1002 and sends an AdvMessage with advStatus 2 before finishing.
        shadowOf(chat).receiveResult(request.intent, shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        idle();
        assertEquals("d1002", server.find("consults", "id", "c1").get("doctorId").getAsString());
        AdvMessage referral = (AdvMessage) history("s1").get(0).getContent();
        assertEquals(2, referral.getAdvStatus());
        assertEquals("李华", new JSONObject(referral.getAdvData()).getString("targetName"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void olderMessagesStillLoadWhenTheNewestPageHoldsOneThatIsNotShown() {
        MainActivity main = loginToMain();
        // Eleven texts and then one AdvMessage from s1 give 12 stored messages, with the
        // AdvMessage newest.
        for (int i = 1; i <= 11; i++) {
            patientSays("s1", "消息" + i);
        }
        RongIMClient.getInstance().simulateIncoming(
                Message.obtain("s1", Conversation.ConversationType.PRIVATE, AdvMessage.obtain()));
        idle();
        FrgAdvNews page = consultTab(main);
        tap(page.recyclerView.getChildAt(page.adapter.sickIndexMap.get("s1")));
        ActAdvisoryIm chat = follow(main, ActAdvisoryIm.class);
        // 9 rows are expected because the newest page includes the AdvMessage, which is not
        // displayed. A pull to refresh must still load the older texts, bringing the count to all
        // 11.
        assertEquals(9, chat.adapter.getItemCount());
        chat.refreshLayout.autoRefresh();
        idleFor(2000);
        assertEquals(11, chat.adapter.getItemCount());
    }

    @Test
    public void theRecorderWaitsForEveryPermissionItAskedFor() {
        ActAdvisoryIm chat = openChat(1);
        tap(chat.findViewById(R.id.imvVoice));
        // Answers the recorder's permission request with RECORD_AUDIO denied (-1,
        // PERMISSION_DENIED) and storage granted (0, PERMISSION_GRANTED). Since not every
        // requested permission was granted, no ImRecordVoiceDialog may be shown.
        chat.onRequestPermissionsResult(1001, new String[]{Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, 0});
        idle();
        assertEquals(null, chat.getSupportFragmentManager().findFragmentByTag(ImRecordVoiceDialog.class.getName()));
    }

    @Test
    public void aMenuLeftOpenWhenTheScreenIsRecreatedCloses() {
        MainActivity main = loginToMain();
        tap(consultTab(main).recyclerView.getChildAt(0));
        ActivityController<ActAdvisoryIm> chat = Robolectric.buildActivity(ActAdvisoryIm.class,
                shadowOf(main).getNextStartedActivity()).setup();
        tap(chat.get().findViewById(R.id.imvAdvisoryMenu));
        // Recreates the chat while the OptionDialog is showing; the restored activity must have no
        // dialog under that tag.
        chat.recreate();
        idle();
        assertEquals(null, chat.get().getSupportFragmentManager().findFragmentByTag(OptionDialog.class.getName()));
    }

    /**
     * Presses the view, then in 500 ms steps both idles and advances the RxJava test clock, and
     * finally releases. For 1500 ms the loop runs with held at 0, 500 and 1000, three steps
     * totalling 1500 ms, while 70000 ms takes 140 steps.
     */
    static void hold(View button, long millis, TestScheduler clock) {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (long held = 0; held < millis; held += 500) {
            idleFor(500);
            clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        }
        // The release reuses the press's down time, as one gesture requires, with the current
        // uptime as its event time.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    @Test
    @Config(instrumentedPackages = "app.chat.message")
    public void voiceUnderTwoSecondsIsRefusedAndRecordingStopsAt59Seconds() {
        TestScheduler clock = new TestScheduler();
        // Routes RxJava's computation scheduler to the TestScheduler, so timers on it move only
        // when hold advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActAdvisoryIm chat = openChat(1);
        // Both permissions are granted before the mic is tapped so that the record dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(chat.findViewById(R.id.imvVoice));
        ImRecordVoiceDialog dialog = (ImRecordVoiceDialog) chat.getSupportFragmentManager()
                .findFragmentByTag(ImRecordVoiceDialog.class.getName());

        // 1500 ms is under the 2-second minimum, so a toast is shown and nothing is added to the
        // chat.
        hold(dialog.imgRecordVoice, 1500, clock);
        assertEquals("录音时间太短,无效录音", ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.adapter.getItemCount());

        // 3000 ms yields a voice message of duration 3 at index 0 with view type 1. A 70000 ms
        // hold is cut at 59, so the chat then holds 2 messages and the newest stored duration is
        // 59.
        hold(dialog.imgRecordVoice, 3000, clock);
        assertEquals(1, chat.adapter.getItemViewType(0));
        assertEquals(3, ((HQVoiceMessage) history("s2").get(0).getContent()).getDuration());

        tap(chat.findViewById(R.id.imvVoice));
        dialog = (ImRecordVoiceDialog) chat.getSupportFragmentManager().findFragmentByTag(ImRecordVoiceDialog.class.getName());
        hold(dialog.imgRecordVoice, 70000, clock);
        assertEquals(2, chat.adapter.getItemCount());
        assertEquals(59, ((HQVoiceMessage) history("s2").get(0).getContent()).getDuration());
    }
}
