/*
 * Tests the login screen through submitLogin, which returns the intent started after a successful
 * login and null when login is refused. A doctor's login saves account, token and user info and
 * moves to the main screen. A wrong work type or password is refused with a toast and saves
 * nothing. Empty fields or an unticked agreement are refused before any request is sent. The two
 * agreement links open the web screen with their titles and URLs.
 */
package com.lannorex.android.healthdoctor.view2.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lannorex.android.healthdoctor.MainActivity;
import com.lannorex.android.healthdoctor.view2.web.ActWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.ServerUrls;
import app.im.session.UserSession;
import app.utils.ExtraKeys;
import support.AppTest;

@RunWith(RobolectricTestRunner.class)
public class ActLoginTest extends AppTest {
    ActLogin activity;

    @Before
    public void setUp() {
        // A fresh login screen for each test, since a successful login finishes it.
        activity = launch();
    }

    Intent login(String jobNo, String password, boolean agreed) {
        return submitLogin(activity, jobNo, password, agreed);
    }

    @Test
    public void doctorLogsInAndReachesMainScreen() {
        Intent next = login("1001", "123456", true);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("1001", UserSession.getLoginAccount(activity));
        assertTrue(UserSession.getUserToken(activity).length() > 0);
        assertEquals("张明", UserSession.getUserInfo(activity).getUserName());
    }

    @Test
    public void otherWorkTypeIsRefusedAndNothingSaved() {
        assertNull(login("2001", "654321", true));
        assertEquals("您不是健管医生...", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getUserInfo(activity));
        // An unsaved token reads back as an empty string, not null.
        assertEquals("", UserSession.getUserToken(activity));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        assertNull(login("1001", "000000", true));
        assertEquals("工号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inputChecksSendNothing() {
        login("", "123456", true);
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        login("1001", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("1001", "123456", false);
        assertEquals("请阅读并同意用户登录协议", ShadowToast.getTextOfLatestToast());
        // The server's request count is still zero, so none of the three refused inputs sent a
        // request.
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        // The link spans are clicked directly with the checkbox as their view; each starts a
        // screen whose bundle sits under the first extra key.
        activity.privacyLinkSpan.onClick(activity.checkBox);
        Bundle privacy = shadowOf(activity).getNextStartedActivity().getBundleExtra(ExtraKeys.get(0));
        idleFor(2000);
        activity.agreementLinkSpan.onClick(activity.checkBox);
        Intent agreement = shadowOf(activity).getNextStartedActivity();

        assertEquals("隐私政策", privacy.getString("title"));
        assertEquals(ServerUrls.getServerUrl(96), privacy.getString("url"));
        assertEquals(ActWebView.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ServerUrls.getServerUrl(94), agreement.getBundleExtra(ExtraKeys.get(0)).getString("url"));
    }
}
