package com.lannorex.android.healthdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.health.client.doctor.event.ReForegroundEvent;
import com.health.client.doctor.mapping.BadgeNotifier;
import com.lannorex.android.healthdoctor.basic.update.ApkUpdateDialog;
import com.lannorex.android.healthdoctor.model.bean.VersionBean;
import com.lannorex.android.healthdoctor.view2.dialog.PrivacyPolicyDialog;
import com.lannorex.android.healthdoctor.view2.system.ActLogin;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.chat.model.CountValue;
import app.health.doctor.main.event.BackgroundMessageEvent;
import app.im.session.UserSession;
import support.AppTest;

/** The rules the own page and start-up rest on: privacy gate, version comparison, 401 sign-out, badge sums. */
@RunWith(RobolectricTestRunner.class)
public class OwnRulesTest extends AppTest {

    static PrivacyPolicyDialog privacy(MainActivity main) {
        idle();
        return (PrivacyPolicyDialog) main.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName());
    }

    @Test
    public void privacyNoticeGatesTheStart() {
        MainActivity refused = loginToMain();
        idleFor(2000);
        privacy(refused).getView().findViewById(R.id.disagree).performClick();
        idle();
        assertTrue(refused.isFinishing());

        MainActivity accepted = loginToMain();
        idleFor(2000);
        privacy(accepted).getView().findViewById(R.id.buttonConfirm).performClick();
        idle();
        assertFalse(accepted.isFinishing());
        assertTrue(UserSession.isPrivacyRead(accepted));
        assertNull(privacy(loginToMain()));
    }

    @Test
    public void onlyANewerVersionIsOffered() {
        MainActivity main = loginToMain();
        idle();
        FragmentManager fm = main.getSupportFragmentManager();
        ApkUpdateDialog atStart = (ApkUpdateDialog) fm.findFragmentByTag(ApkUpdateDialog.class.getName());
        assertEquals("1.1.0", atStart.versionName);
        atStart.btnCancel.performClick();
        idle();

        VersionBean same = new VersionBean();
        same.versionCode = "1";
        main.showUpdate(same);
        idle();
        assertNull(fm.findFragmentByTag(ApkUpdateDialog.class.getName()));
        VersionBean newer = new VersionBean();
        newer.versionCode = "10";
        newer.versionName = "2.0.0";
        main.showUpdate(newer);
        idle();
        ApkUpdateDialog offered = (ApkUpdateDialog) fm.findFragmentByTag(ApkUpdateDialog.class.getName());
        assertEquals(10, offered.versionCode);
        offered.btnCancel.performClick();
        idle();

        // on request, from the own page
        main.tabLayout.getTabAt(5).select();
        idle();
        fm.findFragmentByTag(MainActivity.TABS[5]).getView().findViewById(R.id.txv_own_version).performClick();
        idle();
        assertEquals("1.1.0", ((ApkUpdateDialog) fm.findFragmentByTag(ApkUpdateDialog.class.getName())).versionName);
    }

    @Test
    public void unauthorizedAnswerSignsOut() {
        MainActivity main = loginToMain();
        UserSession.saveUserToken(main, "expired");
        main.tabLayout.getTabAt(5).select();
        idle();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badgeSumsImUnreadAndBackgroundPushesUntilForeground() throws Exception {
        MainActivity main = loginToMain();
        idle(); // the push service MainActivity bound keeps the badge
        int reports = server.list("loginRecords").size();
        EventBus.getDefault().post(new CountValue(3));
        EventBus.getDefault().post(new BackgroundMessageEvent());
        EventBus.getDefault().post(new BackgroundMessageEvent());
        assertEquals(5, waitForBadge(main, 5));
        EventBus.getDefault().post(new ReForegroundEvent());
        assertEquals(3, waitForBadge(main, 3));
        long end = System.currentTimeMillis() + 5000;
        while (server.list("loginRecords").size() == reports && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(reports + 1, server.list("loginRecords").size());
    }

    /** The count of the last badge broadcast, once it is {@code expected} (the badge handlers run on their own threads). */
    static int waitForBadge(MainActivity main, int expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (BadgeNotifier.ACTION_BADGE_COUNT_UPDATE.equals(sent.get(i).getAction())) {
                    int count = sent.get(i).getIntExtra("badge_count", -1);
                    if (count == expected) return count;
                    break;
                }
            }
            Thread.sleep(20);
        }
        fail("badge never showed " + expected);
        return -1;
    }
}
