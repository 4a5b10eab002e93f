/*
 * Tests the instant-messaging side of the main screen: incoming private messages raise the number
 * on the fifth tab's badge, and the IM login recovers from a refused token and from a failed token
 * fetch. The second test swaps RxJava's computation scheduler for a TestScheduler so the retry
 * delay can be fired by hand. It also points ServerUrls.baseUrl at a local port where the fetch
 * fails, then restores the live URL before the retry.
 */
package com.lannorex.android.healthdoctor.basic.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.badge.BadgeDrawable;
import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.view2.system.ActLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.api.ServerUrls;
import app.im.session.UserSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class IMBindServiceTest extends AppTest {

    /**
     * Feeds one private text from the given sender id into the IM client as if the server had
     * delivered it. It then idles the main looper so the app's listeners have handled it before
     * the caller asserts.
     */
    static void patientSays(String sickId, String text) {
        RongIMClient.getInstance().simulateIncoming(
                Message.obtain(sickId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)));
        idle();
    }

    @Test
    public void patientMessagesRaiseTheConsultationBadge() {
        MainActivity main = loginToMain();
        assertEquals("d1001", RongIMClient.getInstance().getCurrentUserId());
        BadgeDrawable badge = main.tabLayout.getTabAt(4).getBadge();
        // Before any message the tab may have no badge yet (getBadge returns null until one is
        // created), so absent and hidden both count as not raised.
        assertFalse(badge != null && badge.isVisible());

        patientSays("s1", "医生您好，我今天血压150/95");
        patientSays("s1", "需要加药吗？");
        patientSays("s2", "在吗");

        badge = main.tabLayout.getTabAt(4).getBadge();
        assertTrue(badge.isVisible());
        // Three messages from two senders give 3, so the badge counts messages, not conversations.
        assertEquals(3, badge.getNumber());
    }

    @Test
    public void aRefusedTokenIsFetchedAgainAndAFailedFetchIsRetriedThreeSecondsLater() {
        TestScheduler clock = new TestScheduler();
        // From here every Schedulers.computation() lookup gets the test clock, so delayed work
        // waits for advanceTimeBy instead of real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ActLogin login = launch();
        Intent next = submitLogin(login, "1001", "123456", true);
        // The stored token is one the IM client refuses, which forces the app to ask the server
        // for a new one.
        UserSession.saveImToken(login, "token-of-another-cloud");
        String live = ServerUrls.baseUrl;
        // With the base URL on port 1 of localhost, that token request fails, so no IM user is
        // connected.
        ServerUrls.baseUrl = "http://127.0.0.1:1";
        bindServices();
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        assertNull(RongIMClient.getInstance().getCurrentUserId());

        ServerUrls.baseUrl = live;
        // The live URL is restored first so the retry, due three seconds after the failure,
        // reaches the server; advancing less than 3 s would leave the user id null.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertEquals("d1001", RongIMClient.getInstance().getCurrentUserId());
        // The freshly fetched token is saved to the session and ends with the doctor's IM id.
        assertTrue(UserSession.getImToken(login).endsWith("@d1001"));
    }
}
