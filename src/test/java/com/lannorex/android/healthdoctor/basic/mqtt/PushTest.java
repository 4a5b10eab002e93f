/*
 * Drives pushes end to end: the test server publishes to the broker, the app's MqttBindService
 * receives them on its own threads, and the test polls until the effect shows. The effect is a
 * notification, an update dialog whose download finishes, or a launcher badge broadcast. waitFor
 * is the shared polling loop, connectedService binds once more to reach the running service, and
 * waitForBadge reads the newest badge broadcast. The badge test sets the process-wide
 * ActBase.startedPages itself, since pages from earlier tests are never stopped.
 */
package com.lannorex.android.healthdoctor.basic.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.health.client.doctor.mapping.BadgeNotifier;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.base.ActBase;
import com.lannorex.android.healthdoctor.R;
import com.lannorex.android.healthdoctor.basic.update.ApkUpdateDialog;
import com.lannorex.android.healthdoctor.view.own.FrgOwn;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import app.api.ServerUrls;
import app.chat.model.CountValue;
import lib.frame.android.base.util.AppVersions;
import stubs.server.OwnRoutes;
import support.AppTest;

/** Push messages through the real broker: a system message, an upgrade notice, the launcher badge. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    /** Lets the app's network threads answer (they post to the main looper), up to 10 s. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline uses the wall clock because the awaited work runs on real threads; sleeping
        // does not move Robolectric's looper clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // fail throws, so the loop ends at the deadline.
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            // Runs whatever the network threads posted to the main looper; without this, callbacks
            // queued for the main thread never run and the condition never turns true.
            shadowOf(Looper.getMainLooper()).idle();
            // A 20 ms pause per pass gives background threads time, so 10 s allows about 500
            // passes.
            Thread.sleep(20);
        }
    }

    /** The push service MainActivity bound, once it has connected to the broker and subscribed. */
    static MqttBindService connectedService(MainActivity main) throws InterruptedException {
        // A one-element array serves as a slot the anonymous connection can write to, since a
        // captured local must be effectively final.
        MqttBindService[] bound = new MqttBindService[1];
        // The connection callback can arrive through the main looper, which waitFor idles on each
        // pass.
        main.bindService(new Intent(main, MqttBindService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((MqttBindService.LocalBinder) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // Both the binder and the service's own connected flag are needed before anything is
        // published.
        waitFor("the broker connection", () -> bound[0] != null && bound[0].connected);
        // A short fixed wait after the flag, so the subscription this method's doc promises has
        // time to be in place before a push is sent.
        Thread.sleep(300);
        return bound[0];
    }

    /**
     * Selects the sixth tab and finds its fragment by the matching TABS tag; the idle lets the
     * fragment transaction commit first.
     */
    static FrgOwn openOwn(MainActivity main) {
        main.tabLayout.getTabAt(5).select();
        idle();
        return (FrgOwn) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TABS[5]);
    }

    @Test
    public void systemMessageRaisesANotificationAndTheUnreadBadge() throws Exception {
        MainActivity main = loginToMain();
        FrgOwn own = openOwn(main);
        // The seed data gives 2 unread; the push raises it to 3.
        assertEquals("2", own.txvUnread.getText().toString());
        connectedService(main);

        OwnRoutes.pushSystemMessage(server, ServerUrls.brokerUrl, "d1001", "随访提醒", "今日有3位会员待随访");
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager's list stays empty until the service posts, so its first entry is the
        // push's notification.
        waitFor("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("随访提醒", shadowOf(notification).getContentTitle().toString());
        assertEquals("今日有3位会员待随访", shadowOf(notification).getContentText().toString());
        // The same push updates the unread counter on the already open page, with no reopening of
        // the tab.
        assertEquals("3", own.txvUnread.getText().toString());
    }

    @Test
    public void upgradeNoticeOpensTheUpdateDialogAndTheDownloadCompletes() throws Exception {
        MainActivity main = loginToMain();
        // Lets the update check made at start-up finish, so its dialog is present for the lookup
        // below.
        idle();
        // the quiet check at start has found the newer release already: put that offer aside
        ApkUpdateDialog offered = (ApkUpdateDialog) main.getSupportFragmentManager().findFragmentByTag(ApkUpdateDialog.class.getName());
        assertNotNull("no update offered at start", offered);
        // Dismissing the first offer matters: the lookup by the same tag below would otherwise
        // find this dialog at once and not the one the push opens.
        offered.btnCancel.performClick();
        idle();
        connectedService(main);

        // The push carries the base URL, so the download comes from the test server.
        OwnRoutes.pushUpgrade(server, ServerUrls.brokerUrl, ServerUrls.baseUrl, "d1001", main.getPackageName());
        waitFor("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag(ApkUpdateDialog.class.getName()) != null);
        ApkUpdateDialog dialog = (ApkUpdateDialog) main.getSupportFragmentManager().findFragmentByTag(ApkUpdateDialog.class.getName());
        // The title puts the version on a second line under the new-version text.
        assertEquals("发现新版本\n1.1.0", dialog.txvTitle.getText().toString());
        idleFor(2000);
        dialog.btnConfirm.performClick();
        idle();
        // The confirm button switches to the install label once the download completes;
        // contentEquals compares it as a CharSequence.
        waitFor("the download", () -> "立即安装".contentEquals(dialog.btnConfirm.getText()));
        assertEquals("100/100", dialog.txvDlPress.getText().toString());
        // The whole body, 64 × 1024 = 65536 bytes, was written to the path AppVersions gives.
        assertEquals(64 * 1024, new File(AppVersions.getApkFilePath(main)).length());
        // The next started activity is the installer: ACTION_VIEW with the APK MIME type.
        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The main layout is still in place behind the dialog.
        assertTrue(main.findViewById(R.id.tab_main) != null);
    }

    @Test
    public void badgeSumsImUnreadAndBackgroundPushesUntilTheAppIsBack() throws Exception {
        // Built by hand instead of through loginToMain so the test keeps the controller and can
        // pause, stop and restart the page.
        ActivityController<MainActivity> page = Robolectric.buildActivity(MainActivity.class,
                submitLogin(launch(), "1001", "123456", true)).setup();
        MainActivity main = page.get();
        connectedService(main);
        // Robolectric stops no page between tests: only this one counts as started
        ActBase.startedPages = 1;
        // Baseline of login records, so the report sent on return can be checked as exactly one
        // more.
        int reports = server.list("loginRecords").size();

        // Posts 3 as the IM unread count; the badge shows it while the page is in front.
        EventBus.getDefault().post(new CountValue(3));
        waitForBadge(main, count -> count == 3);
        // Pausing and stopping the only started page puts the app in the background, where pushes
        // add to the badge.
        page.pause().stop();
        OwnRoutes.pushSystemMessage(server, ServerUrls.brokerUrl, "d1001", "随访提醒", "今日有3位会员待随访");
        // pages of earlier tests in this JVM may still listen as d1001 too: each push counts at least once
        waitForBadge(main, count -> count > 3);
        // A fixed 500 ms window lets duplicate deliveries from other listeners land before the
        // restart, so none raises the badge after it has gone back to 3.
        long settle = System.currentTimeMillis() + 500;
        waitFor("the other copies", () -> System.currentTimeMillis() > settle);
        // Coming back to the front drops the background push count, so the badge returns to the IM
        // count of 3.
        page.restart();
        waitForBadge(main, count -> count == 3);
        waitFor("the foreground report", () -> server.list("loginRecords").size() == reports + 1);
    }

    /** Waits until the last launcher-badge broadcast shows a count as expected (the badge keeper runs on its own threads). */
    static void waitForBadge(MainActivity main, IntPredicate expected) throws InterruptedException {
        // Scans from the end so only the latest badge broadcast decides. It returns false while
        // none has been sent, and a missing extra reads as -1, which no predicate here accepts.
        waitFor("the badge", () -> {
            List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (BadgeNotifier.ACTION_BADGE_COUNT_UPDATE.equals(sent.get(i).getAction())) {
                    return expected.test(sent.get(i).getIntExtra("badge_count", -1));
                }
            }
            return false;
        });
    }
}

